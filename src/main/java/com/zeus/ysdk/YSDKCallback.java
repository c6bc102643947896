/*
 * Receives YSDK's login notice and passes it to the YSDK it was built with. It first reports that
 * a notice came, then either completes the login or shows a failure tip.
 */
package com.zeus.ysdk;

import com.tencent.ysdk.module.antiaddiction.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * The YSDK listeners that YSDK.initSDK registers. A login notification marks that the login
 * callback came, then completes the login on a good record or shows why it failed.
 */
public class YSDKCallback implements UserListener, BuglyListener, AntiAddictListener, AntiRegisterWindowCloseListener {

    private final YSDK mYSDK;

    public YSDKCallback(YSDK ysdk) {
        mYSDK = ysdk;
    }

    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        mYSDK.OnLoginNotify();
        // Both ret and flag must be zero to count as success. Any other pair shows the tip with
        // only flag in brackets, so a nonzero ret with flag 0 shows "（0）".
        if (ret.ret == 0 && ret.flag == 0) {
            mYSDK.ysdkLoginSuccess();
        } else {
            mYSDK.showTip("登录失败，请重新登录（" + ret.flag + "）");
        }
    }
}

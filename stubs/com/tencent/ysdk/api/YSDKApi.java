// Stand-in for the YSDK sign-in and billing SDK's API: a login makes a login record for
// the chosen platform and tells the user listener; billing answers unpaid unless a test has set it paid.
package com.tencent.ysdk.api;

import android.content.Intent;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.UUID;

public class YSDKApi {

    private static final String TAG = "YSDKApi";

    private static UserListener sUserListener;
    private static UserLoginRet sLoginRecord;
    // The pay state buyGoods answers: 0 paid, 1 cancelled, 2 failed. Nothing is paid unless a test sets it.
    private static int sPayState = 2;

    public static void init(boolean enable) {
        Log.i(TAG, "init " + enable);
    }

    public static void setUserListener(UserListener listener) {
        sUserListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
    }

    public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
    }

    public static void setAntiAddictLogEnable(boolean enable) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode);
    }

    /**
     * Unlike the real YSDK, which starts a QQ or WeChat authorization and answers later, this stub
     * makes the record at once with random ids and calls the user listener before returning.
     */
    public static void login(ePlatform platform) {
        UserLoginRet record = new UserLoginRet();
        record.platform = platform.val();
        record.open_id = UUID.randomUUID().toString();
        record.setAccessToken(UUID.randomUUID().toString());
        record.setPayToken(UUID.randomUUID().toString());
        sLoginRecord = record;
        Log.i(TAG, "login " + platform + " open_id=" + record.open_id);
        if (sUserListener != null) {
            UserLoginRet ret = new UserLoginRet();
            getLoginRecord(ret);
            sUserListener.OnLoginNotify(ret);
        }
    }

    // With no record the given one keeps its empty tokens, which reads as not logged in.
    public static void getLoginRecord(UserLoginRet ret) {
        if (sLoginRecord != null) {
            ret.ret = sLoginRecord.ret;
            ret.flag = sLoginRecord.flag;
            ret.platform = sLoginRecord.platform;
            ret.open_id = sLoginRecord.open_id;
            ret.setAccessToken(sLoginRecord.getAccessToken());
            ret.setPayToken(sLoginRecord.getPayToken());
        }
    }

    public static void logout() {
        sLoginRecord = null;
    }

    // false keeps the local record; true replaces it with a new login of the launched account.
    public static void switchUser(boolean useLaunchedAccount) {
        Log.i(TAG, "switchUser " + useLaunchedAccount);
        if (useLaunchedAccount && sLoginRecord != null) {
            login(ePlatform.getEnum(sLoginRecord.platform));
        }
    }

    /**
     * Unlike the real YSDK, which opens a payment screen and answers later, this stub only logs
     * the item and calls OnPayNotify at once with just payState set, ignoring every other
     * argument.
     */
    public static void buyGoods(boolean isCanChange, String zoneId, PayItem payItem, String appKey,
                                byte[] icon, String extension, String ysdkExtension, PayListener listener) {
        Log.i(TAG, "buyGoods id=" + payItem.id + " price=" + payItem.price + " num=" + payItem.num + " ext=" + ysdkExtension);
        PayRet payRet = new PayRet();
        payRet.payState = sPayState;
        listener.OnPayNotify(payRet);
    }

    // Called by tests only: sets the pay state that buyGoods answers from now on.
    public static void setPayState(int payState) {
        sPayState = payState;
    }
}

// Stand-in for the YSDK sign-in and billing SDK's user listener, told of each login.
package com.tencent.ysdk.module.user;

public interface UserListener {
    void OnLoginNotify(UserLoginRet ret);
}

// Stand-in for the YSDK sign-in and billing SDK's login record: ret and flag 0 for a good
// one, the platform code (QQ 1, WX 2), the open id and the tokens.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int ret;
    public int flag;
    public int platform;
    public String open_id;
    public String nick_name;
    public String pf;
    public String pf_key;
    private String mAccessToken = "";
    private String mPayToken = "";

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getPayToken() {
        return mPayToken;
    }

    public void setPayToken(String payToken) {
        mPayToken = payToken;
    }
}

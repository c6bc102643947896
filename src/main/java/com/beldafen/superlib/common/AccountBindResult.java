/*
 * Holds the result of binding an account: a user id plus a login name and login type. The
 * constructor sets all three, and setters can replace any of them.
 */
package com.beldafen.superlib.common;

public class AccountBindResult {
    /**
     * The user id is taken from the constructor as given, with no null or empty check.
     */
    private String uid;
    //登录账号
    private String loginName;
    //登录类型
    private int loginType;

    public AccountBindResult(String uid,String loginName,int loginType){
        this.uid = uid;
        this.loginName = loginName;
        this.loginType = loginType;
    }

    public String getLoginName() {
        return loginName;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getUid() {
        return uid;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

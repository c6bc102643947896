/*
 * Holds a login response: user id, name and nickname, session id, age, type, an external user id
 * and a free-form data string. All of them are filled and read through accessors. Every field is a
 * reference type, so any field left unset stays null.
 */
package com.beldafen.superlib.common;

public class LoginResult {
    /**
     * Age and type are boxed, so unboxing them before they are set throws NullPointerException.
     */
    private Integer age;
    /**
     * An opaque string payload that nothing here parses.
     */
    private String data;
    private String extUid;
    private String sid;
    private Integer type;
    private String uNickName;
    private String uid;
    private String uname;

    public Integer getAge() {
        return age;
    }

    public String getData() {
        return data;
    }

    public String getExtUid() {
        return extUid;
    }

    public String getSid() {
        return sid;
    }

    public Integer getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getuNickName() {
        return uNickName;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setExtUid(String extUid) {
        this.extUid = extUid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setuNickName(String uNickName) {
        this.uNickName = uNickName;
    }
}

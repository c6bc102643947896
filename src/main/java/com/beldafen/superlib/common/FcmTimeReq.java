/*
 * Carries the data for a play-time query: accumulated online time, adult flag and age, the
 * developer's user and session ids, an SDK user id, server and channel, plus a time-limit flag.
 * Fields are set and read through plain accessors, and no value is checked.
 */
package com.beldafen.superlib.common;

public class FcmTimeReq {
    //游戏角色累计登录时长
    private Long playerTime;
    //玩家是否成年
    private boolean adult;
    //玩家的实际年龄
    private Integer age;
    //游戏开发商给登陆用户的唯一标识
    private String tmId;
    //游戏开发商给登陆用户的会话标识
    private String sessionId;
    /**
     * SDK-side user id, kept apart from the developer-issued tmId.
     */
    private String sdkUid;
    //区服id
    private Integer serverId;
    //渠道号
    private String channel;
    /**
     * Defaults to false until setTimeLimit is called.
     */
    private boolean timeLimit;

    public Integer getAge() {
        return age;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * playerTime, age and serverId are boxed, so they stay null until set, and unboxing one that
     * was never set throws NullPointerException.
     */
    public Long getPlayerTime() {
        return playerTime;
    }

    public String getSdkUid() {
        return sdkUid;
    }

    public Integer getServerId() {
        return serverId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTmId() {
        return tmId;
    }

    public boolean isAdult() {
        return adult;
    }

    public boolean isTimeLimit() {
        return timeLimit;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPlayerTime(Long playerTime) {
        this.playerTime = playerTime;
    }

    public void setSdkUid(String sdkUid) {
        this.sdkUid = sdkUid;
    }

    public void setServerId(Integer serverId) {
        this.serverId = serverId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTimeLimit(boolean timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setTmId(String tmId) {
        this.tmId = tmId;
    }

}

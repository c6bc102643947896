/*
 * Carries the result of initialization: the channel number, flags for showing the user center,
 * forum and GM ticket buttons, and an optional sub-channel id and description. Both constructors
 * take the channel and the user-center flag. The GM flag and the sub-channel fields can only be
 * set through setters.
 */
package com.beldafen.superlib.common;

public class InitResult {
    //渠道编号
    private String channel;
    //是否显示用户中心
    private boolean showUserCenter = false;
    //是否显示论坛按钮
    private boolean showBbs = false;
    //是否显示GM工单按钮
    private boolean showGmLink = false;
    //子渠道ID
    private String childChannelId;
    //子渠道描述
    private String childChannelDesc;

    /**
     * Leaves showBbs and showGmLink false and the sub-channel fields null.
     */
    public InitResult(String channel, boolean showUserCenter) {
        this.channel = channel;
        this.showUserCenter = showUserCenter;
    }

    /**
     * Adds the forum flag, while showGmLink stays false until setShowGmLink is called.
     */
    public InitResult(String channel, boolean showUserCenter, boolean showBbs) {
        this.channel = channel;
        this.showUserCenter = showUserCenter;
        this.showBbs = showBbs;
    }

    public String getChannel() {
        return channel;
    }

    public String getChildChannelDesc() {
        return childChannelDesc;
    }

    public String getChildChannelId() {
        return childChannelId;
    }

    public boolean isShowBbs() {
        return showBbs;
    }

    public boolean isShowGmLink() {
        return showGmLink;
    }

    public boolean isShowUserCenter() {
        return showUserCenter;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChildChannelDesc(String childChannelDesc) {
        this.childChannelDesc = childChannelDesc;
    }

    public void setChildChannelId(String childChannelId) {
        this.childChannelId = childChannelId;
    }

    public void setShowBbs(boolean showBbs) {
        this.showBbs = showBbs;
    }

    public void setShowGmLink(boolean showGmLink) {
        this.showGmLink = showGmLink;
    }

    public void setShowUserCenter(boolean showUserCenter) {
        this.showUserCenter = showUserCenter;
    }
}

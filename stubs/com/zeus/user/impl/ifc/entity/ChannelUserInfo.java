// Stand-in for the Zeus SDK's user as a channel plugin reports it.
package com.zeus.user.impl.ifc.entity;

public class ChannelUserInfo {
    private String mChannelName;
    private String mChannelUserId;
    private String mChannelUserName;
    private String mChannelExtraInfo;

    public String getChannelName() {
        return mChannelName;
    }

    public void setChannelName(String channelName) {
        mChannelName = channelName;
    }

    public String getChannelUserId() {
        return mChannelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        mChannelUserId = channelUserId;
    }

    public void setChannelUserName(String channelUserName) {
        mChannelUserName = channelUserName;
    }

    public void setChannelExtraInfo(String channelExtraInfo) {
        mChannelExtraInfo = channelExtraInfo;
    }
}

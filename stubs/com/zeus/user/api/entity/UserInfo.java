// Stand-in for the Zeus SDK's user: the platform's user id, its session token and the channel's user id.
package com.zeus.user.api.entity;

public class UserInfo {
    private final String mUserId;
    private final String mToken;
    private final String mChannelUserId;

    public UserInfo(String userId, String token, String channelUserId) {
        mUserId = userId;
        mToken = token;
        mChannelUserId = channelUserId;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getToken() {
        return mToken;
    }

    public String getChannelUserId() {
        return mChannelUserId;
    }
}

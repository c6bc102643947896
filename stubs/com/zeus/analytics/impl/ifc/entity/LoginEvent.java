// Stand-in for the Zeus SDK's login analytics event.
package com.zeus.analytics.impl.ifc.entity;

public class LoginEvent {
    private String mUserId;
    private String mEvent;

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setEvent(String event) {
        mEvent = event;
    }

    @Override
    public String toString() {
        return "LoginEvent{event=" + mEvent + ", userId=" + mUserId + "}";
    }
}

// Stand-in for the Zeus SDK's player info that the game submits.
package com.zeus.user.api.entity;

public class ExtraPlayerInfo {
    private String serverId;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}

/*
 * A plain bean with a single field; channelClass stays null until it is set, so anyone reading it
 * must handle null.
 */
package com.beldafen.superlib.common;

/**
 * The channel implementation named by assets/channel_info, for example
 * {"channelClass":"com.beldafen.superlib.demo.DemoImpl"}.
 */
public class ChannelInfo {
    private String channelClass;

    public String getChannelClass() {
        return channelClass;
    }

    public void setChannelClass(String channelClass) {
        this.channelClass = channelClass;
    }
}

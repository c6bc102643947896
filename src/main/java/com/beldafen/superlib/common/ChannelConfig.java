/*
 * Wraps a key/value map read from properties and answers key lookups from it; the channel number
 * is copied out of that same map.
 */
package com.beldafen.superlib.common;

import java.util.Map;

public class ChannelConfig {
    private Map<String,String> propConfig;
    //渠道编号
    private String channel;
    public ChannelConfig(Map<String,String> propConfig){
        this.propConfig = propConfig;
    }

    /**
     * Set by ComponentFactory.getChannelConfigData from the "channel" property.
     */
    public String getChannel() {
        return channel;
    }

    public String getParam(String key){
        // A null or empty map gives null for every key, which is also what a missing key gives.
        if(propConfig == null || propConfig.isEmpty()){
            return null;
        }
        return propConfig.get(key);
    }

    //渠道编号取自配置中的 "channel"，参数不使用
    public void setChannel(String channel) {
        this.channel = this.propConfig.get("channel");
    }
}

/*
 * A singleton that chooses and builds the channel implementation at runtime. init stores the
 * activity, then parses the channel_info asset as JSON into a static ChannelInfo, falling back to
 * a demo class name when none is configured. initComponent loads that class by name and calls its
 * no-argument constructor. getChannelConfigData reads channel_config.properties into a
 * ChannelConfig. init has to run first, because the other two use the stored activity or the
 * static channel info.
 */
package com.beldafen.superlib.component;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.beldafen.superlib.common.ChannelConfig;
import com.beldafen.superlib.common.ChannelInfo;
import com.beldafen.superlib.utils.SuperLibTools;

import java.util.Map;

public class ComponentFactory {
    private static ComponentFactory componentFactory = new ComponentFactory();
    private Activity context;
    private static ChannelInfo channelInfo = null;

    public static ComponentFactory getInstance(){
        return componentFactory;
    }

    private void loadComponentInfo() {
        try {
            String config = SuperLibTools.getAssetsConfig(this.context, "channel_info");
            if (config == null || "".equals(config)) {
                Log.e("ComponentFactory", "channel_info json config not found.");
            }
            // Runs even when the config is missing; a parse failure is caught, and the fallback
            // below still runs.
            channelInfo = JSON.parseObject(config,ChannelInfo.class);
        } catch (Exception e) {
            Log.e("ComponentFactory", e.getMessage());
            e.printStackTrace();
        }

        //未配置渠道实现类时使用演示实现
        if(channelInfo == null || channelInfo.getChannelClass() == null || "".equals(channelInfo.getChannelClass().trim())){
            channelInfo = new ChannelInfo();
            channelInfo.setChannelClass("com.beldafen.superlib.demo.DemoImpl");
        }
    }
    public ChannelConfig getChannelConfigData(){
        Map<String,String> properties = SuperLibTools.getAssetPropConfig(this.context,"channel_config.properties");
        ChannelConfig channelConfig = new ChannelConfig(properties);
        // setChannel ignores this argument and reads the same key from the map.
        channelConfig.setChannel(properties.get("channel"));
        return channelConfig;
    }

    public void init(Activity context){
        this.context = context;
        this.loadComponentInfo();
    }

    public Object initComponent(){
        Class<?> componentClass;
        Object componentInstance;
        try {
            componentClass = Class.forName(channelInfo.getChannelClass());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            // Returns null when the class name does not resolve, so callers have to check for
            // null.
            return null;
        }
        try {
            // Needs an accessible no-argument constructor; any failure is printed and null is
            // returned.
            componentInstance = componentClass.getDeclaredConstructor().newInstance();
            Log.i("ComponentFactory", "instance:"+componentInstance.toString());
            return componentInstance;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}

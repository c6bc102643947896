// Stand-in for the Zeus SDK's channel pay analytics: events are logged.
package com.zeus.pay.impl.ifc;

import com.zeus.log.api.LogUtils;
import com.zeus.pay.impl.ifc.entity.PayInfo;

public class ChannelPayAnalytics {

    public static void payAnalytics(String channel, String event, PayInfo payInfo, String extra) {
        LogUtils.d("ChannelPayAnalytics", channel + " " + event + " " + payInfo.getZeusOrderId() + " " + extra);
    }
}

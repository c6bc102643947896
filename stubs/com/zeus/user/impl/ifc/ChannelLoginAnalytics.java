// Stand-in for the Zeus SDK's channel login analytics: events are logged.
package com.zeus.user.impl.ifc;

import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.log.api.LogUtils;

public class ChannelLoginAnalytics {

    public static void loginAnalytics(LoginEvent loginEvent) {
        LogUtils.d("ChannelLoginAnalytics", "loginAnalytics " + loginEvent);
    }
}

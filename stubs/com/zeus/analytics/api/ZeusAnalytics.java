// Stand-in for the Zeus SDK's analytics: events are logged.
package com.zeus.analytics.api;

import com.zeus.log.api.LogUtils;

public class ZeusAnalytics {

    private static final String TAG = "ZeusAnalytics";
    private static ZeusAnalytics sInstance;

    public static ZeusAnalytics getInstance() {
        if (sInstance == null) {
            sInstance = new ZeusAnalytics();
        }
        return sInstance;
    }

    public void customEvent(String eventId) {
        LogUtils.d(TAG, "customEvent " + eventId);
    }

    public void onUserLv(int level) {
        LogUtils.d(TAG, "onUserLv " + level);
    }
}

// Stand-in for the Zeus SDK's share: there is no share service, so nothing is shared and the reward is empty.
package com.zeus.share.api;

import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.log.api.LogUtils;

public class ZeusShare {

    private static ZeusShare sInstance;

    public static ZeusShare getInstance() {
        if (sInstance == null) {
            sInstance = new ZeusShare();
        }
        return sInstance;
    }

    public void share(String type, OnRewardCallback callback) {
        LogUtils.d("ZeusShare", "share " + type + ": no share service");
        callback.onReward("");
    }
}

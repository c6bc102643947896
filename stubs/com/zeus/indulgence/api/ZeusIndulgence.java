// Stand-in for the Zeus SDK's anti-indulgence timer: the playing state is logged.
package com.zeus.indulgence.api;

import com.zeus.log.api.LogUtils;

public class ZeusIndulgence {

    private static ZeusIndulgence sInstance;

    public static ZeusIndulgence getInstance() {
        if (sInstance == null) {
            sInstance = new ZeusIndulgence();
        }
        return sInstance;
    }

    public void setPlayingGame(boolean playing) {
        LogUtils.d("ZeusIndulgence", "setPlayingGame " + playing);
    }
}

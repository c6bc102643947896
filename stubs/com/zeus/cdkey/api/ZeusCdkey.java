// Stand-in for the Zeus SDK's cd-key center: there is no cd-key service, so each use fails.
package com.zeus.cdkey.api;

import android.app.Activity;

import com.zeus.log.api.LogUtils;

public class ZeusCdkey {

    private static final String TAG = "ZeusCdkey";
    private static ZeusCdkey sInstance;

    public static ZeusCdkey getInstance() {
        if (sInstance == null) {
            sInstance = new ZeusCdkey();
        }
        return sInstance;
    }

    public void showCdKeyCenter(Activity activity, OnUseCdKeyListener listener) {
        LogUtils.d(TAG, "showCdKeyCenter: no cd-key service");
        listener.onFailed(-1, "no cd-key service");
    }
}

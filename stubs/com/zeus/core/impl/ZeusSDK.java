// Stand-in for the Zeus SDK's core: the app context, the debug mode, main-thread posts, key=value asset
// files, and the real-name facts a plugin reports.
package com.zeus.core.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.log.api.LogUtils;
import com.zeus.realname.api.ZeusRealNameCertification;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ZeusSDK {

    private static final String TAG = "ZeusSDK";
    private static ZeusSDK sInstance;

    public static ZeusSDK getInstance() {
        if (sInstance == null) {
            sInstance = new ZeusSDK();
        }
        return sInstance;
    }

    public Context getContext() {
        Activity activity = ZeusPlatform.getInstance().getActivity();
        return activity == null ? null : activity.getApplicationContext();
    }

    public boolean isDebugMode() {
        return (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void removePermission(String permission) {
        LogUtils.d(TAG, "removePermission " + permission);
    }

    public void runOnMainThread(Runnable runnable) {
        runOnMainThread(runnable, 0);
    }

    public void runOnMainThread(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public void setRealNameCertification(boolean certified) {
        ZeusRealNameCertification.getInstance().setRealNameCertification(certified);
    }

    public void setPlayerAge(int age) {
        ZeusRealNameCertification.getInstance().setAge(age);
    }

    /**
     * The key=value lines of an asset file, null when it cannot be read (logged as an error when
     * the file is required).
     */
    public Map<String, String> parseAssetsKeyValueConfigFile(String fileName, boolean required) {
        Properties properties = new Properties();
        try (Reader reader = new InputStreamReader(getContext().getAssets().open(fileName), "UTF-8")) {
            properties.load(reader);
        } catch (IOException e) {
            if (required) {
                LogUtils.e(TAG, "cannot read " + fileName, e);
            }
            return null;
        }
        Map<String, String> data = new HashMap<>();
        for (String key : properties.stringPropertyNames()) {
            data.put(key, properties.getProperty(key));
        }
        return data;
    }
}

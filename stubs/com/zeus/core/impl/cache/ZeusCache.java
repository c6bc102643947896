// Stand-in for the Zeus SDK's cache: objects kept as JSON in SharedPreferences.
package com.zeus.core.impl.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.zeus.core.impl.ZeusSDK;

public class ZeusCache {

    private static ZeusCache sInstance;

    public static ZeusCache getInstance() {
        if (sInstance == null) {
            sInstance = new ZeusCache();
        }
        return sInstance;
    }

    private SharedPreferences preferences() {
        return ZeusSDK.getInstance().getContext().getSharedPreferences("zeus_cache", Context.MODE_PRIVATE);
    }

    public void saveObject(String key, Object value) {
        preferences().edit().putString(key, JSON.toJSONString(value)).apply();
    }

    public <T> T getObject(String key, Class<T> type) {
        String json = preferences().getString(key, null);
        return json == null ? null : JSON.parseObject(json, type);
    }
}

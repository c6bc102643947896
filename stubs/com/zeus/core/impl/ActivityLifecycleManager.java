// Stand-in for the Zeus SDK's keeper of the lifecycle listeners that plugins add.
package com.zeus.core.impl;

import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleManager {

    private static ActivityLifecycleManager sInstance;

    private final List<ActivityLifecycleAdapter> mListeners = new ArrayList<>();

    public static ActivityLifecycleManager getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityLifecycleManager();
        }
        return sInstance;
    }

    public void addActivityLifecycleListener(ActivityLifecycleAdapter listener) {
        mListeners.add(listener);
    }

    public List<ActivityLifecycleAdapter> getActivityLifecycleListeners() {
        return mListeners;
    }
}

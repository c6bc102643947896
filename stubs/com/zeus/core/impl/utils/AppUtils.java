// Stand-in for the Zeus SDK's app facts.
package com.zeus.core.impl.utils;

import android.app.Activity;

import com.zeus.core.api.ZeusPlatform;

public class AppUtils {

    // The game's activity is the one the platform keeps; it counts while it is not finishing.
    public static boolean isGameActivity() {
        Activity activity = ZeusPlatform.getInstance().getActivity();
        return activity != null && !activity.isFinishing();
    }
}

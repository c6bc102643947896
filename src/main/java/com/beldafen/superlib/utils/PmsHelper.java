/*
 * A single eager instance logs, for each requested permission, whether it was granted; it grants
 * nothing and asks for nothing itself.
 */
package com.beldafen.superlib.utils;

import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Receives the results of runtime permission requests and logs each one.
 */
public class PmsHelper {
    private static final String TAG = "PmsHelper";
    private static PmsHelper pmsHelper = new PmsHelper();

    public static PmsHelper Instance() {
        return pmsHelper;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Pairs permissions[i] with grantResults[i]; an interrupted request gives empty arrays, so
        // nothing is logged.
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            Log.i(TAG, "request " + requestCode + ": " + permissions[i] + (granted ? " granted" : " denied"));
        }
    }
}

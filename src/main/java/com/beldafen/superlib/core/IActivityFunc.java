/*
 * Each method takes only what the callback carries: lifecycle calls get the Activity, while
 * onNewIntent, onConfigurationChanged, onActivityResult and onRequestPermissionsResult get the
 * Activity callback's own arguments.
 */
package com.beldafen.superlib.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Activity callbacks that the game forwards to the channel through FunPackSdk.
 */
public interface IActivityFunc {

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    /**
     * No key code or event is passed, so an implementer learns only that some key was released.
     */
    void onKeyUp();

    void onNewIntent(Intent intent);

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}

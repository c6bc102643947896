/*
 * The three methods match Animation.AnimationListener's, each getting the Animation concerned, so
 * listener events can be passed straight through.
 */
package com.beldafen.superlib.listener;

import android.view.animation.Animation;

/**
 * Told of the splash's last animation; onAnimationEnd comes once the splash is removed.
 */
public interface ISplashCallback {

    void onAnimationStart(Animation animation);

    void onAnimationEnd(Animation animation);

    void onAnimationRepeat(Animation animation);
}

/*
 * One static, mutable orientation shared by the whole process; it stays landscape until the game
 * changes it.
 */
package com.beldafen.superlib.common;

import android.content.pm.ActivityInfo;

/**
 * Settings the game gives before init. FunPackSdk.setOrientation sets the orientation and init
 * hands it to the channel.
 */
public class PackConfig {
    public static int SCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
}

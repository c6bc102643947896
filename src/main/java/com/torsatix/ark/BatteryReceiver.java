/*
 * Scales the raw level to a percent with integer division: level 45 of scale 50 gives 90, and a
 * missing scale counts as 100.
 */
package com.torsatix.ark;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Hands the battery percent of each ACTION_BATTERY_CHANGED to DeviceHelper.
 */
public class BatteryReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// A missing level reads as 0.
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		DeviceHelper.createInstance().setBatteryLevel(level * 100 / scale);
	}
}

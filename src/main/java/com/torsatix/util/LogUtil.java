/*
 * Static helpers that write info, debug and error lines to Android's Log, every line under the one
 * TAG.
 */
package com.torsatix.util;

import android.util.Log;

/**
 * The game's log lines, all under one tag.
 */
public class LogUtil
{
	private static final String TAG = "ark";
	
	public static void i(String msg)
	{
		Log.i(TAG, msg);
	}
	
	public static void d(String msg)
	{
		Log.d(TAG, msg);
	}
	
	public static void e(String msg, Throwable tr)
	{
		Log.e(TAG, msg, tr);
	}
} //LogUtil

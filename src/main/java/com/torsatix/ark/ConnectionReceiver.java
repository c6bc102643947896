/*
 * Reads the active network once per broadcast and writes it into the shared DeviceHelper instance.
 * Every branch sets both mHasWifi and the network type, so neither keeps a value left over from an
 * earlier broadcast.
 */
package com.torsatix.ark;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * On each connectivity or wifi change, hands DeviceHelper the active network: on wifi its signal level
 * (0 to 4), address and MAC, on mobile its subtype, otherwise no network and no mobile type.
 */
public class ConnectionReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		DeviceHelper helper = DeviceHelper.createInstance();
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		
		// Only a connected network counts; a network that is still connecting, or none at all,
		// falls to the no-network branch.
		if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI)
		{
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifi.getConnectionInfo();
			helper.mHasWifi = true;
			helper.setNetworkType(DeviceHelper.TYPE_WIFI);
			// RSSI is in dBm; calculateSignalLevel sorts it into 5 buckets, with a stronger signal
			// giving a higher level.
			helper.setWifiLevel(WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5));
			helper.setWifiAddress(wifiInfo.getIpAddress());
			helper.setMacAddress(wifiInfo.getMacAddress());
		}
		else if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE)
		{
			helper.mHasWifi = false;
			helper.setNetworkType(DeviceHelper.TYPE_MOBILE);
			// On mobile the wifi level, address and MAC are not touched, so they keep their last
			// wifi values.
			helper.setMobileType(info.getSubtype());
		}
		else
		{
			// The same holds with no network: only the flag, network type and mobile type change.
			helper.mHasWifi = false;
			helper.setNetworkType(DeviceHelper.TYPE_NO_NETWORK);
			helper.setMobileType(TelephonyManager.NETWORK_TYPE_UNKNOWN);
		}
	} //onReceive
} //ConnectionReceiver

/*
 * Caches device state (battery level, Wi-Fi level and address, MAC address, network type and
 * mobile type) in one shared instance that GL2JNILib reads. registerReceivers attaches a
 * BatteryReceiver and a ConnectionReceiver to appGame.This, and unregisterReceivers detaches them.
 * The cached values change only through the setters and the public mHasWifi field.
 * getStatusBarInfo packs several of them into one int that GL2JNILib.GetOsValueByName returns.
 */
package com.torsatix.ark;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class DeviceHelper
{
	/**
	 * The one name GL2JNILib.GetOsValueByName recognises; it returns getStatusBarInfo for it.
	 */
	public static final String STATUS_BAR_INFO = "status_bar_info";
	
	public static final int TYPE_NO_NETWORK	= 0;
	public static final int TYPE_MOBILE		= 1;
	public static final int TYPE_WIFI		= 2;
	
	/**
	 * Values 3 to 5 differ from the network types 1 and 2, so the low byte of getStatusBarInfo
	 * shows which kind it holds.
	 */
	public static final int TYPE_MOBILE_NONE	= 0;
	public static final int TYPE_MOBILE_2G		= 3;
	public static final int TYPE_MOBILE_3G		= 4;
	public static final int TYPE_MOBILE_4G		= 5;
	
	/**
	 * Created when the class loads; the constructor is private, so createInstance always returns
	 * this same object.
	 */
	private static DeviceHelper mHelper = new DeviceHelper();
	private BatteryReceiver mBatteryReceiver = null;
	private ConnectionReceiver mConnectionReceiver = null;
	
	private int mBatteryLevel = 0;
	private int mWifiLevel = 0;
	private String mWifiAddress = "";
	private String mMacAddress = "";
	
	/**
	 * Chooses what goes into the low bits of getStatusBarInfo, and whether GL2JNILib.getNetworkIp
	 * uses the cached Wi-Fi address or scans the interfaces.
	 */
	public boolean mHasWifi = false;
	
	private int mNetworkType  = TYPE_NO_NETWORK;
	private int mMobileType = TYPE_MOBILE_NONE;
	
	public static DeviceHelper createInstance()
	{
		return mHelper;
	}
	
    public static String intToIp(int i) 
    { 
        return (i & 0xFF )  + "." + 
        ((i >> 8 ) & 0xFF) + "." + 
        ((i >> 16 ) & 0xFF) + "." + 
        (i >> 24 & 0xFF) ;} 
	
	public int getBatteryLevel() 
	{
		return mBatteryLevel;
	}
	
	public String getMacAddress()
	{
		return mMacAddress;
	}
	
	public int getMobileType()
	{
		synchronized(this)
		{
			return mMobileType;
		}
	}
	
	public int getNetworkType()
	{
		synchronized(this)
		{
			return mNetworkType;
		}
	}
	
	/**
	 * Fields are joined with +=, which matches a bitwise OR only while the Wi-Fi level and type
	 * stay below 256. Example: battery 80, Wi-Fi level 3, network type 2 gives 80<<16 + 3<<8 + 2 =
	 * 5243650; without Wi-Fi and with a 4G mobile type (5) it gives 5242885.
	 */
	public int getStatusBarInfo()
	{
		//0-1 network type
		//2-7 empty
		//8-15 wifi level , 0 or 4bit
		//16-31 battery level, 0-100
		int status_bar_info = 0;
		
		status_bar_info += this.mBatteryLevel << 16;
		
		if (this.mHasWifi)
		{
			status_bar_info += (this.mWifiLevel << 8);
			status_bar_info += this.mNetworkType;
		} else {
			status_bar_info += this.mMobileType;
		} //else
		
		return status_bar_info;
	} //getStatusBarInfo
	
	public String getWifiAddress()
	{
		return mWifiAddress;
	}
	
	public int getWifiLevel()
	{
		return mWifiLevel;
	}
	
	/**
	 * One ConnectionReceiver is registered under both filters, so the single unregisterReceiver
	 * call in unregisterReceivers removes both registrations.
	 */
	public void registerReceivers()
	{
		IntentFilter _batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		mBatteryReceiver = new BatteryReceiver();
		appGame.This.registerReceiver(mBatteryReceiver, _batteryFilter);
		
		
		IntentFilter _wifiFilter = new IntentFilter();
		_wifiFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);  
		_wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);  
		_wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		
		IntentFilter _connFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		
		mConnectionReceiver = new ConnectionReceiver();
		appGame.This.registerReceiver(mConnectionReceiver, _connFilter);
		appGame.This.registerReceiver(mConnectionReceiver, _wifiFilter);
	} //registerReceivers
	
	public void setBatteryLevel(int level)
	{
		this.mBatteryLevel = level;
	} //setBatteryLevel
	
	public void setMacAddress(String address)
	{
		this.mMacAddress = address;
	}
	
	/**
	 * Maps a TelephonyManager subtype to 2G, 3G or 4G. For example, HSPAP and EHRPD give 3G and
	 * LTE gives 4G; any subtype not listed, such as NETWORK_TYPE_UNKNOWN, gives TYPE_MOBILE_NONE.
	 */
	public void setMobileType(int iSubType)
	{	
		switch (iSubType)
		{
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			this.mMobileType = TYPE_MOBILE_2G;
			break;
			
		case TelephonyManager.NETWORK_TYPE_CDMA:
			this.mMobileType = TYPE_MOBILE_2G;
			break;
			
		case TelephonyManager.NETWORK_TYPE_EDGE:
			this.mMobileType = TYPE_MOBILE_2G;
			break;
			
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			this.mMobileType = TYPE_MOBILE_3G;
			break;
			
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			this.mMobileType = TYPE_MOBILE_3G;
			break;
			
			
		case TelephonyManager.NETWORK_TYPE_GPRS:
			this.mMobileType = TYPE_MOBILE_2G;
			break;
		
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			this.mMobileType = TYPE_MOBILE_3G;
			break;
			
		case TelephonyManager.NETWORK_TYPE_HSPA:
			this.mMobileType = TYPE_MOBILE_3G;
			break;
			
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			this.mMobileType = TYPE_MOBILE_3G;
			break;
			
		case TelephonyManager.NETWORK_TYPE_UMTS:
			this.mMobileType = TYPE_MOBILE_3G;
			break;
			
		//四代 
		case TelephonyManager.NETWORK_TYPE_LTE:
			this.mMobileType = TYPE_MOBILE_4G;
			break;
			
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			this.mMobileType = TYPE_MOBILE_3G;
			break;
			
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			this.mMobileType = TYPE_MOBILE_3G;
			break;
			
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			this.mMobileType = TYPE_MOBILE_3G;
			break;
			
		case TelephonyManager.NETWORK_TYPE_IDEN:
			this.mMobileType = TYPE_MOBILE_2G;
			break;
		
		default:
			this.mMobileType = TYPE_MOBILE_NONE;
			
			break;
		}
	} //setMobileType
	
	public void setNetworkType(int network_type)
	{
		this.mNetworkType = network_type;
	}
	
	/**
	 * Expects the address packed low byte first, as intToIp decodes it.
	 */
	public void setWifiAddress(int nAddr)
	{
		this.mWifiAddress = intToIp(nAddr);
	} //setWifiAddress
	
	public void setWifiLevel(int level)
	{
		this.mWifiLevel = level;
	} //setWifiLevel
	
	
	/**
	 * The null checks make a repeated call, or one made before registerReceivers, do nothing.
	 */
	public void unregisterReceivers()
	{
		if (mBatteryReceiver != null)
		{
			appGame.This.unregisterReceiver(mBatteryReceiver);
			mBatteryReceiver = null;
		}
		
		if (this.mConnectionReceiver != null)
		{
			appGame.This.unregisterReceiver(mConnectionReceiver);
			mConnectionReceiver = null;
		}
	}
	
	/**
	 * Sets the same defaults as the field initialisers.
	 */
	private DeviceHelper()
	{
		mBatteryReceiver = null;
		mConnectionReceiver = null;
		
		mBatteryLevel = 0;
		mWifiLevel = 0;
		mWifiAddress = "";
		mMacAddress = "";
		
		mHasWifi = false;
		
		mNetworkType  = TYPE_NO_NETWORK;
		mMobileType = TYPE_MOBILE_NONE;
	} //DeviceHelper
} //DeviceHelper

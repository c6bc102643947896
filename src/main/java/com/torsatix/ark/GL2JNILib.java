/*
 * Bridges Java and the native library gl2jni. It loads the library, declares the native entry
 * points for frames, lifecycle, input and messages, and exposes static methods that return device
 * facts, settings and paths, mostly as byte arrays. Device data comes from the shared DeviceHelper
 * instance and from appGame.This. OpenXUI routes Common operation codes to appGame.This or
 * SdkHelper, and showKeyboard creates a KeyboardHandler on first use and drives it from a JSON
 * options string. The EGL context methods forward to the view's ContextFactoryInst when it exists.
 */
package com.torsatix.ark;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.torsatix.util.LogUtil;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Enumeration;

import javax.microedition.khronos.egl.EGLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class GL2JNILib {
    static {
        // Runs when the class is first used, so the library is loaded before any native method
        // here can be called; if it cannot be found, class initialisation fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("gl2jni");
    }
    private static DeviceHelper mDevice = DeviceHelper.createInstance();
    /**
     * Null until initializeUI runs, either directly or through the first showKeyboard call.
     */
    public static KeyboardHandler mKeyboardHandler;
    
    public static native void init(int width, int height);
    public static native void step();
    public static native void resume();
    public static native void pause();
    public static native void onKeyPressed(int keyCode);
    public static native void touchPressed(int id, int x, int y);
    public static native void touchMoved(int id, int x, int y);
    public static native void touchReleased(int id, int x, int y);
    public static native void preinit();
    /**
     * 通知网络消息
     * @param fromCode
     * @param toCode
     * @param xmlLength
     * @param xmlStr
     */
    public static native void nativeNotifyMessage(int fromCode, int toCode, int xmlLength, int xmlStr);
    public static native void nativeDo3rdLogin(byte[] data,byte[] data2,byte[] data3,byte[] data4);
    /**
     * it will be invoked when  char create context
     * called from native, 
     */
    public static EGLContext CreateEglContext() {
    	// A null return means no factory exists to make a shared context.
    	if ( appGame.This.GetView().ContextFactoryInst != null) {
    		return appGame.This.GetView().ContextFactoryInst.CreateSharedContext();
    	}
    	else {
    		return null;
    	}
    }
    /**
     * it will be invoked when  char destory context
     * called from native, 
     */
    public static void DestoryShareContext(EGLContext context) {
    	if (appGame.This.GetView().ContextFactoryInst != null)
    	{
    		appGame.This.GetView().ContextFactoryInst.DestroySharedContext(context);
    	}
    	
    }
    /**
     * it will be invoked when  need set our dis context
     * called from native, 
     */
    public static void SetCurrentDglContext(EGLContext context) {
    	if ( appGame.This.GetView().ContextFactoryInst != null) {
    		appGame.This.GetView().ContextFactoryInst.SetSharedContext(context);
    	}
    }
    
    /**
     * Known names are answered here. Any name that yields an empty string, whether unknown or a
     * failed lookup such as getVerName, falls through to appGame.This.getStringResourceByName.
     * device_name is URL-encoded, so "Maker_Model X" becomes "Maker_Model+X", while device_info
     * only turns spaces into %20.
     */
    public static byte[] GetStringResourceByName(String name) {
    	String _result = "";
    	
    	if ("os_version".equals(name)) {
    		_result = String.format("Android %s, API %d",Build.VERSION.RELEASE,Build.VERSION.SDK_INT);
    	}
    	else if ("os_platform".equals(name)) {
    		_result = System.getProperty("os.version");
    	}
    	else if ("device_name".equals(name)) {
    		_result = getDeviceName();
    		
    		// If encoding fails, the unencoded name is kept.
    		try {
    			_result = URLEncoder.encode(_result,"utf-8");
    		}
    		catch (Exception e) {
				
			}

    	}
    	else if ("device_info".equals(name))
    	{
    		_result = String.format("%s (Android %s,API %d)(%s)",getDeviceName(),Build.VERSION.RELEASE,Build.VERSION.SDK_INT,appGame.This.getChannelInfo());
    		_result = _result.replace(" ", "%20");
    	}
    	else if ("device_id".equals(name)) {
    		_result = appGame.This.getAndroidId();
    	}
    	else if ("version".equals(name)) {
    		_result = getVerName();
    	}
    	else if ("device_cpu".equals(name)) {
    		_result = Build.CPU_ABI;
    	}
    	else if ("device_mem_all".equals(name)) {
    		_result = appGame.getTotalMemory(appGame.This.getApplicationContext());
    	}
    	else if ("device_mem_free".equals(name)) {
    		_result = appGame.getAvailMemory(appGame.This.getApplicationContext());
    	}
    	else if ("device_sd_free".equals(name)) {
    		_result = Formatter.formatFileSize(appGame.This.getApplicationContext(),getFreeMemory(Environment.getExternalStorageDirectory()));
    	}
    	else if ("doc_path".equals(name)) {
    		_result = appGame.This.getSDRoot();
    	}
    	
    	if (!_result.equals("")) {
    		
    		// getBytes uses the platform default charset, which is UTF-8 on Android.
    		return _result.getBytes();
    	}
    	else {
    		return appGame.This.getStringResourceByName(name).getBytes();
    	}
    }
    
    /**
     * Any name other than status_bar_info returns 0.
     */
    public static int GetOsValueByName(String name) {
    	if (name.equals(DeviceHelper.STATUS_BAR_INFO))
    	{
    		return mDevice.getStatusBarInfo();
    	} //if
    	else
    	{
    		return 0;
    	} //else
    } //GetOsValueByName
    
    /**
     * Covers the first five keys of GetStringResourceByName, but device_name is not URL-encoded
     * and there is no fallback, so an unknown name gives an empty array.
     */
    public static byte[] GetOsSettingsByName(String name) {
    	String _result = "";
    	
    	if ("os_version".equals(name)) {
    		_result = String.format("Android %s, API %d",Build.VERSION.RELEASE,Build.VERSION.SDK_INT);
    	}
    	else if ("os_platform".equals(name)) {
    		_result = System.getProperty("os.version");
    	}
    	else if ("device_name".equals(name)) {
    		_result = getDeviceName();
    	}
    	else if ("device_info".equals(name)) {
    		_result = String.format("%s (Android %s,API %d)(%s)",getDeviceName(),Build.VERSION.RELEASE,Build.VERSION.SDK_INT,appGame.This.getChannelInfo());
    		_result = _result.replace(" ", "%20");
    	}
    	else if ("device_id".equals(name)) {
    		_result = appGame.This.getAndroidId();
    	}
    	
    	return _result.getBytes();
    }
    
    public static void Restart() {
    	appGame.This.Restart();
    }
    
    /**
     * Logs the code and data, then dispatches; data may be null and is passed on unchanged.
     */
    public static void OpenXUI(int opertype,String data) {
    	LogUtil.i(String.format("OpenXUI  %d", opertype));
    	
    	if (data != null) {
    		LogUtil.i(data);
    	}
    	else {
    		LogUtil.i("NULL");
    	}
    	
    	switch (opertype) {
			case Common.XUI_SDK_LOGIN:
			{
				appGame.This.Open3rdLogin();
			}
			break;
			case Common.XUI_SDK_LOGOUT:
			{
				SdkHelper.logout();
			}
			break;
			case Common.XUI_SDK_USER_CENTER:
			{
				SdkHelper.intoUcenter();
			}
			break;
			case Common.XUI_SDK_PAY:
			{
				SdkHelper.pay(data);
			}
			break;
			case Common.XUI_PAY_SUCCESS:
			{
				SdkHelper.paySuccess(data);
			}
			break;
			default:
			{
				appGame.This.OpenXUI(opertype,data);
			}
    	}
    }
    
    
    /**
     * Type 0 hides the keyboard and any other type shows it. Options are JSON such as
     * {"is-password":1,"font-size":24}; absent keys keep the defaults (not a password, empty font
     * name, size 0, colour with all bits set).
     */
    public static void showKeyboard(int type, String value, int max_length, int x, int y, int w, int h, String options) {
    	
    	if (mKeyboardHandler == null)
    	{
    		initializeUI();
    		
    		if (mKeyboardHandler == null)
    		{
    			// Guards against initializeUI leaving the handler null.
    			return;
    		}
    	}
    	
    	if (type != 0) {
    		boolean isPassword = false;
    		String fontName = "";
    		int fontSize = 0;
    		int fontColor = 0xFFFFFFFF;
    		
    		if (options != null) {
    			try {
					JSONObject optObj = new JSONObject(options);
					
					if (optObj.has("is-password")) {
						isPassword = optObj.getInt("is-password") != 0;
					}
					
					if (optObj.has("font-name")) {
						fontName = optObj.getString("font-name");
					}
					
					if (optObj.has("font-size")) {
						fontSize = optObj.getInt("font-size");
					}
					
					if (optObj.has("font-color")) {
						fontColor = optObj.getInt("font-color");
					}
					
				} catch (JSONException e) {
					// Keys read before the failing one keep their parsed values, and the rest keep
					// their defaults.
					LogUtil.e("JSONObject", e);
				}
    		}
    		
    		mKeyboardHandler.show(value, max_length, isPassword, x, y, w, h, fontName, fontSize, fontColor);
    	}
    	else {
    		mKeyboardHandler.hide();
    	}
    }
    
    public static void hideKeyboard() {
    	
    	if (mKeyboardHandler != null) {
    		mKeyboardHandler.hide();
    	}

    }
    
    /**
     * Initialize the UI handlers.
     */
    public static void initializeUI() {
        // Replaces any existing handler.
        mKeyboardHandler = new KeyboardHandler();
    }
    
    /**
     * Returns a single zero byte when there is no handler; otherwise it returns the trimmed text,
     * which may be an empty array.
     */
    public static byte[] getKeyboardText() {
    	byte[] result = { 0x00 };
    	
    	// Reads the field once, so the null check and the use see the same handler.
    	KeyboardHandler keyboardHandler = mKeyboardHandler;
    	
    	if (keyboardHandler == null) {
    		return result;
    	}
    	
        result = keyboardHandler.getValue().trim().getBytes();
        
        return result;
    }
    
    public static AssetManager getAssets() {
    	return GL2JNIView.mAssets;
    }
    
    /**
     * The prefix test is case-sensitive: manufacturer "maker" with model "X1" gives "Maker_X1",
     * and model "maker X1" gives "Maker X1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + "_" + model;
        }
    }
    
    public static byte[] getApkPath()
    {
    	
        PackageManager pm = appGame.This.getApplication().getPackageManager();  
        ApplicationInfo appInfo = null;  
        try {  
                appInfo = pm.getApplicationInfo(appGame.This.getPackageName(), 0);  
                return appInfo.sourceDir.getBytes();	
        } catch (PackageManager.NameNotFoundException e) {  
                // if it gets to this point, we're fucked because something weird  
                // just happened.  
                e.printStackTrace();  
                // Turns a missing own package into an unchecked failure for the caller.
                throw new RuntimeException("Unable to locate assets, aborting...");  
        }  
    }
    
    /**
     * Upper-cases the first letter at the start and after each whitespace. A non-letter does not
     * clear the flag, so "my phone 2" gives "My Phone 2" and "2nd gen" gives "2Nd Gen".
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }
    
    public static int getNetworkType() {
        return mDevice.getNetworkType();
    }
    
    public static byte[] getNetworkMac() {
        return mDevice.getMacAddress().getBytes();
    }
    
    /**
     * On Wi-Fi it returns the cached DeviceHelper address; otherwise it scans the interfaces. It
     * returns a single zero byte when nothing matches or the scan throws, including when
     * getNetworkInterfaces returns null.
     */
    public static byte[] getNetworkIp() {
    	if (mDevice.mHasWifi) {
    		return mDevice.getWifiAddress().getBytes();
    	}
    	
    	try {
    		// first site-local, non-loopback, non-link-local address of any interface
    		Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
    		while (interfaces.hasMoreElements()) {
    			Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
    			while (addresses.hasMoreElements()) {
    				InetAddress address = addresses.nextElement();
    				// Site-local means a private range such as 10.x, 172.16 to 172.31 or 192.168.x
    				// for IPv4.
    				if (!address.isLoopbackAddress() && !address.isLinkLocalAddress() && address.isSiteLocalAddress()) {
    					return address.getHostAddress().trim().getBytes();
    				}
    			}
    		}
    	} catch (Exception e) {
    		LogUtil.d(e.toString());
    	}
    	
    	return new byte[] { 0x00 };
    }
    
    public static void displaySplash(int action) {
        switch (action) {
            case Common.APT_HIDE: {
            	appGame.This.HideXUIProgressBarAsync();
            }
            break;
        }
    }
    
    /**
     * Returns "" when the package lookup fails, which makes GetStringResourceByName use its
     * fallback for "version".
     */
    public static String getVerName() {
    	String verName = "";
    	try {
    		verName = appGame.This.getPackageManager().getPackageInfo(appGame.This.getPackageName(), 0).versionName;
    	} catch (PackageManager.NameNotFoundException e) {
    		
    	}
    	return verName;
    }
    
    /** 
     * 获取SDCard剩余存储空间 
     * @return Byte 
     */
    public static long getFreeMemory(File fs) {
    	StatFs stat = new StatFs(fs.getAbsolutePath());
        long blockSize = stat.getBlockSizeLong();
        long blocks = stat.getAvailableBlocksLong();
        // Computed in long so large volumes don't overflow: 1000 free blocks of 4096 bytes give
        // 4096000.
        return blocks * blockSize; 
    }
    
    public static byte[] getGamePackageName() {    	
        return appGame.This.getPackageName().getBytes();
    }
    
    /**
     * Any failure during the lookup, including a null versionName, returns an empty array.
     */
    public static byte[] getGameVersionName() {
    	PackageInfo packInfo=null;
    	
    	try {
    		PackageManager pm=appGame.This.getPackageManager();   
	        packInfo=pm.getPackageInfo(appGame.This.getPackageName(), PackageManager.GET_CONFIGURATIONS); 
	        
	        String versionName= packInfo.versionName;
	        
	        return versionName.getBytes();
    	} catch(Exception e) {
    		return "".getBytes();
    	}
    }
}

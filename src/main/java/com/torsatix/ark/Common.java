/*
 * Integer codes shared by the Java side, in four groups: operation codes that GL2JNILib.OpenXUI
 * switches on (XUI_*), PNM codes, progress actions passed to GL2JNILib.displaySplash (APT_*), and
 * warning codes. Values are unique only within a group; 1 is XUI_SDK_LOGOUT, PNM_LOGOUT, APT_UNZIP
 * and WARNING_DOWNLOAD_BREAK at once, so the receiving call decides which group a number belongs
 * to.
 */
package com.torsatix.ark;

public class Common
{
	//游戏界面消息类型
	public static final int XUI_SDK_LOGIN 				= 0; 	//登陆
	public static final int XUI_SDK_LOGOUT 				= 1;	//登出
	public static final int XUI_SDK_USER_CENTER 		= 2;	//工具栏
	public static final int XUI_SDK_PAY 				= 3;	//充值
	/**
	 * From here on, every XUI code except XUI_PAY_SUCCESS reaches the default branch of OpenXUI,
	 * which hands it to appGame.This.OpenXUI with its data string.
	 */
	public static final int XUI_SDK_OPENURL 			= 4;
	public static final int XUI_SDK_BBS 				= 5;
	/**
	 * Declared out of numeric order, with 8 to 10 and 12 to 14 unused, so check the values and not
	 * the position when adding a code.
	 */
	public static final int XUI_SDK_JOIN_QQ_GROUP 		= 7;
	public static final int XUI_SDK_SUBMIT_INFO 		= 6;
	public static final int XUI_SDK_TRACK 				= 11;
	public static final int XUI_SDK_CHECK_UPDATE 		= 15;
	public static final int XUI_SDK_CHECK_UPDATE_CALLBACK 		= 16;
	public static final int XUI_SDK_USER_AGREED 	    = 17;
	public static final int XUI_SDK_USER_CENTER2 	    = 18;
	public static final int XUI_SDK_OPENURL_DEF 	    = 19;

	/**
	 * These must stay distinct from the SDK codes above, because OpenXUI switches on one int for
	 * both ranges.
	 */
	public static final int XUI_CHECK_UPGRADE 			= 100;
	public static final int XUI_ERROR_POP_BOX 			= 101;
	public static final int XUI_DOWNLOAD_APK 			= 102;
	public static final int XUI_DOWNLOAD_PROGRESS 		= 103;
	public static final int XUI_DECOMPRESS 				= 104;
	public static final int XUI_END_UPGRADE 			= 105;
	public static final int XUI_SHOW_SPLASH 			= 106;
	public static final int XUI_HIDE_SPLASH 			= 107;
	/**
	 * OpenXUI sends this code to SdkHelper.paySuccess instead of the default branch.
	 */
	public static final int XUI_PAY_SUCCESS 			= 108;
	public static final int XUI_COPY_USER_ID 			= 109;
	
	public static final int XUI_LOGANIM_END 			= 200;
	public static final int XUI_START_SDK 				= 201;

	public static final int XUI_EXIT_ALERT 				= 202;
	public static final int XUI_APP_RESTART 			= 203; 
	public static final int XUI_UPGRADE 				= 204;
	public static final int XUI_PROGRESS_BAR 			= 205;
	
	/**
	 * PNM codes reuse 1 to 4, so they cannot share a switch with the XUI or APT codes.
	 */
	public static final int PNM_LOGOUT 					= 1;
	public static final int PNM_BACK_PRESSED 			= 2;
	public static final int PNM_WARNING_CONFIRM 		= 3;
	public static final int PNM_UPGRADE 				= 4;
	
	//准备升级action 
    public static final int APT_HIDE				 	= 0;
    /**
     * displaySplash acts only on APT_HIDE (0); it ignores any other APT value.
     */
    public static final int APT_UNZIP					= 1; //解压
    public static final int APT_UPGRADE_INIT			= 2; 
    public static final int APT_UPGRADE_CHECK 			= 3;
    public static final int APT_DOWNLOADING 			= 4;
    public static final int APT_DOWNLOADED 				= 5;
    public static final int APT_SUCCESS 				= 6;
    public static final int APT_INVALID_SPACE 			= 7;
    public static final int APT_UPDATE_SO 				= 8;
    public static final int APT_UPDATE_PAKHOT 			= 9;
    public static final int APT_DOWNLOADED_FAILED 		= 10;
    public static final int APT_RAW_PROGRESS 			= 11;	//进度

    public static final int WARNING_DOWNLOAD_BREAK 		= 1;
    public static final int WARNING_STORAGE_LESS 		= 2;
    public static final int WARNING_MOBILE_NETWORK 		= 3;
    public static final int WARNING_FILE_PRIVILEGE 		= 4;
}

/*
 * Runs the game's single activity. onCreate builds the GL view and the loading bar, starts the
 * device receivers and brings up FunPackSdk; after that, each lifecycle callback does the
 * activity's own work and then forwards to FunPackSdk. Methods the engine calls from its GL thread
 * post their work through runOnUiThread.
 */
package com.torsatix.ark;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldafen.superlib.FunPackSdk;
import com.beldafen.superlib.common.GameRoleInfo;
import com.beldafen.superlib.listener.ISplashCallback;
import com.torsatix.util.LogUtil;

/**
 * The launcher activity: the engine's GL view with a loading bar over it, the text input, the
 * device receivers and the pack SDK. The engine reaches it through GL2JNILib.
 */
public class appGame extends Activity
{
	/**
	 * Static reference to the live activity, replaced on each onCreate and read by SdkHelper, so
	 * nothing that uses it may run before onCreate.
	 */
	public static appGame This;
	public static DisplayMetrics DM;
	
	private GL2JNIView mView;
	private ProgressBar mProgressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		This = this;
		DM = new DisplayMetrics();
		// Metrics of the default display at launch; DM is not refreshed on rotation or resize.
		getWindowManager().getDefaultDisplay().getMetrics(DM);
		
		mView = new GL2JNIView(this);
		setContentView(mView);
		
		// The loading bar stays over the game until the engine sends displaySplash(APT_HIDE).
		mProgressBar = new ProgressBar(this);
		// Added after setContentView, so it draws above the GL view, centred at its natural size.
		addContentView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		
		// The keyboard handler binds to the looper of the thread that makes it: this main thread.
		GL2JNILib.initializeUI();
		// Paired with unregisterReceivers in onDestroy.
		DeviceHelper.createInstance().registerReceivers();
		
		// FunPackSdk gets onCreate first, then init with the listener that turns its results into
		// engine calls, then the splash.
		FunPackSdk.getInstance().onCreate(this);
		FunPackSdk.getInstance().init(this, new SdkHelper.PackSdkListener());
		FunPackSdk.getInstance().showSplash(this, new ISplashCallback() {
			public void onAnimationStart(Animation animation) {
				LogUtil.i("splash start");
			}
			public void onAnimationEnd(Animation animation) {
				LogUtil.i("splash end");
			}
			public void onAnimationRepeat(Animation animation) {
			}
		});
	} //onCreate
	
	@Override
	protected void onStart()
	{
		super.onStart();
		FunPackSdk.getInstance().onStart(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// GLSurfaceView has to be told of resume and pause so its GL thread stops and restarts
		// with the activity.
		mView.onResume();
		GL2JNILib.resume();
		FunPackSdk.getInstance().onResume(this);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		mView.onPause();
		GL2JNILib.pause();
		GL2JNILib.mKeyboardHandler.onPause();
		FunPackSdk.getInstance().onPause(this);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		FunPackSdk.getInstance().onStop(this);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		DeviceHelper.createInstance().unregisterReceivers();
		FunPackSdk.getInstance().onDestroy(this);
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		FunPackSdk.getInstance().onRestart(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		FunPackSdk.getInstance().onNewIntent(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		FunPackSdk.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		FunPackSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		FunPackSdk.getInstance().onConfigurationChanged(newConfig);
	}
	
	/**
	 * Back goes to the channel, not to the activity: the official one ends the game through
	 * ZeusPlatform.exitGame().
	 */
	@Override
	public void onBackPressed()
	{
		// super.onBackPressed is never called, so the activity is not finished here; if the
		// channel does nothing, Back has no effect.
		FunPackSdk.getInstance().onBackPressed();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		FunPackSdk.getInstance().onKeyUp();
		// The SDK is told first, then the default handling decides the return value.
		return super.onKeyUp(keyCode, event);
	}
	
	public GL2JNIView GetView()
	{
		return mView;
	}
	
	public String getChannelInfo()
	{
		// The same string SdkHelper passes to the engine on login.
		return FunPackSdk.getInstance().getChannelName();
	}
	
	public String getAndroidId()
	{
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	public static String getTotalMemory(Context context)
	{
		// totalMem and availMem are in bytes; formatFileSize turns them into a short readable
		// size, such as one in MB or GB.
		return Formatter.formatFileSize(context, memoryInfo(context).totalMem);
	}
	
	public static String getAvailMemory(Context context)
	{
		return Formatter.formatFileSize(context, memoryInfo(context).availMem);
	}
	
	private static ActivityManager.MemoryInfo memoryInfo(Context context)
	{
		// getMemoryInfo fills the object it is given, so each call uses a fresh MemoryInfo.
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		return info;
	}
	
	public String getSDRoot()
	{
		// The app-private internal files directory, which needs no storage permission.
		return getFilesDir().getAbsolutePath();
	}
	
	/**
	 * "" when the app has no string resource of that name.
	 */
	public String getStringResourceByName(String name)
	{
		int id = getResources().getIdentifier(name, "string", getPackageName());
		return id == 0 ? "" : getString(id);
	}
	
	/**
	 * Starts the launcher activity again in a new task and ends this process, so the engine
	 * starts afresh.
	 */
	public void Restart()
	{
		Intent intent = new Intent(getApplicationContext(), appGame.class);
		// CLEAR_TASK together with NEW_TASK drops the activities of the current task, so the
		// relaunched activity starts alone.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		// Killing the process right after the start request makes the new instance run in a fresh
		// process, where the engine loads anew.
		Process.killProcess(Process.myPid());
	}
	
	public void Open3rdLogin()
	{
		// The engine calls from its GL thread; the SDK shows its views on the UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				FunPackSdk.getInstance().login(appGame.this);
			}
		});
	}
	
	/**
	 * The XUI codes that GL2JNILib.OpenXUI passes on. For XUI_SDK_SUBMIT_INFO, data is a JSON
	 * object of GameRoleInfo's fields plus "kind": "create", "enter" or "levelup".
	 */
	public void OpenXUI(final int opertype, final String data)
	{
		// opertype and data are final so the Runnable can read them; the switch then runs on the
		// UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				switch (opertype) {
					case Common.XUI_SDK_OPENURL:
						FunPackSdk.getInstance().toUrl(appGame.this, data);
						break;
					case Common.XUI_SDK_OPENURL_DEF:
						FunPackSdk.getInstance().toUrlDefault(appGame.this, data, null);
						break;
					case Common.XUI_SDK_BBS:
						FunPackSdk.getInstance().showSdkBbs(appGame.this);
						break;
					case Common.XUI_SDK_JOIN_QQ_GROUP:
						FunPackSdk.getInstance().joinQQGroup(appGame.this, data);
						break;
					case Common.XUI_SDK_SUBMIT_INFO: {
						// One JSON object yields both the role info and the kind, so the engine
						// sends a single string for each submit.
						JSONObject json = JSON.parseObject(data);
						GameRoleInfo roleInfo = json.toJavaObject(GameRoleInfo.class);
						String kind = json.getString("kind");
						// Comparing from the literal side lets a missing kind (null) fall through
						// to the log branch instead of throwing.
						if ("create".equals(kind)) {
							FunPackSdk.getInstance().submitCreateNewRoleData(appGame.this, roleInfo);
						}
						else if ("enter".equals(kind)) {
							FunPackSdk.getInstance().submitEnterGameData(appGame.this, roleInfo);
						}
						else if ("levelup".equals(kind)) {
							FunPackSdk.getInstance().submitRoleLevelUpData(appGame.this, roleInfo);
						}
						else {
							// An unknown kind is logged and nothing is submitted.
							LogUtil.i("OpenXUI submit kind not handled: " + kind);
						}
						break;
					}
					case Common.XUI_SDK_TRACK:
						FunPackSdk.getInstance().customEvent(data);
						break;
					case Common.XUI_SDK_CHECK_UPDATE:
						FunPackSdk.getInstance().checkUpdate(appGame.this);
						break;
					case Common.XUI_SDK_USER_AGREED:
						FunPackSdk.getInstance().userAgreed(appGame.this);
						break;
					case Common.XUI_SDK_USER_CENTER2:
						FunPackSdk.getInstance().showUserCenter(appGame.this);
						break;
					default:
						// Unknown codes are logged and otherwise ignored.
						LogUtil.i("OpenXUI not handled: " + opertype);
						break;
				}
			}
		});
	} //OpenXUI
	
	public void HideXUIProgressBarAsync()
	{
		runOnUiThread(new Runnable() {
			public void run() {
				// GONE also frees the bar's layout space; this runs on the UI thread because a
				// view may only be changed on the thread that made it.
				mProgressBar.setVisibility(View.GONE);
			}
		});
	}
} //appGame

/*
 * Static bridges from the engine to FunPackSdk, plus a listener that turns the SDK's login and
 * logout results into native engine calls. pay parses the JSON on the caller's thread and posts
 * only the SDK call; paySuccess runs entirely on the caller's thread. Every request uses
 * appGame.This, so appGame.onCreate must have run first.
 */
package com.torsatix.ark;

import android.os.Process;

import com.alibaba.fastjson.JSON;
import com.beldafen.superlib.FunPackSdk;
import com.beldafen.superlib.common.InitResult;
import com.beldafen.superlib.common.LoginResult;
import com.beldafen.superlib.common.OrderData;
import com.beldafen.superlib.common.PackSdkCode;
import com.beldafen.superlib.common.PayParams;
import com.beldafen.superlib.listener.IPackSdkListener;
import com.torsatix.util.LogUtil;

/**
 * The engine's requests to the pack SDK, and the SDK's results back to the engine. The engine
 * calls from its GL thread, so requests that show views run on the UI thread.
 */
public class SdkHelper
{
	public static void logout()
	{
		appGame.This.runOnUiThread(new Runnable() {
			public void run() {
				FunPackSdk.getInstance().logout(appGame.This);
			}
		});
	}
	
	public static void intoUcenter()
	{
		appGame.This.runOnUiThread(new Runnable() {
			public void run() {
				FunPackSdk.getInstance().intoUserCenter(appGame.This);
			}
		});
	}
	
	/**
	 * data is the engine's JSON of PayParams' fields, e.g. {"price":600,"cpOrderNo":"...",...}.
	 */
	public static void pay(String data)
	{
		// final so the Runnable can capture it; a malformed string makes fastjson throw here, on
		// the caller's thread, before anything is posted.
		final PayParams payParams = JSON.parseObject(data, PayParams.class);
		appGame.This.runOnUiThread(new Runnable() {
			public void run() {
				FunPackSdk.getInstance().pay(appGame.This, payParams);
			}
		});
	}
	
	public static void paySuccess(String data)
	{
		// Not posted to the UI thread, unlike the other requests.
		FunPackSdk.getInstance().gameReceivePaySuccess(JSON.parseObject(data, PayParams.class));
	}
	
	/**
	 * The game's listener of the SDK's results.
	 */
	static class PackSdkListener implements IPackSdkListener
	{
		public void onInitResult(int code, String msg, InitResult initResult)
		{
			LogUtil.i("onInitResult " + code + " " + msg);
		}
		
		public void onLoginResult(int code, String msg, LoginResult loginResult)
		{
			LogUtil.i("onLoginResult " + code + " " + msg);
			// Other codes, such as LOGIN_CANCEL, are only logged.
			if (code == PackSdkCode.LOGIN_SUCCESS)
			{
				LogUtil.i("nativeDo3rdLogin uid " + loginResult.getUid());
				// The engine gets uid, sid, channel name and extUid as byte arrays, in that order.
				GL2JNILib.nativeDo3rdLogin(bytes(loginResult.getUid()), bytes(loginResult.getSid()),
						bytes(appGame.This.getChannelInfo()), bytes(loginResult.getExtUid()));
			}
		}
		
		public void onLogoutResult(int code, String msg)
		{
			LogUtil.i("onLogoutResult " + code + " " + msg);
			if (code == PackSdkCode.LOGOUT_SUCCESS)
			{
				GL2JNILib.nativeNotifyMessage(Common.PNM_LOGOUT, 0, 0, 0);
			}
		}
		
		public void onPayResult(int code, String msg, OrderData orderData)
		{
			LogUtil.i("onPayResult " + code + " " + msg);
		}
		
		/**
		 * A player who refuses the agreement cannot play: the game closes.
		 */
		public void onAgreementResult(int code, String msg)
		{
			LogUtil.i("onAgreementResult " + code + " " + msg);
			if (code == PackSdkCode.AGREEMENT_NO)
			{
				// finish removes the activity, then killProcess ends the whole process at once.
				appGame.This.finish();
				Process.killProcess(Process.myPid());
			}
		}
		
		private static byte[] bytes(String value)
		{
			// null becomes an empty array, so the native call always gets an array; text is
			// encoded in the platform's default charset.
			return value == null ? new byte[0] : value.getBytes();
		}
	} //PackSdkListener
} //SdkHelper

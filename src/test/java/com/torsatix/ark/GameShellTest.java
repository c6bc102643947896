/*
 * Robolectric tests of the game shell as appGame starts it: the start-up views and splash order,
 * the engine's OpenXUI commands reaching the pack SDK, the native text input, device and network
 * facts read back through GL2JNILib, and the progress bar and restart. Results are mostly checked
 * as log lines, searched by substring in ShadowLog, so a changed log message breaks these tests.
 * The shared FunPackSdk's channel is cleared before each test so init loads the channel named in
 * the assets.
 */
package com.torsatix.ark;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.beldafen.superlib.FunPackSdk;
import com.beldafen.superlib.common.PackSdkCode;
import com.zeus.ysdk.YSDK;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * What the game shell does, each through appGame as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
	/**
	 * The activity under test and its content view, both set by launch.
	 */
	appGame game;
	ViewGroup content;

	@Before
	public void clearChannel() throws Exception {
		// FunPackSdk keeps its channel across tests: clear it so init takes the one in assets.
		Field channel = FunPackSdk.class.getDeclaredField("channelSdk");
		channel.setAccessible(true);
		channel.set(FunPackSdk.getInstance(), null);
	}

	void launch() {
		// setup runs create through visible, so the splash has already played out before any test
		// step.
		game = Robolectric.buildActivity(appGame.class).setup().get();
		content = game.findViewById(android.R.id.content);
	}

	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static boolean logged(String text) {
		// Scans every log line of any tag since the test began; a match anywhere counts, so an
		// earlier line can satisfy a later check.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.msg.contains(text)) return true;
		}
		return false;
	}

	static String text(byte[] bytes) {
		// Decodes with the platform default charset, matching the getBytes() used in the
		// assertions.
		return new String(bytes);
	}

	@Test
	public void startsTheGame() {
		// Create only, so the state right after onCreate can be checked before start and visible
		// play the splash.
		ActivityController<appGame> controller = Robolectric.buildActivity(appGame.class).create();
		content = controller.get().findViewById(android.R.id.content);
		// The engine view is the first child, the progress bar second, and the splash overlay
		// last, with its logo shown and notice hidden.
		assertSame(controller.get().GetView(), content.getChildAt(0));
		assertTrue(content.getChildAt(1) instanceof ProgressBar);
		assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());
		ViewGroup splash = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		assertEquals(View.VISIBLE, splash.getChildAt(0).getVisibility());
		assertEquals(View.GONE, splash.getChildAt(1).getVisibility());
		// The agreement and init results are already logged during onCreate.
		assertTrue(logged("onAgreementResult " + PackSdkCode.AGREEMENT_OK));
		assertTrue(logged("onInitResult " + PackSdkCode.INIT_SUCCESS + " INIT_SUCCESS"));
		// Once shown, Robolectric draws the splash's frames to their end: logo 3 s, notice 3 s.
		long start = SystemClock.uptimeMillis();
		controller.start().postCreate(null).resume().visible();
		// The animation frames move the clock, so at least 6 s pass within these lifecycle calls.
		assertTrue(SystemClock.uptimeMillis() - start >= 6000);
		assertNull(splash.getParent());
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) lines.add(item.msg);
		// Required log order: the logo's animation ends, the splash notice starts, the overlay is
		// removed, then the notice ends.
		int logoEnd = lines.indexOf("start onAnimationEnd");
		assertTrue(logoEnd >= 0 && logoEnd < lines.indexOf("splash start"));
		assertTrue(lines.indexOf("splash start") < lines.indexOf("remove splash view."));
		assertTrue(lines.indexOf("remove splash view.") < lines.indexOf("splash end"));
		// The progress bar is still shown after the splash is gone.
		assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());
	}

	@Test
	public void engineToSdk() {
		launch();
		// OpenXUI with the login id opens the login choice; the QQ choice is then made directly on
		// YSDK.
		GL2JNILib.OpenXUI(Common.XUI_SDK_LOGIN, null);
		// the login dialog's QQ choice
		YSDK.getInstance().login(YSDK.LOGIN_TYPE_QQ);
		idle(2);
		// After login succeeds, the uid is passed on to the native side, as the nativeDo3rdLogin
		// line shows.
		assertTrue(logged("onLoginResult " + PackSdkCode.LOGIN_SUCCESS));
		assertTrue(logged("nativeDo3rdLogin uid "));
		GL2JNILib.OpenXUI(Common.XUI_SDK_LOGOUT, null);
		assertTrue(logged("onLogoutResult " + PackSdkCode.LOGOUT_SUCCESS));
		GL2JNILib.OpenXUI(Common.XUI_SDK_USER_CENTER, null);
		// the official channel's user center does nothing: it is reached when no check refuses it
		assertFalse(logged("instance is null"));
		// The engine's pay request as JSON; cpOrderNo becomes the order's orderId in the logged
		// order.
		String pay = "{\"price\":600,\"cpOrderNo\":\"cp-7\",\"productId\":\"gem60\",\"productName\":\"60 gems\"}";
		GL2JNILib.OpenXUI(Common.XUI_SDK_PAY, pay);
		idle(2);
		assertTrue(logged("\"orderId\":\"cp-7\",\"price\":600"));
		// The official channel is expected to report PAY_FAILUER, spelled as the code has it.
		assertTrue(logged("onPayResult " + PackSdkCode.PAY_FAILUER));
		// Confirming a received payment forwards to gameReceivePaySuccess.
		GL2JNILib.OpenXUI(Common.XUI_PAY_SUCCESS, pay);
		assertTrue(logged("gameReceivePaySuccess"));

		// appGame.OpenXUI's table
		GL2JNILib.OpenXUI(Common.XUI_SDK_OPENURL, "http://127.0.0.1/event");
		// loaded searches the whole decor view tree for a WebView showing the page.
		assertTrue(loaded(game.getWindow().getDecorView(), "http://127.0.0.1/event"));
		GL2JNILib.OpenXUI(Common.XUI_SDK_OPENURL_DEF, "http://127.0.0.1/apk");
		// OPENURL_DEF hands the link to another activity rather than a panel.
		assertEquals("http://127.0.0.1/apk", shadowOf(game).getNextStartedActivity().getDataString());
		GL2JNILib.OpenXUI(Common.XUI_SDK_JOIN_QQ_GROUP, "mqqapi://group/42");
		assertEquals("mqqapi://group/42", shadowOf(game).getNextStartedActivity().getDataString());
		// Submit info dispatches on kind: levelup reports the role level, and an unknown kind is
		// logged and dropped.
		GL2JNILib.OpenXUI(Common.XUI_SDK_SUBMIT_INFO, "{\"kind\":\"levelup\",\"roleLevel\":\"12\",\"roleId\":\"r1\"}");
		assertTrue(logged("onUserLv 12"));
		GL2JNILib.OpenXUI(Common.XUI_SDK_SUBMIT_INFO, "{\"kind\":\"rename\"}");
		assertTrue(logged("submit kind not handled: rename"));
		GL2JNILib.OpenXUI(Common.XUI_SDK_TRACK, "boss_down");
		assertTrue(logged("customEvent eventId ===>boss_down"));
		GL2JNILib.OpenXUI(Common.XUI_SDK_USER_AGREED, null);
		assertTrue(logged("userAgreed"));
		// These calls must be reached without a null-channel refusal, and BBS is handled by the
		// table. XUI_CHECK_UPGRADE is not, and falls through to the not-handled log.
		GL2JNILib.OpenXUI(Common.XUI_SDK_USER_CENTER2, null);
		assertTrue(logged("showUserCenter"));
		GL2JNILib.OpenXUI(Common.XUI_SDK_BBS, null);
		GL2JNILib.OpenXUI(Common.XUI_SDK_CHECK_UPDATE, null);
		assertFalse(logged("instance is null"));
		assertFalse(logged("not handled: " + Common.XUI_SDK_BBS));
		GL2JNILib.OpenXUI(Common.XUI_CHECK_UPGRADE, null);
		assertTrue(logged("OpenXUI not handled: " + Common.XUI_CHECK_UPGRADE));
	}

	/**
	 * Depth-first search for any WebView whose last loaded URL equals url; a leaf that is neither
	 * a WebView nor a group ends that branch.
	 */
	static boolean loaded(View view, String url) {
		if (view instanceof WebView) return url.equals(shadowOf((WebView) view).getLastLoadedUrl());
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (loaded(((ViewGroup) view).getChildAt(i), url)) return true;
		}
		return false;
	}

	@Test
	public void textInput() {
		launch();
		// The style JSON turns on password input, and font-color -65536 is the int 0xFFFF0000,
		// opaque red; showKeyboard posts its work, hence idle(0).
		GL2JNILib.showKeyboard(1, "ab", 5, 10, 20, 200, 40, "{\"is-password\":1,\"font-size\":24,\"font-color\":-65536}");
		idle(0);
		KeyboardEditText field = GL2JNILib.mKeyboardHandler.mEditTextCtrl;
		assertEquals(View.VISIBLE, field.mFrameLayout.getVisibility());
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType());
		assertEquals(0xFFFF0000, field.getCurrentTextColor());
		// maxLength 5 lets 10 units in: a Chinese character takes two
		field.getText().append("中文defgh");
		// Trace: ab is 2 units, 中文 adds 4 and defg adds 4, reaching 10; h would make 11 and is
		// dropped, leaving ab中文defg.
		assertArrayEquals("ab中文defg".getBytes(), GL2JNILib.getKeyboardText());
		// Enter hides the field, marks the input as returned and logs onKey return.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		idle(0);
		assertEquals(View.GONE, field.mFrameLayout.getVisibility());
		assertTrue(GL2JNILib.mKeyboardHandler.isReturn());
		assertTrue(logged("onKey return"));

		// A null style falls back to plain text input, and the Done action also hides the field.
		GL2JNILib.showKeyboard(1, "", 5, 0, 0, 100, 40, null);
		idle(0);
		assertEquals(View.VISIBLE, field.mFrameLayout.getVisibility());
		assertEquals(InputType.TYPE_CLASS_TEXT, field.getInputType());
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle(0);
		assertEquals(View.GONE, field.mFrameLayout.getVisibility());

		GL2JNILib.showKeyboard(1, "", 5, 0, 0, 100, 40, null);
		// A show at once followed by a show flag of 0, before idling, must end hidden, so the
		// posted steps take effect in call order.
		GL2JNILib.showKeyboard(0, null, 0, 0, 0, 0, 0, null);
		idle(0);
		assertEquals(View.GONE, field.mFrameLayout.getVisibility());
		GL2JNILib.showKeyboard(1, "", 5, 0, 0, 100, 40, null);
		// hideKeyboard after a show likewise ends hidden.
		GL2JNILib.hideKeyboard();
		idle(0);
		assertEquals(View.GONE, field.mFrameLayout.getVisibility());
	}

	@Test
	public void deviceFacts() throws Exception {
		launch();
		Context app = RuntimeEnvironment.getApplication();
		// The device id is read from ANDROID_ID.
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 2048 MiB total and 512 MiB available; the expected strings go through the same Formatter
		// call.
		memory.totalMem = 2048L << 20;
		memory.availMem = 512L << 20;
		shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		// Blocks: 100 total, 50 free, 25 available. device_sd_free must equal 25 blocks, so the
		// available count is the one read.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 25);
		String device = "Android " + Build.VERSION.RELEASE + ", API " + Build.VERSION.SDK_INT;
		// device_info joins the device name, Android release, API level and channel name, with
		// every space written as %20; device_name is URL-encoded instead.
		String info = (GL2JNILib.getDeviceName() + " (Android " + Build.VERSION.RELEASE + ",API " + Build.VERSION.SDK_INT
				+ ")(" + FunPackSdk.getInstance().getChannelName() + ")").replace(" ", "%20");
		// Each pair is a name for GetStringResourceByName and its expected text; the name doubles
		// as the failure message.
		String[][] expected = {
			{ "os_version", device }, { "os_platform", System.getProperty("os.version") },
			{ "device_name", URLEncoder.encode(GL2JNILib.getDeviceName(), "utf-8") }, { "device_info", info },
			{ "device_id", "a1b2c3" }, { "version", "1.0" }, { "device_cpu", Build.CPU_ABI },
			{ "device_mem_all", Formatter.formatFileSize(app, 2048L << 20) },
			{ "device_mem_free", Formatter.formatFileSize(app, 512L << 20) },
			{ "device_sd_free", Formatter.formatFileSize(app, 25L * ShadowStatFs.BLOCK_SIZE) },
			{ "doc_path", game.getFilesDir().getAbsolutePath() },
		};
		for (String[] pair : expected) {
			assertEquals(pair[0], pair[1], text(GL2JNILib.GetStringResourceByName(pair[0])));
		}
		assertEquals(device, text(GL2JNILib.GetOsSettingsByName("os_version")));
		assertEquals(GL2JNILib.getDeviceName(), text(GL2JNILib.GetOsSettingsByName("device_name")));
		assertEquals(info, text(GL2JNILib.GetOsSettingsByName("device_info")));
		assertEquals("a1b2c3", text(GL2JNILib.GetOsSettingsByName("device_id")));
		// The same names through GetOsSettingsByName: device_name comes back raw rather than
		// encoded, and version is empty here though the string resource gives 1.0.
		assertEquals("", text(GL2JNILib.GetOsSettingsByName("version")));

		// the receivers feed the status bar and network facts
		game.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 50));
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.5.7"));
		shadowOf(wifi).setMacAddress("0a:1b:2c:3d:4e:5f");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		// Half signal strength reads as level 2.
		ShadowWifiManager.setSignalLevelInPercent(0.5f);
		game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle(0);
		// Battery level 30 of scale 50 gives 60 percent. STATUS_BAR_INFO packs that percent from
		// bit 16 up, the signal level in bits 8 to 15 and the network type below: 60<<16 + 2<<8 +
		// TYPE_WIFI.
		assertEquals((60 << 16) + (2 << 8) + DeviceHelper.TYPE_WIFI, GL2JNILib.GetOsValueByName(DeviceHelper.STATUS_BAR_INFO));
		assertEquals(0, GL2JNILib.GetOsValueByName("battery"));
		assertEquals(DeviceHelper.TYPE_WIFI, GL2JNILib.getNetworkType());
		assertEquals("192.168.5.7", text(GL2JNILib.getNetworkIp()));
		assertEquals("0a:1b:2c:3d:4e:5f", text(GL2JNILib.getNetworkMac()));
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
		game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle(0);
		// On LTE the low byte is TYPE_MOBILE_4G and the signal byte is 0, while getNetworkType
		// reports the broader TYPE_MOBILE.
		assertEquals((60 << 16) + DeviceHelper.TYPE_MOBILE_4G, GL2JNILib.GetOsValueByName(DeviceHelper.STATUS_BAR_INFO));
		assertEquals(DeviceHelper.TYPE_MOBILE, GL2JNILib.getNetworkType());
		shadowOf(connectivity).setActiveNetworkInfo(null);
		game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle(0);
		assertEquals(DeviceHelper.TYPE_NO_NETWORK, GL2JNILib.getNetworkType());
		// With no active network only the battery part remains.
		assertEquals(60 << 16, GL2JNILib.GetOsValueByName(DeviceHelper.STATUS_BAR_INFO));

		assertEquals(game.getApplicationInfo().sourceDir, text(GL2JNILib.getApkPath()));
		assertEquals("1.0", GL2JNILib.getVerName());
		assertEquals("1.0", text(GL2JNILib.getGameVersionName()));
		assertEquals("com.torsatix.ark", text(GL2JNILib.getGamePackageName()));
		// Free space is the available block count times the block size, as for device_sd_free.
		assertEquals(25L * ShadowStatFs.BLOCK_SIZE, GL2JNILib.getFreeMemory(Environment.getExternalStorageDirectory()));
		// The channel_info asset names the channel class that init loads.
		assertTrue(new String(GL2JNILib.getAssets().open("channel_info").readAllBytes()).contains("channelClass"));
	}

	@Test
	public void hideBarAndRestart() {
		launch();
		View bar = content.getChildAt(1);
		// APT_DOWNLOADING shows the progress bar and APT_HIDE hides it; both post their work,
		// hence idle(0).
		GL2JNILib.displaySplash(Common.APT_DOWNLOADING);
		idle(0);
		assertEquals(View.VISIBLE, bar.getVisibility());
		GL2JNILib.displaySplash(Common.APT_HIDE);
		idle(0);
		assertEquals(View.GONE, bar.getVisibility());

		// Drains intents started earlier so the next one read is the restart's.
		while (shadowOf(game).getNextStartedActivity() != null) {
		}
		GL2JNILib.Restart();
		Intent restart = shadowOf(game).getNextStartedActivity();
		assertEquals(appGame.class.getName(), restart.getComponent().getClassName());
		// The restart starts appGame in a new, cleared task and then kills this process.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}

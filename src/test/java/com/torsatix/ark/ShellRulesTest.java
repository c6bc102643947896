/*
 * Robolectric tests fix the shell's rules: how the input filter counts and cuts text, how the
 * keyboard handler keeps, ends and resets a request, how the status-bar value is packed, how the
 * device name is built, which string lookups fall back to resources, and how refusing the user
 * agreement ends the game. Tests that read GL2JNILib's static keyboard handler or the app's
 * resources launch appGame first.
 */
package com.torsatix.ark;

import static org.junit.Assert.*;

import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.SpannedString;
import android.view.KeyEvent;

import com.beldafen.superlib.FunPackSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowProcess;

/**
 * The rules the shell rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellRulesTest {

	static appGame launch() {
		// setup() drives the activity through create, start and resume, so the returned appGame is
		// fully running when the test touches it.
		return Robolectric.buildActivity(appGame.class).setup().get();
	}

	@Test
	public void englishCharFilterCutsAtTheLimit() {
		// With a limit of 6 the assertions show an ASCII letter costs 1 unit and a Chinese
		// character 2. As with any InputFilter, null accepts the source unchanged and a returned
		// string replaces it with only the part that fits.
		EnglishCharFilter filter = new EnglishCharFilter(6);
		// "abcd" leaves 2 units: one Chinese character, nothing after it
		assertEquals("中", filter.filter("中文x", 0, 3, new SpannedString("abcd"), 4, 4).toString());
		// "abc中" already costs 3 + 2 = 5 units, so 1 is left and only the "x" of "xy" is kept.
		assertEquals("x", filter.filter("xy", 0, 2, new SpannedString("abc中"), 4, 4).toString());
		// 4 + 2 lands exactly on 6, so the whole source fits and null is returned.
		assertNull(filter.filter("ab", 0, 2, new SpannedString("abcd"), 4, 4));
		// the replaced range frees its units
		assertNull(filter.filter("中", 0, 1, new SpannedString("abcdef"), 0, 2));
		// 5 units are used and 1 is left, but a Chinese character needs 2, so an empty string
		// rejects the input rather than null accepting it.
		assertEquals("", filter.filter("中", 0, 1, new SpannedString("abcde"), 5, 5).toString());
	}

	@Test
	public void keyboardHandlerRules() {
		launch();
		KeyboardHandler handler = GL2JNILib.mKeyboardHandler;
		// The second argument is the length limit. With 3, "ab" plus "c" fills it and the later
		// "d" is dropped.
		handler.show("ab", 3, false, 0, 0, 100, 40, "", 0, -1);
		// a later show of the same request keeps the first limit
		handler.show("ab", 9, false, 0, 0, 100, 40, "", 0, -1);
		assertTrue(handler.isRequired());
		handler.onKey('c', 0);
		handler.onKey('d', 0);
		assertEquals("abc", handler.getValue());
		handler.onKey(0, KeyEvent.KEYCODE_DEL);
		// A key code that comes with a zero character adds nothing, so the value stays "ab" after
		// the delete.
		handler.onKey(0, KeyEvent.KEYCODE_A);
		assertEquals("ab", handler.getValue());
		// Back ends the request: the return flag is set and the handler no longer reports input as
		// required.
		handler.onKey(0, KeyEvent.KEYCODE_BACK);
		assertTrue(handler.isReturn());
		assertFalse(handler.isRequired());
		// onPause empties both the handler's value and the bytes GL2JNILib.getKeyboardText hands
		// out.
		handler.onPause();
		assertEquals("", handler.getValue());
		assertArrayEquals(new byte[0], GL2JNILib.getKeyboardText());
		// After the pause a new show is a new request: its limit of 9 applies and the return flag
		// starts cleared again.
		handler.show("xy", 9, false, 0, 0, 100, 40, "", 0, -1);
		handler.onKey('z', 0);
		assertEquals("xyz", handler.getValue());
		assertFalse(handler.isReturn());
	}

	@Test
	public void statusBarBits() {
		DeviceHelper device = DeviceHelper.createInstance();
		device.setBatteryLevel(80);
		device.setWifiLevel(3);
		device.setNetworkType(DeviceHelper.TYPE_WIFI);
		device.mHasWifi = true;
		assertEquals(5243650, GL2JNILib.GetOsValueByName(DeviceHelper.STATUS_BAR_INFO));
		// without wifi the low bits hold the mobile type
		device.mHasWifi = false;
		device.setMobileType(TelephonyManager.NETWORK_TYPE_EDGE);
		// The battery level sits from bit 16 up (80 << 16) and, without wifi, the mobile type
		// fills the low bits.
		assertEquals((80 << 16) + DeviceHelper.TYPE_MOBILE_2G, GL2JNILib.GetOsValueByName(DeviceHelper.STATUS_BAR_INFO));
		device.setMobileType(TelephonyManager.NETWORK_TYPE_HSPAP);
		// HSPAP is counted as 3G.
		assertEquals(DeviceHelper.TYPE_MOBILE_3G, device.getMobileType());
		device.setMobileType(TelephonyManager.NETWORK_TYPE_NR);
		// NR maps to no mobile type here, so only the battery bits remain.
		assertEquals(80 << 16, GL2JNILib.GetOsValueByName(DeviceHelper.STATUS_BAR_INFO));
	}

	@Test
	public void deviceNameCapitalizes() {
		ShadowBuild.setManufacturer("samsung");
		ShadowBuild.setModel("SM-G900");
		// The manufacturer is capitalized and joined to the model with "_", and the model is kept
		// as given.
		assertEquals("Samsung_SM-G900", GL2JNILib.getDeviceName());
		ShadowBuild.setManufacturer("lg");
		ShadowBuild.setModel("lg g3 beat");
		// When the model already begins with the manufacturer, the model alone is used with each
		// word capitalized, and no "_" is added.
		assertEquals("Lg G3 Beat", GL2JNILib.getDeviceName());
		ShadowBuild.setModel("Nexus 5");
		// "Nexus 5" does not begin with "lg", so the prefix form comes back.
		assertEquals("Lg_Nexus 5", GL2JNILib.getDeviceName());
	}

	@Test
	public void stringFallback() {
		launch();
		// names the device does not answer are looked up as string resources, "" when none
		assertEquals("ark", new String(GL2JNILib.GetStringResourceByName("app_name")));
		assertEquals("", new String(GL2JNILib.GetStringResourceByName("no_such_name")));
		// Settings lookups do not fall back to string resources: a resource name still gives "".
		assertEquals("", new String(GL2JNILib.GetOsSettingsByName("app_name")));
	}

	@Test
	public void refusedAgreementClosesTheGame() {
		appGame game = launch();
		FunPackSdk.getInstance().showUserAgreement(game, "http://127.0.0.1/p", "http://127.0.0.1/u", null);
		// A first refusal leaves the game running and leads on to the exit confirmation, whose
		// button is pressed next.
		game.findViewById(id(game, "btn_dialog_no")).performClick();
		assertFalse(game.isFinishing());
		game.findViewById(id(game, "btn_dialog_yes_exit")).performClick();
		assertTrue(game.isFinishing());
		// Confirming both finishes the activity and kills the process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	static int id(appGame game, String name) {
		// getIdentifier returns 0 when no id of that name exists in the package.
		return game.getResources().getIdentifier(name, "id", game.getPackageName());
	}
}

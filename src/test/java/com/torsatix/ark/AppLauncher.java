/*
 * Runs appGame under Robolectric with every log line sent to standard output, then moves the main
 * looper 7 s on so start-up and the splash play out.
 */
package com.torsatix.ark;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric and prints its log:
 * mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(appGame.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
	}
}

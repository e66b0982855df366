/*
 * Base for the Robolectric tests. Before each test it gives the device an ANDROID_ID, runs
 * AsyncTasks inline, resets the interstitial show count and points the HTTP proxy at a port that
 * was just freed. Subclasses then drive screens with open, menu, screen, click and idle, and read
 * labels with text. goOffline and useProxy change network conditions during a test.
 */
package com.elvemex.chekung2014;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the app under Robolectric, with the player server pointed at this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * The application context, set again before each test.
	 */
	Context context;

	@Before
	public void setUpHost() throws IOException {
		context = RuntimeEnvironment.getApplication();
		// The player's device_id is checked against this value.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
		// The player sync runs where it is started, so a test sees its whole outcome.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// A static counter, so it must be zeroed or shows from earlier tests would add up.
		ShadowInterstitialAd.shows = 0;
		// Nothing listens on a port just closed: the sync fails at once unless a test serves it.
		try (ServerSocket socket = new ServerSocket(0)) {
			useProxy(socket.getLocalPort());
		}
	}

	static void useProxy(int port) {
		// These are JVM-wide system properties, so every HttpURLConnection afterwards, including
		// those JSONParser opens, goes through this proxy.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// From here on, getActiveNetworkInfo returns null for the rest of the test.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	static <T extends Activity> T open(Class<T> activity, Intent intent) {
		// setup drives create, start, resume and visible, so the activity is ready for clicks.
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	MainActivity menu() {
		return open(MainActivity.class, new Intent(context, MainActivity.class));
	}

	Intent screen(Class<?> activity, int tc) {
		// tc travels as the "LangChosen" int extra; the tests use 0 for the ib_sc script and 1 for
		// the ib_tc script.
		return new Intent(context, activity).putExtra("LangChosen", tc);
	}

	static void idle(long millis) {
		// Runs the main-looper tasks due within millis of simulated time, so a delay such as 2300
		// ms passes without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// idle(0) runs whatever the click posted for immediate execution.
		idle(0);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		// Looks up from the decor view so any view in the window is found.
		return text(activity.getWindow().getDecorView(), id);
	}
}

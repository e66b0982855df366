package com.elvemex.chekung2014;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start on its host, Robolectric: does what a launcher does, presses the splash's enter
 * button and prints what the main menu shows. Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	static Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// A device has an id of its own; this host gets one, for the player sync.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-host");

		Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		splash.findViewById(R.id.ib_logo).performClick();
		Activity menu = launch(shadowOf(splash).getNextStartedActivity());
		// The player sync runs in the background behind the loading overlay.
		for (int i = 0; i < 300 && menu.findViewById(R.id.rl_loading).getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}

		System.out.println("Main menu:");
		for (int id : MainMenuTest.LABELS) {
			System.out.println("  " + ((TextView) menu.findViewById(id)).getText());
		}
	}
}

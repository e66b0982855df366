/*
 * Opens each text screen in both scripts and compares its text with the string resource for that
 * script. It also checks that the stick list has 101 titles in the chosen script and that tapping
 * one opens the details screen. The tapped stick's index and the script go with it.
 */
package com.elvemex.chekung2014;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

public class TextScreensTest extends AppTest {

	/**
	 * The resource is looked up by name at run time, and the name is also the assertion message,
	 * so a failure names the string that differed.
	 */
	private void assertShows(Class<? extends Activity> screen, int tc, int view, String name) {
		Activity activity = open(screen, screen(screen, tc));
		String string = context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
		assertEquals(name, string, text(activity, view));
	}

	@Test
	public void eachTextScreenShowsTheStringOfItsScript() {
		// Index 0 is simplified and 1 is traditional; for tc 1, for example, the first name built
		// is "btn_tc03_AboutDetails".
		String[] script = { "sc", "tc" };
		for (int tc = 0; tc < 2; tc++) {
			String s = script[tc];
			assertShows(btn_tc03Activity.class, tc, R.id.tv_aboutwongtaisindetails, "btn_" + s + "03_AboutDetails");
			assertShows(btn_tc03Activity.class, tc, R.id.tv_openinghour, "openinghours_" + s);
			assertShows(btn_tc03Activity.class, tc, R.id.tv_map, "btn_" + s + "map");
			assertShows(btn_tc04Activity.class, tc, R.id.tv_praydetails, "btn_" + s + "04_PrayDetails");
			assertShows(btn_tc06Activity.class, tc, R.id.tv_spell01, "btn_" + s + "06_spell01");
			assertShows(btn_tc07Activity.class, tc, R.id.tv_spell02, "btn_" + s + "07_spell02");
			assertShows(btn_tc08Activity.class, tc, R.id.tv_spell03, "btn_" + s + "08_spell03");
		}
	}

	@Test
	public void stickListScreenListsTheTitlesOfItsScriptAndOpensTheTappedStick() {
		ListTitle[][] titles = { AllConstants.itemsSC, AllConstants.items };
		for (int tc = 0; tc < 2; tc++) {
			btn_tc02Activity screen = open(btn_tc02Activity.class, screen(btn_tc02Activity.class, tc));
			ListView list = screen.findViewById(R.id.listView1);
			// 101 entries means indices 0 to 100; populateItems is needed before getChildAt
			// returns rows.
			assertEquals(101, list.getAdapter().getCount());
			shadowOf(list).populateItems();
			assertEquals(titles[tc][2].title, text(list.getChildAt(2), R.id.txtTitle));

			// Tapping the last row, 100, must pass that index as NumberChosen and the screen's
			// script as LangChosen.
			shadowOf(list).performItemClick(100);
			Intent details = shadowOf(screen).getNextStartedActivity();
			assertEquals(btn_tc01Activity.class.getName(), details.getComponent().getClassName());
			assertEquals(100, details.getIntExtra("NumberChosen", -1));
			assertEquals(tc, details.getIntExtra("LangChosen", -1));
		}
	}
}

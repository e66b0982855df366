package com.elvemex.chekung2014;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

public class TextScreensTest extends AppTest {

	private void assertShows(Class<? extends Activity> screen, int tc, int view, String name) {
		Activity activity = open(screen, screen(screen, tc));
		String string = context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
		assertEquals(name, string, text(activity, view));
	}

	@Test
	public void eachTextScreenShowsTheStringOfItsScript() {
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
}

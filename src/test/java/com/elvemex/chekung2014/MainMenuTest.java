/*
 * Tests the main menu screen: labels in both scripts, the logo overlay and the promo web page. It
 * also covers the stick list and its interstitial, the text panels and the back key, and the store
 * and info buttons both online and offline. LABELS lists the fifteen label views in the order of
 * each row of AllConstants.ib_mm_btn_txt, and AppStart prints them in that order.
 */
package com.elvemex.chekung2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MainMenuTest extends AppTest {

	/**
	 * The order must match AllConstants.ib_mm_btn_txt[tc], because assertLabels compares by index.
	 */
	static final int[] LABELS = { R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7,
			R.id.tv_8, R.id.tv_9, R.id.tv_ma_ck, R.id.tv_ma_nine, R.id.tv_ma_gy, R.id.tv_ma_zhuge, R.id.tv_support,
			R.id.tv_disclaim };

	static void assertLabels(MainActivity main, int tc) {
		for (int i = 0; i < LABELS.length; i++) {
			assertEquals(AllConstants.ib_mm_btn_txt[tc][i], text(main, LABELS[i]));
		}
	}

	static boolean shown(MainActivity main, int id) {
		return main.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void menuShowsItsLabelsInEitherScriptAndThePromoPage() {
		MainActivity main = menu();
		// The menu opens in script 1; ib_sc switches to 0 and ib_tc back to 1.
		assertLabels(main, 1);
		click(main, R.id.ib_sc);
		assertLabels(main, 0);
		click(main, R.id.ib_tc);
		assertLabels(main, 1);

		// The logo overlay is up at start and gone after 7000 ms of looper time.
		assertTrue(shown(main, R.id.rl_logo));
		idle(7000);
		assertFalse(shown(main, R.id.rl_logo));

		WebView wv = main.findViewById(R.id.wv);
		assertEquals("https://www.promo-host.example/apps/html/promote_gd.html", shadowOf(wv).getLastLoadedUrl());
		// A tapped link is handled outside the page: the client returns true and starts an
		// ACTION_VIEW intent for the URL.
		assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "https://www.promo-host.example/x"));
		Intent link = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("https://www.promo-host.example/x", link.getDataString());
		// A link that no installed app opens leaves the page as it is.
		shadowOf(main.getApplication()).checkActivities(true);
		assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "unknown:link"));
	}

	/**
	 * The shadow counts shows in ShadowInterstitialAd.shows, which setUpHost zeroes.
	 */
	@Test
	@Config(shadows = ShadowInterstitialAd.class)
	public void stickListShowsTheTitlesOfTheScriptAndOpensTheTappedStick() {
		MainActivity main = menu();
		click(main, R.id.ib_sc);
		// Tile 2 swaps the menu buttons for the list, titled with the tile's own label in the
		// current script.
		click(main, R.id.imageButton2);
		assertTrue(shown(main, R.id.lv_main));
		assertFalse(shown(main, R.id.rl_menu_btns));
		assertEquals(AllConstants.ib_mm_btn_txt[0][1], text(main, R.id.tv_main_listview_title));
		ListView list = main.findViewById(R.id.lv_main);
		// There are 101 sticks; in script 0 the number label uses 签, as in "第1签".
		assertEquals(101, list.getAdapter().getCount());
		shadowOf(list).populateItems();
		assertEquals("第1签", text(list.getChildAt(0), R.id.txtNumber));
		assertEquals(AllConstants.itemsSC[0].title, text(list.getChildAt(0), R.id.txtTitle));

		shadowOf(list).performItemClick(7);
		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(btn_tc01Activity.class.getName(), details.getComponent().getClassName());
		// NumberChosen is the tapped position itself, here 7, and LangChosen is the current
		// script.
		assertEquals(7, details.getIntExtra("NumberChosen", -1));
		assertEquals(0, details.getIntExtra("LangChosen", -1));

		click(main, R.id.ib_main_listview_close);
		assertTrue(shown(main, R.id.rl_menu_btns));
		// Closing returns to the buttons; the second opening below counts as a second show.
		assertFalse(shown(main, R.id.rl_main_listview));
		// Each opening of the list shows a new interstitial.
		click(main, R.id.imageButton2);
		assertEquals(2, ShadowInterstitialAd.shows);
	}

	@Test
	public void textPanelsShowTheirTextAndCloseOrBackReturnsToTheMenu() {
		MainActivity main = menu();
		click(main, R.id.imageButton3);
		assertTrue(shown(main, R.id.rl_main_text));
		assertFalse(shown(main, R.id.rl_menu_btns));
		// In script 1, tile 3 fills the panel with the about title and text.
		assertEquals(context.getString(R.string.btn_tc03_AboutDetails_title), text(main, R.id.tv_main_text_title));
		assertEquals(context.getString(R.string.btn_tc03_AboutDetails), text(main, R.id.tv_main_text_detail));
		click(main, R.id.ib_main_text_close);
		assertTrue(shown(main, R.id.rl_menu_btns));
		assertFalse(shown(main, R.id.rl_main_text));

		click(main, R.id.ib_sc);
		click(main, R.id.imageButton4);
		// In script 0, tile 4 shows the simplified prayer text.
		assertEquals(context.getString(R.string.btn_sc04_PrayDetails), text(main, R.id.tv_main_text_detail));
		// Back while a panel is open closes the panel, returns true and keeps the activity
		// running.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(shown(main, R.id.rl_menu_btns));
		assertFalse(shown(main, R.id.rl_main_text));
		assertFalse(main.isFinishing());

		// Back on the menu asks first.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		// The quit prompt follows the current script, here 0.
		assertEquals(context.getString(R.string.really_quit_sc), shadowOf(quit).getMessage().toString());
		assertFalse(main.isFinishing());
		// Only the positive button finishes the activity.
		quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(main.isFinishing());
	}

	private static String store(String app) {
		// A Play store details URI for the package name.
		return "market://details?id=" + app;
	}

	/**
	 * Confirms the latest MaterialDialog and runs whatever its action posts.
	 */
	private static void positive() {
		((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
		idle(0);
	}

	@Test
	public void storeButtonsOpenTheStorePageOnlineAndWarnOffline() {
		MainActivity main = menu();
		// A static in AllConstants, read when the dialog is built; 2 gives the English title "Rate
		// us".
		AllConstants.detected_lang = 2;
		click(main, R.id.imageButton6);
		assertEquals("Rate us", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
		positive();
		// Rate asks first, and confirming opens this app's store page.
		assertEquals(store("com.elvemex.chekung2014"), shadowOf(main).getNextStartedActivity().getDataString());
		click(main, R.id.imageButton8);
		positive();
		// imageButton8 also confirms first, then opens the page for appName[4].
		assertEquals(store(AllConstants.appName[4]), shadowOf(main).getNextStartedActivity().getDataString());
		int[] others = { R.id.ib_chekung, R.id.ib_ninepersonalty, R.id.ib_guanyin, R.id.ib_zhuge };
		String[] apps = { "com.elvemex.cj", "com.elvemex.ninepersonalty", "com.elvemex.wongtaisin2014", "com.elvemex.zhuge" };
		// The four sister-app buttons open their store pages without a dialog.
		for (int i = 0; i < others.length; i++) {
			click(main, others[i]);
			assertEquals(store(apps[i]), shadowOf(main).getNextStartedActivity().getDataString());
		}

		click(main, R.id.ib_disclaim);
		// The disclaimer text is in script 1, the current one.
		assertEquals(context.getString(R.string.disclaim_details_tc),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		goOffline();
		String noInternet = "此功能需要互聯網連線，請啟動wifi或數據連線後，再嘗試。";
		for (int id : new int[] { R.id.imageButton6, R.id.ib_zhuge }) {
			// Cleared so the check sees this click's dialog, not an earlier one.
			ShadowAlertDialog.reset();
			click(main, id);
			// Rate and a sister-app button both show the same offline warning instead of a dialog
			// or store page.
			assertEquals(noInternet, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		}
		// imageButton8 still shows its dialog offline.
		click(main, R.id.imageButton8);
		positive();
		// Confirming it offline shows dialog_box_content[2][5] and starts nothing.
		assertEquals(AllConstants.dialog_box_content[2][5],
				((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}
}

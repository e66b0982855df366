/*
 * Checks the stick details screen, which is opened with a stick index and a script. The first test
 * walks the header and all five sections in both scripts. The second follows the rating dialog
 * through to the thank-you overlay.
 */
package com.elvemex.chekung2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StickDetailsTest extends AppTest {

	/**
	 * screen() builds the intent for script tc, and "NumberChosen" adds the zero-based stick
	 * index.
	 */
	btn_tc01Activity details(int stick, int tc) {
		return open(btn_tc01Activity.class, screen(btn_tc01Activity.class, tc).putExtra("NumberChosen", stick));
	}

	/**
	 * A button of 0 checks the section already showing without clicking. The paper is checked by
	 * the resource id its drawable was made from.
	 */
	private void assertSection(btn_tc01Activity details, int button, String text, int paper) {
		if (button != 0) {
			click(details, button);
		}
		assertEquals(text, text(details, R.id.NumberChosen));
		ImageView pinkPaper = details.findViewById(R.id.iv_PinkPaper);
		assertEquals(paper, shadowOf(pinkPaper.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void detailsShowTheHeaderAndEachSectionInEitherScript() {
		// The index is zero-based, so stick 41 shows as number 42 in both headers below.
		int stick = 41;
		String[][] texts = {
				{ AllConstants.items1SC[stick] + "\n\n" + AllConstants.items2SC[stick], AllConstants.items5SC[stick],
						AllConstants.items3SC[stick], AllConstants.items4SC[stick], AllConstants.items7SC[stick] },
				{ AllConstants.items1[stick] + "\n\n" + AllConstants.items2[stick], AllConstants.items5[stick],
						AllConstants.items3[stick], AllConstants.items4[stick], AllConstants.items7[stick] } };
		// Row 0 holds the simplified texts and headers and row 1 the traditional ones, matching tc
		// 0 and 1.
		String[] header = { "第42签 ", "第42簽 " };
		for (int tc = 0; tc < 2; tc++) {
			btn_tc01Activity details = details(stick, tc);
			assertEquals(header[tc] + AllConstants.items6[stick], text(details, R.id.NumberChosenTitle));
			assertEquals(AllConstants.ib_mm1_btn_txt[tc][4], text(details, R.id.tv_detail_05));
			// The sections are visited out of order, 03, 02, 04, 01, then 05. Each click must
			// therefore change both text and paper, and section 01 must come back after the
			// others. Sections 01 and 02 use pink paper, and sections 03 to 05 use old paper.
			assertSection(details, 0, texts[tc][0], R.drawable.bg_pinkpaper);
			assertSection(details, R.id.ib_detail_03, texts[tc][2], R.drawable.oldpapers);
			assertSection(details, R.id.ib_detail_02, texts[tc][1], R.drawable.bg_pinkpaper);
			assertSection(details, R.id.ib_detail_04, texts[tc][3], R.drawable.oldpapers);
			assertSection(details, R.id.ib_detail_01, texts[tc][0], R.drawable.bg_pinkpaper);
			assertSection(details, R.id.ib_detail_05, texts[tc][4], R.drawable.oldpapers);
		}
		// Ties the first detail text to the list title of the same stick in each script.
		assertTrue(AllConstants.items1[stick].startsWith("第42簽 " + AllConstants.items[stick].title));
		assertTrue(AllConstants.items1SC[stick].startsWith("第42签 " + AllConstants.itemsSC[stick].title));
	}

	@Test
	public void ratingShowsTheThankYouOverlayThatOkHides() {
		btn_tc01Activity details = details(0, 1);
		// The loading overlay is up when the screen opens and must be gone by 5000 ms.
		assertTrue(details.findViewById(R.id.rl_mm5_loading).isShown());
		idle(5000);
		assertFalse(details.findViewById(R.id.rl_mm5_loading).isShown());

		details.RecommendFreeUpgrade();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button must open this app's market page and record the rating, which
		// DataManipulator then reads back as "1".
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals("market://details?id=com.elvemex.chekung2014", shadowOf(details).getNextStartedActivity().getDataString());
		assertEquals("1", new DataManipulator(context).selectAll());
		idle(3000);
		View thanks = details.findViewById(R.id.rl_thx);
		assertEquals(View.VISIBLE, thanks.getVisibility());
		// tc is 1 here, so the thank-you text is the traditional thx2_tc string.
		assertEquals(context.getString(R.string.thx2_tc), text(details, R.id.tv_thx));
		click(details, R.id.btn_thx_ok);
		assertEquals(View.INVISIBLE, thanks.getVisibility());
	}
}

/*
 * Tests the stick-drawing screen and the draw history. draw goes from tile 1 of the menu through
 * picking a question and shaking, and number reads the drawn stick from the result button. The
 * history tests fill DataManipulatorHistory directly, then check the menu's history list, its
 * share text and delete-all. They also check the store's own getLastID, selectRec, delete and
 * DeleteAll results.
 */
package com.elvemex.chekung2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class DrawAndHistoryTest extends AppTest {

	/** Tile 1 opens the draw screen; a question is picked and a stick drawn. Gives the number. */
	btn_tc05Activity draw(int question) {
		MainActivity main = menu();
		click(main, R.id.imageButton1);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Robolectric records the intent but does not start the activity, so it is opened by hand.
		assertEquals(btn_tc05Activity.class.getName(), intent.getComponent().getClassName());
		btn_tc05Activity draw = open(btn_tc05Activity.class, intent);
		ListView questions = draw.findViewById(R.id.lv_ask_what);
		// There is one row per entry in the script-1 question table.
		assertEquals(AllConstants.ask_what[1].length, questions.getAdapter().getCount());
		// populateItems lays out the rows so that getChildAt returns them.
		shadowOf(questions).populateItems();
		// question indexes both the table and the list child; each title is the question prefixed
		// with 問.
		assertEquals("問" + AllConstants.ask_what[1][question], text(questions.getChildAt(question), R.id.txtTitle));
		shadowOf(questions).performItemClick(question);
		// Picking a question hides the list.
		assertEquals(View.GONE, questions.getVisibility());

		click(draw, R.id.ib_startshake);
		// The result button stays hidden while the shake runs.
		assertEquals(View.INVISIBLE, draw.findViewById(R.id.btn_clickdetail).getVisibility());
		// After 2300 ms of looper time the button must be visible.
		idle(2300);
		assertEquals(View.VISIBLE, draw.findViewById(R.id.btn_clickdetail).getVisibility());
		return draw;
	}

	static int number(btn_tc05Activity draw) {
		// Matches text like "第23籤\n解籤", which gives 23.
		Matcher m = Pattern.compile("第(\\d+)籤\n解籤").matcher(text(draw, R.id.btn_clickdetail));
		assertTrue(m.matches());
		return Integer.parseInt(m.group(1));
	}

	@Test
	public void drawingSavesTheStickAndItsButtonOpensTheDetails() {
		btn_tc05Activity draw = draw(1);
		int number = number(draw);
		// The range 1 to 101 matches the 101-row stick list.
		assertTrue(number >= 1 && number <= 101);
		// The store starts empty in each test, so the draw's row is the only one.
		String saved = new DataManipulatorHistory(context).selectAll().get(0);
		// A saved row reads "ID=date time 問question 第N", and the first ID is 1.
		assertTrue(saved, saved.matches("1=\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d 問" + AllConstants.ask_what[1][1] + " 第" + number));

		click(draw, R.id.btn_clickdetail);
		Intent details = shadowOf(draw).getNextStartedActivity();
		assertEquals(btn_tc01Activity.class.getName(), details.getComponent().getClassName());
		// NumberChosen is zero-based: stick N is passed as N-1.
		assertEquals(number - 1, details.getIntExtra("NumberChosen", -1));
		assertEquals(1, details.getIntExtra("LangChosen", -1));
	}

	@Test
	public void withoutANetworkTheResultButtonWarnsInstead() {
		btn_tc05Activity draw = draw(0);
		// The network is dropped only after drawing, so the check happens when the result button
		// is clicked.
		goOffline();
		click(draw, R.id.btn_clickdetail);
		// No screen starts; a dialog warns instead.
		assertNull(shadowOf(draw).getNextStartedActivity());
		assertEquals("此功能需要互聯網連線，請啟動wifi或數據連線後，再嘗試。",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void historyListsTheDrawsNewestFirstAndSharesOrDeletesThem() {
		DataManipulatorHistory history = new DataManipulatorHistory(context);
		// Arguments are question, stick number and date text.
		history.insert("家宅", "12", "2026/12/01 10:00:00");
		history.insert("事業", "7", "2026/12/02 11:00:00");
		MainActivity main = menu();
		click(main, R.id.imageButton5);
		ListView list = main.findViewById(R.id.lv_main_hist);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		shadowOf(list).populateItems();
		// Newest first: the row inserted second is child 0, and list titles leave out the "ID="
		// prefix and end in 籤.
		assertEquals("2026/12/02 11:00:00 問事業 第7籤", text(list.getChildAt(0), R.id.txtTitle));
		assertEquals("2026/12/01 10:00:00 問家宅 第12籤", text(list.getChildAt(1), R.id.txtTitle));

		shadowOf(list).performItemClick(1);
		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(btn_tc01Activity.class.getName(), details.getComponent().getClassName());
		// Child 1 is stick 12, passed zero-based as 11.
		assertEquals(11, details.getIntExtra("NumberChosen", -1));

		click(main, R.id.ib_share_history);
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The share text is the my_history heading followed by each stored row with its ID, newest
		// first, each ending in a newline.
		assertEquals(AllConstants.my_history[1] + "\n2=2026/12/02 11:00:00 問事業 第7籤\n1=2026/12/01 10:00:00 問家宅 第12籤\n",
				share.getStringExtra(Intent.EXTRA_TEXT));

		// ib_del_all only asks; the dialog's positive action deletes, and idle(0) lets the list
		// refresh.
		click(main, R.id.ib_del_all);
		((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
		idle(0);
		// Both the shown list and the store are emptied.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, history.selectAll().size());
	}

	@Test
	public void historyStoreGivesTheNewestRecordAndDeletesRows() {
		DataManipulatorHistory history = new DataManipulatorHistory(context);
		// An empty store gives "empty" from both getLastID and selectRec.
		assertEquals("empty", history.getLastID());
		assertEquals("empty", history.selectRec());
		history.insert("家宅", "12", "d1");
		history.insert("事業", "7", "d2");
		// IDs count from 1, so two inserts give "2"; selectRec joins the newest ID and its
		// question with no separator.
		assertEquals("2", history.getLastID());
		assertEquals("2事業", history.selectRec());

		history.delete(2);
		// After row 2 is deleted, getLastID gives the highest remaining ID.
		assertEquals("1", history.getLastID());
		ArrayList<String> rows = history.selectAll();
		assertEquals(1, rows.size());
		// selectAll rows omit the trailing 籤 that list titles show.
		assertEquals("1=d1 問家宅 第12", rows.get(0));

		// DeleteAll itself returns "empty", and getLastID then agrees.
		assertEquals("empty", history.DeleteAll());
		assertEquals("empty", history.getLastID());
	}
}

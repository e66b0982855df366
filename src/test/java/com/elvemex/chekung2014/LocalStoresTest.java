/*
 * Tests the local stores as the menu uses them. Click counts are kept as a semicolon-separated
 * list in row "1" of DataManipulatorBTN. The tests check how the menu handles a short list found
 * at start, and how initSQLiteDB creates player 1 in AppDataSource.
 */
package com.elvemex.chekung2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

public class LocalStoresTest extends AppTest {

	/**
	 * remark01 of row "1", or "empty" if that row is missing.
	 */
	String storedCounts() {
		return new DataManipulatorBTN(context).select_remark01("1");
	}

	@Test
	public void menuClicksAreCountedInRowOneAndReadBackOnTheNextStart() {
		MainActivity first = menu();
		// Opening the menu leaves exactly one row in the BTN store.
		assertEquals("1", new DataManipulatorBTN(context).selectAll());
		click(first, R.id.imageButton3);
		click(first, R.id.ib_main_text_close);
		click(first, R.id.imageButton3);
		click(first, R.id.ib_sc);
		// There are twenty counters: the third is 2 after two imageButton3 clicks, and the two 1s
		// come from the close and ib_sc clicks.
		assertEquals("0;0;2;0;0;0;0;0;0;0;0;0;0;0;0;0;0;1;0;1", storedCounts());

		MainActivity next = menu();
		click(next, R.id.imageButton3);
		// A new menu reads the saved counts back and keeps adding: the third counter goes from 2
		// to 3, and there is still one row.
		assertEquals("0;0;3;0;0;0;0;0;0;0;0;0;0;0;0;0;0;1;0;1", storedCounts());
		assertEquals("1", new DataManipulatorBTN(context).selectAll());
	}

	@Test
	public void aTableSevenShortIsPaddedAndAnyOtherShortTableRebuilt() {
		// Thirteen counts with a trailing semicolon, seven short of twenty.
		new DataManipulatorBTN(context).insert("1", "1;2;3;4;5;6;7;8;9;10;11;12;13;", "000000");
		click(menu(), R.id.imageButton1);
		// The thirteen stored counts are kept, seven zeros are appended, and tile 1's count goes
		// from 1 to 2.
		assertEquals("2;2;3;4;5;6;7;8;9;10;11;12;13;0;0;0;0;0;0;0", storedCounts());

		// Three counts is neither thirteen nor twenty, so the menu rebuilds all twenty as zeros
		// before counting imageButton2 in the second slot.
		new DataManipulatorBTN(context).update_remark01("1", "4;4;4");
		click(menu(), R.id.imageButton2);
		assertEquals("0;1;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0", storedCounts());
	}

	@Test
	public void initSQLiteDBCreatesPlayerOneThenReadsItBack() {
		MainActivity main = menu();
		AppDataSource players = new AppDataSource(context);
		players.open();
		// Opening the menu alone does not create player 1.
		assertFalse(players.CheckPlayer(1L));

		main.initSQLiteDB();
		assertTrue(players.CheckPlayer(1L));
		Player created = players.GetPlayer(1L);
		assertEquals("test-device", created.get_device_id());
		assertEquals("0.0", created.get_user_level_progress());
		// Besides the device id, a new player starts with 500 chips, server id "000000" and
		// nickname "player".
		assertEquals("500", created.get_user_chip_on_hand());
		assertEquals("000000", created.get_user_id_server());
		assertEquals("5", created.get_next_rate_level());
		assertEquals("player", created.get_nick_name());
		assertEquals("0;0;0;0;0;0;0;0;0;0;0;0;0;", created.get_remark01());
		assertEquals("0;0;", created.get_remark02());
		assertEquals("0", created.get_new_player());

		// A second call finds player 1 and adds nothing: there is no row 2 and the fields are
		// unchanged.
		main.initSQLiteDB();
		assertFalse(players.CheckPlayer(2L));
		Player again = players.GetPlayer(1L);
		assertEquals(created.get_device_id(), again.get_device_id());
		assertEquals(created.get_remark01(), again.get_remark01());
	}
}

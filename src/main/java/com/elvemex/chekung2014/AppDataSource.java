/*
 * Maps players between Player objects and rows of MySQLiteHelper's bj21_player table, keyed by
 * user_id. open must run before any other call, because it sets the database handle that every
 * query and insert uses. createPlayer pairs its arguments with createColumns by position, inserts
 * the row and reads it back through GetPlayer. The Player it returns therefore also carries
 * user_id and user_last_login, which createPlayer never sets and which come from the stored row.
 * CheckPlayer and GetPlayer share queryPlayer, and cursorToPlayer copies each column into the
 * matching Player setter.
 */
package com.elvemex.chekung2014;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes players in MySQLiteHelper's bj21_player table.
 */
public class AppDataSource {

	/**
	 * Null until open is called.
	 */
	private SQLiteDatabase database;
	/**
	 * Built in the constructor; the database itself is not opened until open.
	 */
	private MySQLiteHelper dbHelper;

	/**
	 * The columns that createPlayer takes, in its argument order: all but user_id and
	 * user_last_login.
	 */
	private static final String[] createColumns = { MySQLiteHelper.COLUMN_DEVICE_ID,
			MySQLiteHelper.COLUMN_USER_LEVEL, MySQLiteHelper.COLUMN_USER_LEVEL_PROGRESS,
			MySQLiteHelper.COLUMN_USER_COH, MySQLiteHelper.COLUMN_USER_ID_SERVER,
			MySQLiteHelper.COLUMN_USER_RATE, MySQLiteHelper.COLUMN_NEXT_RATE_LEVEL,
			MySQLiteHelper.COLUMN_CARD_BACK, MySQLiteHelper.COLUMN_DECK_COLOR,
			MySQLiteHelper.COLUMN_SOUND_STATE, MySQLiteHelper.COLUMN_NICK_NAME,
			MySQLiteHelper.COLUMN_FACE_ICON, MySQLiteHelper.COLUMN_LEVEL_UNLOCKED,
			MySQLiteHelper.COLUMN_REMARK01, MySQLiteHelper.COLUMN_REMARK02, MySQLiteHelper.COLUMN_REMARK03,
			MySQLiteHelper.COLUMN_REMARK04, MySQLiteHelper.COLUMN_REMARK05, MySQLiteHelper.COLUMN_REMARK06,
			MySQLiteHelper.COLUMN_REMARK07, MySQLiteHelper.COLUMN_REMARK08, MySQLiteHelper.COLUMN_REMARK09,
			MySQLiteHelper.COLUMN_NEW_PLAYER };

	/**
	 * Only builds the helper; constructing an SQLiteOpenHelper does not open or create the
	 * database file.
	 */
	public AppDataSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
	}

	/**
	 * The first getWritableDatabase call may create or upgrade the database file, so it can be
	 * slow.
	 */
	public void open() {
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * True when at least one row has this user_id; the cursor is closed before the result is
	 * returned.
	 */
	public boolean CheckPlayer(long id) {
		Cursor cursor = queryPlayer(id);
		boolean found = cursor.getCount() > 0;
		cursor.close();
		return found;
	}

	/**
	 * Expects the row to exist, as after CheckPlayer returns true; cursorToPlayer reads whatever
	 * row moveToFirst leaves the cursor on.
	 */
	public Player GetPlayer(long id) {
		Cursor cursor = queryPlayer(id);
		cursor.moveToFirst();
		Player player = cursorToPlayer(cursor);
		cursor.close();
		return player;
	}

	/**
	 * Every value is stored as text, in the column at the same position in createColumns.
	 */
	public Player createPlayer(String device_id, String user_level, String user_level_progress,
			String user_coh, String user_id_server, String user_rate, String next_rate_level,
			String card_back, String deck_color, String sound_state, String nick_name, String face_icon,
			String level_unlocked, String remark01, String remark02, String remark03, String remark04,
			String remark05, String remark06, String remark07, String remark08, String remark09,
			String new_player) {
		// Must keep createColumns order because the loop pairs the arrays by index: given[0]
		// (device_id) goes to COLUMN_DEVICE_ID and given[22] (new_player) to COLUMN_NEW_PLAYER;
		// both arrays hold 23 entries.
		String[] given = { device_id, user_level, user_level_progress, user_coh, user_id_server,
				user_rate, next_rate_level, card_back, deck_color, sound_state, nick_name, face_icon,
				level_unlocked, remark01, remark02, remark03, remark04, remark05, remark06, remark07,
				remark08, remark09, new_player };
		ContentValues values = new ContentValues();
		// A new column must be added to both arrays at the same position, or every later value
		// shifts into the wrong column.
		for (int i = 0; i < createColumns.length; i++) {
			values.put(createColumns[i], given[i]);
		}
		// The row id that insert returns is then used as the user_id to look up.
		long insertId = database.insert(MySQLiteHelper.TABLE_BJ21, null, values);
		return GetPlayer(insertId);
	}

	/**
	 * A null projection selects every column; id is passed as a bound argument, not spliced into
	 * the SQL.
	 */
	private Cursor queryPlayer(long id) {
		return database.query(MySQLiteHelper.TABLE_BJ21, null, MySQLiteHelper.COLUMN_USER_ID + " = ?",
				new String[] { String.valueOf(id) }, null, null, null);
	}

	/**
	 * Reads the row the cursor is on, so the caller positions it first; getColumnIndexOrThrow
	 * throws IllegalArgumentException if a column is missing from the result.
	 */
	private Player cursorToPlayer(Cursor cursor) {
		Player player = new Player();
		// user_id is the only column read as a long; every other field is read as a string.
		player.set_user_id(cursor.getLong(cursor.getColumnIndexOrThrow(MySQLiteHelper.COLUMN_USER_ID)));
		player.set_device_id(get(cursor, MySQLiteHelper.COLUMN_DEVICE_ID));
		player.set_user_level(get(cursor, MySQLiteHelper.COLUMN_USER_LEVEL));
		player.set_user_level_progress(get(cursor, MySQLiteHelper.COLUMN_USER_LEVEL_PROGRESS));
		player.set_user_chip_on_hand(get(cursor, MySQLiteHelper.COLUMN_USER_COH));
		player.set_user_id_server(get(cursor, MySQLiteHelper.COLUMN_USER_ID_SERVER));
		player.set_user_last_login(get(cursor, MySQLiteHelper.COLUMN_USER_LAST_LOGIN));
		player.set_user_rate(get(cursor, MySQLiteHelper.COLUMN_USER_RATE));
		player.set_next_rate_level(get(cursor, MySQLiteHelper.COLUMN_NEXT_RATE_LEVEL));
		player.set_card_back(get(cursor, MySQLiteHelper.COLUMN_CARD_BACK));
		player.set_deck_color(get(cursor, MySQLiteHelper.COLUMN_DECK_COLOR));
		player.set_sound_state(get(cursor, MySQLiteHelper.COLUMN_SOUND_STATE));
		player.set_nick_name(get(cursor, MySQLiteHelper.COLUMN_NICK_NAME));
		player.set_face_icon(get(cursor, MySQLiteHelper.COLUMN_FACE_ICON));
		player.set_level_unlocked(get(cursor, MySQLiteHelper.COLUMN_LEVEL_UNLOCKED));
		player.set_remark01(get(cursor, MySQLiteHelper.COLUMN_REMARK01));
		player.set_remark02(get(cursor, MySQLiteHelper.COLUMN_REMARK02));
		player.set_remark03(get(cursor, MySQLiteHelper.COLUMN_REMARK03));
		player.set_remark04(get(cursor, MySQLiteHelper.COLUMN_REMARK04));
		player.set_remark05(get(cursor, MySQLiteHelper.COLUMN_REMARK05));
		player.set_remark06(get(cursor, MySQLiteHelper.COLUMN_REMARK06));
		player.set_remark07(get(cursor, MySQLiteHelper.COLUMN_REMARK07));
		player.set_remark08(get(cursor, MySQLiteHelper.COLUMN_REMARK08));
		player.set_remark09(get(cursor, MySQLiteHelper.COLUMN_REMARK09));
		player.set_new_player(get(cursor, MySQLiteHelper.COLUMN_NEW_PLAYER));
		return player;
	}

	/**
	 * Columns are found by name, so their order in the table does not matter.
	 */
	private static String get(Cursor cursor, String column) {
		return cursor.getString(cursor.getColumnIndexOrThrow(column));
	}
}

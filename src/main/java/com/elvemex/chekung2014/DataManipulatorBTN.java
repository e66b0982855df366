/*
 * Stores two text columns, remark01 and server_id, per text id in the btn_freq table of a separate
 * database file. The constructor opens the database and compiles the insert statement once. The
 * select_ and update_ wrappers pass a fixed column name to the shared select and update helpers,
 * so each call reads or writes a single column. Because id is the primary key, insert can only add
 * a new id, and update changes only rows that already exist.
 */
package com.elvemex.chekung2014;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

/**
 * Keeps the main menu's click counts (remark01) and the player's server id in their own database
 * file, chekung2014_btn.db, one row per id.
 */
public class DataManipulatorBTN {

	static final String TABLE_NAME = "btn_freq";
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "chekung2014_btn.db";
	/**
	 * Placeholders in order: id, remark01, server_id.
	 */
	private static final String INSERT = "insert into " + TABLE_NAME + " (id, remark01, server_id) values (?,?,?)";

	private SQLiteDatabase db;
	private SQLiteStatement insertStmt;

	public DataManipulatorBTN(Context context) {
		OpenHelper openHelper = new OpenHelper(context);
		db = openHelper.getWritableDatabase();
		this.insertStmt = db.compileStatement(INSERT);
	}

	/**
	 * Every argument must be non-null because bindString rejects null; an id already present fails
	 * on the primary key.
	 */
	public long insert(String id, String remark01, String server_id) {
		this.insertStmt.bindString(1, id);
		this.insertStmt.bindString(2, remark01);
		this.insertStmt.bindString(3, server_id);
		return this.insertStmt.executeInsert();
	}

	/**
	 * The row count as text.
	 */
	public String selectAll() {
		// For example "1" when only row "1" exists.
		return String.valueOf(DatabaseUtils.queryNumEntries(db, TABLE_NAME));
	}

	public String select_remark01(String id) {
		return select("remark01", id);
	}

	public String select_server_id(String id) {
		return select("server_id", id);
	}

	/**
	 * Gives the number of rows changed: 1 when id exists and 0 otherwise, since no row is created.
	 */
	public int update_remark01(String id, String value) {
		return update("remark01", id, value);
	}

	public int update_server_id(String id, String value) {
		return update("server_id", id, value);
	}

	/**
	 * Gives the column of row id, or "empty" when there is no such row.
	 */
	private String select(String column, String id) {
		// Returned unchanged when no row matches id.
		String value = "empty";
		// column is placed into the SQL text, so it must be a real column name; only the two
		// wrappers call this, with constants, while id is bound as an argument.
		Cursor c = db.rawQuery("SELECT " + column + " FROM " + TABLE_NAME + " WHERE id = ?", new String[] { id });
		if (c.moveToFirst()) {
			// Since id is the primary key, at most one row can match.
			value = c.getString(0);
		}
		c.close();
		return value;
	}

	private int update(String column, String id, String value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		// Gives the number of rows affected.
		return db.update(TABLE_NAME, values, "id = ?", new String[] { id });
	}

	private static class OpenHelper extends SQLiteOpenHelper {

		OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// id is compared as text, so "1" and "01" are different rows.
			db.execSQL("CREATE TABLE " + TABLE_NAME + " (id TEXT PRIMARY KEY, remark01 TEXT, server_id TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// A version change drops the table, together with every stored count and server id.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);
		}
	}
}

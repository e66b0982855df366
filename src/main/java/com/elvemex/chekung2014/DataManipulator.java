/*
 * Stores rate_flag and remark pairs in the rated table of a separate database file and reports how
 * many rows it holds. The constructor opens the database and compiles the insert statement once.
 * Each insert call rebinds both parameters on that statement and executes it.
 */
package com.elvemex.chekung2014;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

/**
 * Keeps the "rated" record in its own database file, chekung2014_rated.db. Any row means the app
 * counts as upgraded.
 */
public class DataManipulator {

	static final String TABLE_NAME = "rated";
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "chekung2014_rated.db";
	/**
	 * Placeholder 1 is rate_flag and placeholder 2 is remark.
	 */
	private static final String INSERT = "insert into " + TABLE_NAME + " (rate_flag, remark) values (?,?)";

	private SQLiteDatabase db;
	private SQLiteStatement insertStmt;

	public DataManipulator(Context context) {
		OpenHelper openHelper = new OpenHelper(context);
		db = openHelper.getWritableDatabase();
		this.insertStmt = db.compileStatement(INSERT);
	}

	public long insert(String rate_flag, String remark) {
		// bindString throws IllegalArgumentException on null, so both arguments must be non-null.
		this.insertStmt.bindString(1, rate_flag);
		this.insertStmt.bindString(2, remark);
		// Gives the new row's ID, or -1 if the insert failed.
		return this.insertStmt.executeInsert();
	}

	/**
	 * The row count as text.
	 */
	public String selectAll() {
		// For example "0" on a fresh file and "1" after one insert.
		return String.valueOf(DatabaseUtils.queryNumEntries(db, TABLE_NAME));
	}

	private static class OpenHelper extends SQLiteOpenHelper {

		OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "rate_flag TEXT, remark TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Raising DATABASE_VERSION drops the table, so every stored row is lost.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);
		}
	}
}

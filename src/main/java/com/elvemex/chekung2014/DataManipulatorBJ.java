package com.elvemex.chekung2014;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the record of the BJ download in its own database file, chekung2014_bj.db. Any row means
 * it was downloaded.
 */
public class DataManipulatorBJ {

	static final String TABLE_NAME = "bj_download";
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "chekung2014_bj.db";

	private SQLiteDatabase db;

	public DataManipulatorBJ(Context context) {
		OpenHelper openHelper = new OpenHelper(context);
		db = openHelper.getWritableDatabase();
	}

	/**
	 * The row count as text.
	 */
	public String selectAll() {
		return String.valueOf(DatabaseUtils.queryNumEntries(db, TABLE_NAME));
	}

	private static class OpenHelper extends SQLiteOpenHelper {

		OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, remark TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);
		}
	}
}

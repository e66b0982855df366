/*
 * Creates and versions a SQLite database file holding one player table, and exposes its table and
 * column names as public constants for building queries elsewhere. onCreate runs the create
 * statement when the file is first made. onUpgrade drops the table and recreates it, so a version
 * bump loses every saved row. Every column except user_id and user_last_login is declared text not
 * null, so an insert must supply a value for each of them.
 */
package com.elvemex.chekung2014;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {

	/**
	 * Column constants are used both in the create statement below and by callers, so renaming one
	 * changes the schema.
	 */
	public static final String TABLE_BJ21 = "bj21_player";
	public static final String COLUMN_USER_ID = "user_id";	
	public static final String COLUMN_DEVICE_ID = "device_id";
	public static final String COLUMN_USER_LEVEL = "user_level";	
	public static final String COLUMN_USER_LEVEL_PROGRESS = "user_level_progress";	
	public static final String COLUMN_USER_COH = "user_coh";	
	public static final String COLUMN_USER_ID_SERVER = "user_id_server";	
	public static final String COLUMN_USER_LAST_LOGIN = "user_last_login";	
	public static final String COLUMN_USER_RATE = "user_rate";
	public static final String COLUMN_NEXT_RATE_LEVEL = "next_rate_level";
	public static final String COLUMN_CARD_BACK = "card_back";		
	public static final String COLUMN_DECK_COLOR = "deck_color";	
	public static final String COLUMN_SOUND_STATE = "sound_state";	
	public static final String COLUMN_NICK_NAME = "nick_name";	
	public static final String COLUMN_FACE_ICON = "face_icon";	
	public static final String COLUMN_LEVEL_UNLOCKED = "level_unlocked";	
	public static final String COLUMN_REMARK01= "remark01";	
	public static final String COLUMN_REMARK02= "remark02";	
	public static final String COLUMN_REMARK03= "remark03";	
	public static final String COLUMN_REMARK04= "remark04";	
	public static final String COLUMN_REMARK05= "remark05";	
	public static final String COLUMN_REMARK06= "remark06";	
	public static final String COLUMN_REMARK07= "remark07";	
	public static final String COLUMN_REMARK08= "remark08";	
	public static final String COLUMN_REMARK09= "remark09";	
	public static final String COLUMN_NEW_PLAYER = "new_player";		
	
	private static final String DATABASE_NAME = "ninepersonalty.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade when the database is next opened.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * user_id is an autoincrement integer key filled in by SQLite; user_last_login is DATETIME and
	 * may be null; the remaining columns are text not null.
	 */
	private static final String DATABASE_CREATE = "create table "+ TABLE_BJ21 + "("
			+ COLUMN_USER_ID + " integer primary key autoincrement, " + COLUMN_DEVICE_ID
			+ " text not null, " + COLUMN_USER_LEVEL 
			+ " text not null, " + COLUMN_USER_LEVEL_PROGRESS
			+ " text not null, " + COLUMN_USER_COH
			+ " text not null, " + COLUMN_USER_ID_SERVER
			+ " text not null, " + COLUMN_USER_LAST_LOGIN + " DATETIME, "
			+ COLUMN_USER_RATE + " text not null, " + COLUMN_NEXT_RATE_LEVEL + " text not null, "
			+ COLUMN_CARD_BACK 
			+ " text not null, " + COLUMN_DECK_COLOR 
			+ " text not null, " + COLUMN_SOUND_STATE 
			+ " text not null, " + COLUMN_NICK_NAME 
			+ " text not null, " + COLUMN_FACE_ICON 
			+ " text not null, " + COLUMN_LEVEL_UNLOCKED
			+ " text not null, " + COLUMN_REMARK01
			+ " text not null, " + COLUMN_REMARK02
			+ " text not null, " + COLUMN_REMARK03
			+ " text not null, " + COLUMN_REMARK04
			+ " text not null, " + COLUMN_REMARK05
			+ " text not null, " + COLUMN_REMARK06
			+ " text not null, " + COLUMN_REMARK07
			+ " text not null, " + COLUMN_REMARK08
			+ " text not null, " + COLUMN_REMARK09 
			+ " text not null, " + COLUMN_NEW_PLAYER + " text not null );";
	/**
	 * Opens nothing by itself; onCreate or onUpgrade runs when a readable or writable database is
	 * first requested.
	 */
	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(MySQLiteHelper.class.getName(),"Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		// IF EXISTS lets the drop succeed even if the table is missing, so onCreate can still run.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BJ21);
		onCreate(db);
	}
}

/*
 * Keeps a history of asks in a SQLite table whose rows hold ask_what, s_no and s_date as text plus
 * an autoincrement ID, and reads them newest first by sorting on ID descending. The constructor
 * opens the database through OpenHelper, stores it in the static db shared by every instance, and
 * compiles the insert statement once, so it must run before any other method; each later
 * construction replaces db.
 */
package com.elvemex.chekung2014;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

public class DataManipulatorHistory {

	static final String TABLE_NAME = "ask_history";
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "wongtaisin_history3.db";
	private static final String INSERT = "insert into "
			+ TABLE_NAME
			+ " (ask_what, s_no, s_date) values (?,?,?)";


	private static Context context;

	static SQLiteDatabase db;

	private SQLiteStatement insertStmt;

	public DataManipulatorHistory(Context context) {
		this.context = context;
		OpenHelper openHelper = new OpenHelper(this.context);
		db = openHelper.getWritableDatabase();
		this.insertStmt = db.compileStatement(INSERT);

	}

	/**
	 * Binds the three values to the placeholders in the order ask_what, s_no, s_date and returns
	 * the new row ID from executeInsert, which is -1 if the insert fails.
	 */
	public long insert(String ask_what, String s_no, String s_date) {
		this.insertStmt.bindString(1, ask_what);
		this.insertStmt.bindString(2, s_no);
		this.insertStmt.bindString(3, s_date);			
		return this.insertStmt.executeInsert();
	}

	public String getLastID() {
		{
			String sID="empty";


			String selectQuery = "SELECT ID FROM " + TABLE_NAME + " ORDER BY ID DESC";


			Cursor c = db.rawQuery(selectQuery, null);


			// On an empty table moveToFirst finds no row, so the getCount check keeps getString
			// from being called and "empty" is returned.
			c.moveToFirst();

			if(c.getCount()!=0)
			{
				// The first row in descending order holds the highest ID, so this is the newest
				// row's ID.
				sID=c.getString(0);		

			}

			if (c != null && !c.isClosed()) {
				c.close();
			}

			return sID;

		}
	}

	public String selectRec() {
		{
			String sID="empty";


			String selectQuery = "SELECT ID, ask_what, s_no, s_date FROM " + TABLE_NAME + " ORDER BY ID DESC";


			Cursor c = db.rawQuery(selectQuery, null);


			c.moveToFirst();

			if(c.getCount()!=0)
			{
				// Joins ID and ask_what with no separator: ID 7 with ask_what "a" gives "7a".
				sID=c.getString(0)+c.getString(1);		
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
			return sID;
		}
	}

	public String DeleteAll() {
		{
			String sID="empty";


			String deleteQuery = "DELETE FROM " + TABLE_NAME;


			db.execSQL(deleteQuery);

			// Returns "empty" whatever the table held.
			return sID;
		}
	}

	public ArrayList<String> selectAll() {

		
		{
			ArrayList<String> qs = new ArrayList<String>();

			String selectQuery = "SELECT ID, ask_what, s_no, s_date FROM " + TABLE_NAME + " ORDER BY ID DESC";


			Cursor c = db.rawQuery(selectQuery, null);


			if (c.moveToFirst()) {
				do {
					// A row with ID 3, ask_what "a", s_no "5" and s_date "d" becomes "3=d 問a 第5".
					qs.add(c.getString(0)+"="+c.getString(3)+" 問"+c.getString(1)+" 第"+c.getString(2));	         	
				} while (c.moveToNext());
			}

			if (c != null && !c.isClosed()) {
				c.close();
			}
			return qs;
		}
	}

	public void delete_all() {
		db.delete(TABLE_NAME, null, null);
	}

	public void delete(int _id)
	{
		// The int is concatenated into the where clause, so only the row with that ID is removed.
		db.delete(TABLE_NAME, "ID=" + _id, null);
	}

	private static class OpenHelper extends SQLiteOpenHelper {


		OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT , " +
					"ask_what TEXT, s_no TEXT, s_date TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version change drops every stored row before the table is recreated.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);
		}
	}

}

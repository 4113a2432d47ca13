/*
 * Keeps free-text notes for phone contacts in one SQLite table, keyed by a contact id stored as
 * text. The helper creates the table on first open, and drops and recreates it whenever the
 * version changes. The other methods insert a note, list or count the notes of one contact, update
 * or delete a note by its row id, and return a note count per contact.
 */
package com.dravilix.contactnotes.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravilix.contactnotes.bean.ContactDetails;

import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseHandler extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "ContactNotes";
	public static final int DATABASE_VERSION = 1;
	public static final String TABLE_NAME = "notes";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_CONTACT_ID = "contactId";
	public static final String COLUMN_DESCRIPTION = "description";

	/**
	 * Each row holds an autoincrement id, the contact id as TEXT and the note text. Lookups
	 * compare contactId as a string, so a contact's notes are found only when its id is passed in
	 * the same textual form.
	 */
	public static final String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME + "(" + COLUMN_ID + " integer primary key autoincrement," + COLUMN_CONTACT_ID + " TEXT," + COLUMN_DESCRIPTION + " TEXT  )";
	int id;

	public DatabaseHandler(Context context) {

		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping the table discards every saved note when the version number rises.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A lower version is handled the same way, so the notes are lost then too.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	public void addNotes(String contactId, String description) {
		SQLiteDatabase db = this.getReadableDatabase();

		ContentValues content = new ContentValues();
		content.put(COLUMN_CONTACT_ID, contactId);
		content.put(COLUMN_DESCRIPTION, description);

		// insert returns the new row id, or -1 on failure, and callers here never see that value.
		db.insert(TABLE_NAME, null, content);
		db.close();

	}

	public ArrayList<ContactDetails> getContactNotes(String contactID) {

		SQLiteDatabase db = this.getReadableDatabase();

		ArrayList<ContactDetails> arrayList = new ArrayList<ContactDetails>();

		Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + COLUMN_CONTACT_ID + "=?", new String[] { String.valueOf(contactID) });

		// When no rows match, the list stays empty, so the method never returns null.
		if (!(cursor.getCount() == 0)) {
			if (cursor.moveToFirst()) {
				do {

					ContactDetails c = new ContactDetails();

					// Only the row id and the note text are copied into each bean.
					c.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
					c.setDescription(cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION)));

					arrayList.add(c);

				} while (cursor.moveToNext());
			}

		}
		cursor.close();
		return arrayList;

	}

	/**
	 * Row ids are unique, so at most one note changes, and an unknown id changes nothing.
	 */
	public void updateNotes(int id, String msg) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_DESCRIPTION, msg);

		// updating row
		db.update(TABLE_NAME, values, COLUMN_ID + " = ?",
				new String[] { String.valueOf(id) });

		db.close(); // Closing database connection

	}

	public void deleteNotes(int id) {

		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(TABLE_NAME, COLUMN_ID + " = ?", new String[] { String.valueOf(id) });
		db.close();

	}

	/**
	 * Counts by reading the matching rows and taking the cursor's row count; a contact with no
	 * notes gives 0.
	 */
	public int getTotalContactNotes(String contactId) {
		int size = 0 ;
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + COLUMN_CONTACT_ID + "=?", new String[] { String.valueOf(contactId) });
		size = cursor.getCount();
		cursor.close();
		db.close();

		return size;
	}

	public ArrayList<HashMap<String, String>> getTotalContactNotesForAdapter() {

		SQLiteDatabase db = this.getReadableDatabase();
		
		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();

		// Groups all notes by contact, giving one row per distinct contactId with its note count
		// in the CountOf column.
		Cursor cursor = db.rawQuery("SELECT " + COLUMN_CONTACT_ID + ", COUNT(*) AS CountOf  FROM " + TABLE_NAME + " GROUP BY " + COLUMN_CONTACT_ID + " HAVING COUNT(*)>0", null);
		if (!(cursor.getCount() == 0)) {
			if (cursor.moveToFirst()) {
				do { 	

					HashMap<String, String> map = new HashMap<String, String>();

					String contactID = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_ID));
					String count = cursor.getString(cursor.getColumnIndex("CountOf"));
					
					// Each map holds one entry from contact id to count as text; for example, two
					// notes for contact "42" give {"42"="2"}.
					map.put(contactID, count);
					
					arrayList.add(map);
					
				} while (cursor.moveToNext());
			}

		}
		
		cursor.close();
		db.close() ;
		return arrayList ;

	}

}

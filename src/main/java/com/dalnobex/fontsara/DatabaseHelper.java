/*
 * Opens the app's SQLite database at version 1 and creates its single favorite table on first
 * open; ListViewAdapter adds a row to that table each time a star is tapped.
 */
package com.dalnobex.fontsara;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the favorite table: font is the font's index in its list, name its title, icon the list's
 * drawable and mod the list (ListViewAdapter.fontPack).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		// Version 1 is stored with the database, and onUpgrade runs only when this number is
		// raised above the stored one.
		super(context, "fontsara.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No key or unique constraint is declared, so every insert adds a new row.
		db.execSQL("create table favorite (font integer, name text, icon integer, mod integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

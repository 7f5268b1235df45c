/*
 * Creates the colaboradores table: an INTEGER PRIMARY KEY _id and five TEXT columns, with a
 * drop-and-recreate upgrade that discards its rows whenever newVersion is higher.
 */
package com.brivovik.dat.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

public class ColaboradoresTable {

	public static final String TABLE_NAME = "colaboradores";


	/**
	 * These string values are the SQL column names, and _ID ("_id") comes from BaseColumns.
	 */
	public static class Columns implements BaseColumns {
		public static final String NOMBRE = "nombre";
		public static final String DESCRIPCION = "descripcion";
		public static final String CURRICULUM = "curriculum";
		public static final String IMG_URL = "img_url";
		public static final String LOGO_URL = "logo_url";
	}


	public static void onCreate(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();
		// logo_url is the last column and has no trailing comma.
		sql.append("CREATE TABLE ")
		.append(TABLE_NAME + " (")
		.append(Columns._ID + " INTEGER PRIMARY KEY, ")
		.append(Columns.NOMBRE + " TEXT, ")
		.append(Columns.DESCRIPCION + " TEXT, ")
		.append(Columns.CURRICULUM + " TEXT, ")
		.append(Columns.IMG_URL + " TEXT, ")
		.append(Columns.LOGO_URL + " TEXT ")
		.append(");");

		db.execSQL(sql.toString());
	}

	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A lower or equal newVersion leaves the table untouched; a higher one drops it and
		// creates it again empty.
		if (newVersion > oldVersion) {
			String query = "DROP TABLE IF EXISTS " + TABLE_NAME;
			db.execSQL(query);

			Log.d("DEBUG", "Upgrading [" + TABLE_NAME + "] to newer version");
			onCreate(db);
		}
	}

}

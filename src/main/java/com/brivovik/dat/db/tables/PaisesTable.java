package com.brivovik.dat.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

/**
 * Tabla PAISES
 * 
 */
public class PaisesTable {

	/**
	 * Nombre de la tabla
	 */
	public static final String TABLE_NAME = "paises";

	/**
	 * Create the table
	 * 
	 * @param db
	 */
	public static void onCreate(SQLiteDatabase db) {

		StringBuilder d = new StringBuilder();

		d.append("CREATE TABLE ").append(TABLE_NAME).append(" ( ");
		// _ID is the rowid alias, so a repeated id fails the insert.
		d.append(Columns._ID).append(" INTEGER PRIMARY KEY, ");
		d.append(Columns.NOMBRE).append(" TEXT ");
		d.append(");");

		db.execSQL(d.toString());
	}

	/**
	 * Upgrade the table
	 * 
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// A downgrade leaves the table unchanged.
		if (newVersion > oldVersion) {
			// Elimina la tabla
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			Log.d("DEBUG", "Upgrading [" + TABLE_NAME
					+ "] to newer version");
			
			// Recreating after the drop empties the country list.
			onCreate(db);
		}
	}

	/**
	 * Columnas de la tabla
	 * 
	 */
	public static class Columns implements BaseColumns {
		public static final String NOMBRE = "nombre";
	} 	
}

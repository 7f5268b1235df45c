/*
 * Builds the SQLite schema for the familias table. onCreate assembles a CREATE TABLE statement
 * from the names in the nested Columns class and runs it. onUpgrade drops the table and calls
 * onCreate again whenever the schema version rises, so every stored row is lost on an upgrade.
 */
package com.brivovik.dat.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

/**
 * Tabla de familias de establecimientos
 * 
 */
public class FamiliasTable {

	/**
	 * Nombre de la tabla
	 */
	public static final String TABLE_NAME = "familias";

	/**
	 * Crea la tabla
	 * 
	 * @param db
	 */
	public static void onCreate(SQLiteDatabase db) {

		StringBuilder d = new StringBuilder();

		d.append("CREATE TABLE ").append(TABLE_NAME).append(" ( ");
		// _ID is inherited from BaseColumns as "_id". Declared INTEGER PRIMARY KEY, it aliases the
		// SQLite rowid, so an insert that omits it gets a fresh key.
		d.append(Columns._ID).append(" INTEGER PRIMARY KEY, ");
		d.append(Columns.ID_PADRE).append(" INTEGER, ");
		d.append(Columns.NOMBRE).append(" TEXT, ");
		d.append(Columns.IMG_URL).append(" TEXT, ");
		d.append(Columns.TIMESTAMP).append(" INTEGER, ");
		d.append(Columns.ESPECIES_FILLES).append(" INTEGER, ");
		// The final column takes no trailing comma. A column added after it must first give this
		// line a comma, or the statement will not parse.
		d.append(Columns.ORDEN).append(" INTEGER ");
		d.append(");");

		db.execSQL(d.toString());
	}

	/**
	 * Actualiza la tabla
	 * 
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		if (newVersion > oldVersion) {
			// Elimina la tabla
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			Log.d("DEBUG", "Upgrading [" + TABLE_NAME
					+ "] to newer version");

			onCreate(db);
		}
	}

	/**
	 * Columnas de la tabla
	 * 
	 */
	public static class Columns implements BaseColumns {
		
		public static final String ID_PADRE = "id_padre";
		public static final String ORDEN = "orden";
		public static final String NOMBRE = "nombre";
		public static final String IMG_URL = "img_url";
		public static final String TIMESTAMP = "timestamp";
		/**
		 * The stored column is cantidad_hijas, which differs from the constant's name, so queries
		 * should go through this constant rather than a literal.
		 */
		public static final String ESPECIES_FILLES = "cantidad_hijas";
	}
}

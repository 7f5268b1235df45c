package com.brivovik.dat.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

/**
 * Tabla de numeros de los sorteos
 * 
 */
public class NumerosSorteosTable {

	/**
	 * Nombre de la tabla
	 */
	public static final String TABLE_NAME = "numeros_sorteos";

	/**
	 * Create the table
	 * 
	 * @param db
	 */
	public static void onCreate(SQLiteDatabase db) {

		StringBuilder d = new StringBuilder();

		d.append("CREATE TABLE ").append(TABLE_NAME).append(" ( ");
		// This table declares no _ID column even though Columns extends BaseColumns, so only the
		// implicit rowid identifies a row.
		d.append(Columns.ID_SORTEO).append(" INTEGER, ");
		// Nothing stops the same number from repeating for one draw, since the table has no key or
		// unique constraint.
		d.append(Columns.NUMERO).append(" TEXT ");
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
		if (newVersion > oldVersion) {
			// Elimina la tabla
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			Log.d("DEBUG", "Upgrading [" + TABLE_NAME
					+ "] to newer version");

			// Draw numbers are wiped on every version increase.
			onCreate(db);
		}
	}

	/**
	 * Columnas de la tabla
	 * 
	 */
	public static class Columns implements BaseColumns {
		public static final String ID_SORTEO = "id_sorteo";
		public static final String NUMERO = "numero";
	}
}

/*
 * Declares the viajes table, whose rows hold a trip name, image URL and bytes, country, price,
 * agency name and id, notes, inclusions, a date and a featured flag. onCreate builds the CREATE
 * TABLE statement from the Columns constants and runs it. onUpgrade drops the table and calls
 * onCreate when the schema version increases, so stored trips are lost.
 */
package com.brivovik.dat.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

/**
 * Tabla de viajes
 * 
 */
public class ViajesTable {

	/**
	 * Nombre de la tabla
	 */
	public static final String TABLE_NAME = "viajes";

	/**
	 * Crea la tabla
	 * 
	 * @param db
	 */
	public static void onCreate(SQLiteDatabase db) {

		StringBuilder d = new StringBuilder();

		d.append("CREATE TABLE ").append(TABLE_NAME).append(" ( ");
		d.append(Columns._ID).append(" INTEGER PRIMARY KEY, ");
		d.append(Columns.NOMBRE).append(" TEXT, ");
		d.append(Columns.IMG_URL).append(" TEXT, ");
		d.append(Columns.PAIS).append(" TEXT, ");
		// PRECIO has REAL affinity and is stored as a floating-point number.
		d.append(Columns.PRECIO).append(" REAL, ");
		d.append(Columns.NOMBRE_AGENCIA).append(" TEXT, ");
		d.append(Columns.ACLARACIONES).append(" TEXT, ");
		d.append(Columns.INCLUYE).append(" TEXT, ");
		// FECHA maps to the column named "timestamp" and is stored as an INTEGER, so dates must be
		// written as numbers.
		d.append(Columns.FECHA).append(" INTEGER, ");
		// The agency is kept both as a plain integer id and as a name string, with no foreign key
		// linking the two.
		d.append(Columns.ID_AGENCIA).append(" INTEGER, ");
		d.append(Columns.DESTACADO).append(" INTEGER, ");
		// IMG_BLOB stores the image bytes in the row and closes the column list without a comma.
		d.append(Columns.IMG_BLOB).append(" BLOB ");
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
		// The rebuild runs only when newVersion is greater than oldVersion; otherwise the table
		// keeps its rows.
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

		public static final String NOMBRE = "nombre";
		public static final String IMG_URL = "img_url";
		public static final String PAIS = "pais";
		public static final String PRECIO = "precio";
		public static final String NOMBRE_AGENCIA = "nombre_agencia";
		public static final String ACLARACIONES = "aclaraciones";
		public static final String INCLUYE = "incluye";
		/**
		 * The constant is named FECHA, but the stored column is "timestamp".
		 */
		public static final String FECHA = "timestamp";
		public static final String ID_AGENCIA = "id_agencia";
		public static final String DESTACADO = "destacado";
		public static final String IMG_BLOB = "img_blob";

	}
}

/*
 * Declares the ofertas table. onCreate concatenates the Columns constants with their SQLite types
 * into one CREATE TABLE statement and executes it. onUpgrade drops and rebuilds the table when the
 * schema version increases, losing all rows. Store and category are kept as plain integer ids, and
 * the store's name is stored next to them.
 */
package com.brivovik.dat.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

/**
 * Tabla de ofertas
 * 
 */
public class OfertasTable {

	/**
	 * Nombre de la tabla
	 */
	public static final String TABLE_NAME = "ofertas";

	/**
	 * Crea la tabla
	 * 
	 * @param db
	 */
	public static void onCreate(SQLiteDatabase db) {

		StringBuilder d = new StringBuilder();

		d.append("CREATE TABLE ").append(TABLE_NAME).append(" ( ");
		d.append(Columns._ID).append(" INTEGER PRIMARY KEY, ");
		d.append(Columns.ID_TIENDA).append(" INTEGER, ");
		d.append(Columns.ID_CATEGORIA).append(" INTEGER, ");
		d.append(Columns.TITULO).append(" TEXT, ");
		d.append(Columns.DESCRIPCION).append(" TEXT, ");
		d.append(Columns.URL_IMG).append(" TEXT, ");
		d.append(Columns.URL_COMPRA).append(" TEXT, ");
		// Both prices use REAL affinity, so they are stored as floating-point values; 19.99 may
		// come back as a close binary approximation.
		d.append(Columns.PRECIO_INI).append(" REAL, ");
		d.append(Columns.PRECIO_ACT).append(" REAL, ");
		// CADUCIDAD is an INTEGER, so expiry times must be written as a number for range
		// comparisons against it to work.
		d.append(Columns.CADUCIDAD).append(" INTEGER, ");
		// SQLite has no boolean type; DESTACADO is kept as an INTEGER, normally 0 or 1.
		d.append(Columns.DESTACADO).append(" INTEGER, ");
		// The last definition ends without a comma, right before the closing parenthesis.
		d.append(Columns.NOMBRE_TIENDA).append(" TEXT ");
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
		// Only a higher newVersion triggers the rebuild; an equal or lower one returns without
		// touching the table.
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
		public static final String ID_TIENDA = "id_tienda";
		public static final String ID_CATEGORIA = "id_categoria";
		public static final String TITULO = "titulo";
		public static final String DESCRIPCION = "descripcion";
		public static final String URL_IMG = "url_img";
		public static final String URL_COMPRA = "url_compra";
		public static final String PRECIO_INI = "precio_inicial";
		public static final String PRECIO_ACT = "precio_actual";
		public static final String CADUCIDAD = "caducidad";
		public static final String DESTACADO = "destacado";
		public static final String NOMBRE_TIENDA = "nombre_tienda";
	}
}

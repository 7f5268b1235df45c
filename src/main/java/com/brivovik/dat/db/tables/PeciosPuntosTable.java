/*
 * Defines the peciospuntos table, whose rows pair a category id with a name, image URLs, extra
 * fields, a seen flag and a latitude/longitude position with address text. onCreate builds the
 * CREATE TABLE statement from the Columns constants and runs it. onUpgrade drops the table and
 * calls onCreate when the version number rises.
 */
package com.brivovik.dat.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

/**
 * Tabla de pecios puntos
 * 
 */
public class PeciosPuntosTable {

	/**
	 * The physical table name has no separator between its words, unlike pecios_puntos_visto.
	 */
	public static final String TABLE_NAME = "peciospuntos";

	/**
	 * Crea la tabla
	 * 
	 * @param db
	 */
	public static void onCreate(SQLiteDatabase db) {

		StringBuilder d = new StringBuilder();

		d.append("CREATE TABLE ").append(TABLE_NAME).append(" ( ");
		// BaseColumns supplies _ID as "_id"; as INTEGER PRIMARY KEY it is the rowid alias and is
		// assigned automatically when omitted.
		d.append(Columns._ID).append(" INTEGER PRIMARY KEY, ");
		d.append(Columns.ID_CATEGORIA).append(" INTEGER, ");
		d.append(Columns.NOMBRE).append(" TEXT, ");
		d.append(Columns.TIMESTAMP).append(" INTEGER, ");
		// IMG_URLS and CAMPOS are single TEXT columns, so several URLs or fields have to be packed
		// into one string by whoever writes the row.
		d.append(Columns.IMG_URLS).append(" TEXT, ");
		d.append(Columns.CAMPOS).append(" TEXT, ");
		d.append(Columns.ORDEN).append(" INTEGER, ");
		d.append(Columns.DESTACADO).append(" INTEGER, ");
		d.append(Columns.VISTO).append(" INTEGER, ");
		// LAT and LON are REAL, so coordinates are stored as floating-point numbers, such as 43.36
		// and -8.41.
		d.append(Columns.LAT).append(" REAL, ");
		d.append(Columns.LON).append(" REAL, ");
		d.append(Columns.LOCALIDAD).append(" TEXT, ");
		d.append(Columns.PAIS).append(" TEXT, ");
		// Closing column without a trailing comma; appending a column requires adding one here.
		d.append(Columns.DIRECCION).append(" TEXT ");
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
		// From version 5 to 6 the table is dropped and recreated empty. From 6 to 5 nothing
		// happens.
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

		public static final String ID_CATEGORIA = "id_categoria";
		public static final String NOMBRE = "nombre";
		public static final String TIMESTAMP = "timestamp";
		public static final String IMG_URLS = "img_urls";
		public static final String CAMPOS = "campos";
		public static final String ORDEN = "orden";
		public static final String DESTACADO = "destacado";
		public static final String VISTO = "visto";
		public static final String LAT = "lat";
		public static final String LON = "lon";
		public static final String LOCALIDAD = "localidad";
		public static final String PAIS = "pais";
		public static final String DIRECCION = "direccion";
	}
}

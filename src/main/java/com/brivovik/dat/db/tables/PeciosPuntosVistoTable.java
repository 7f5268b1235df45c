/*
 * Defines pecios_puntos_visto with exactly the same column names and types as peciospuntos, in the
 * same order, so a row read from one maps column for column onto the other. onCreate builds and
 * executes the CREATE TABLE statement. onUpgrade drops the table and recreates it, without data,
 * on a version increase.
 */
package com.brivovik.dat.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

/**
 * Tabla de pecios puntos vistos
 * 
 */
public class PeciosPuntosVistoTable {

	/**
	 * Underscored name, unlike "peciospuntos"; both must stay distinct for the two tables to
	 * coexist.
	 */
	public static final String TABLE_NAME = "pecios_puntos_visto";

	/**
	 * Crea la tabla
	 * 
	 * @param db
	 */
	public static void onCreate(SQLiteDatabase db) {

		StringBuilder d = new StringBuilder();

		// A change to the column list here should be mirrored in PeciosPuntosTable if the two row
		// layouts are to stay identical.
		d.append("CREATE TABLE ").append(TABLE_NAME).append(" ( ");
		d.append(Columns._ID).append(" INTEGER PRIMARY KEY, ");
		d.append(Columns.ID_CATEGORIA).append(" INTEGER, ");
		d.append(Columns.NOMBRE).append(" TEXT, ");
		d.append(Columns.TIMESTAMP).append(" INTEGER, ");
		d.append(Columns.IMG_URLS).append(" TEXT, ");
		d.append(Columns.CAMPOS).append(" TEXT, ");
		d.append(Columns.ORDEN).append(" INTEGER, ");
		d.append(Columns.DESTACADO).append(" INTEGER, ");
		d.append(Columns.VISTO).append(" INTEGER, ");
		d.append(Columns.LAT).append(" REAL, ");
		d.append(Columns.LON).append(" REAL, ");
		d.append(Columns.LOCALIDAD).append(" TEXT, ");
		d.append(Columns.PAIS).append(" TEXT, ");
		// No trailing comma on the last column; the statement is complete once ");" follows.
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
		// CREATE TABLE is issued without IF NOT EXISTS, so the drop must come first. Without it,
		// onCreate would throw on the existing table.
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

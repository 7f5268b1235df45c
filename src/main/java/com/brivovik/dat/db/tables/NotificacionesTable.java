/*
 * Creates the notificaciones table and recreates it on a version increase. onCreate turns the
 * Columns constants into one CREATE TABLE statement and runs it with execSQL. onUpgrade drops the
 * table first, because CREATE TABLE is issued without IF NOT EXISTS and would fail on an existing
 * table.
 */
package com.brivovik.dat.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

/**
 * Tabla de notificaciones
 * 
 */
public class NotificacionesTable {
	
	/**
	 * Nombre de la tabla
	 */
	public static final String TABLE_NAME = "notificaciones";

	/**
	 * Crea la tabla
	 * 
	 * @param db
	 */
	public static void onCreate(SQLiteDatabase db) {

		StringBuilder d = new StringBuilder();

		d.append("CREATE TABLE ").append(TABLE_NAME).append(" ( ");
		
		d.append(Columns._ID).append(" INTEGER PRIMARY KEY, ");
		
		// An untyped link to a centre: no foreign key is declared, so nothing ties this value to
		// another table.
		d.append(Columns.ID_CENTRO).append(" INTEGER, ");
		d.append(Columns.TITULO).append(" TEXT, ");
		d.append(Columns.DESCRIPTION).append(" TEXT, ");
		d.append(Columns.FECHA).append(" INTEGER, ");
		// The last column closes the list without a comma. Any column appended later needs a comma
		// added here.
		d.append(Columns.URL_IMAGE).append(" TEXT ");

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
		// Any upgrade discards all stored notifications, because the table is dropped rather than
		// altered.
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

		public static final String ID_CENTRO = "id_centro";
		public static final String TITULO = "titulo";
		public static final String DESCRIPTION = "description";
		public static final String FECHA = "fecha";
		public static final String URL_IMAGE = "image";
	}


}

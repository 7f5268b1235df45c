package com.brivovik.dat.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

/**
 * Tabla de la informacion del tablero
 * 
 */
public class NotificacionesTableroTable {
	
	/**
	 * Nombre de la tabla
	 */
	public static final String TABLE_NAME = "notificaciones_tablero";

	/**
	 * Crea la tabla
	 * 
	 * @param db
	 */
	public static void onCreate(SQLiteDatabase db) {

		StringBuilder d = new StringBuilder();

		d.append("CREATE TABLE ").append(TABLE_NAME).append(" ( ");
		
		// _ID is the rowid alias, so ids are unique and are assigned automatically when left out.
		d.append(Columns._ID).append(" INTEGER PRIMARY KEY, ");
		
		d.append(Columns.TITULO).append(" TEXT, ");
		d.append(Columns.DESCRIPTION).append(" TEXT, ");
		d.append(Columns.FECHA).append(" INTEGER, ");
		// SQLite accepts STRING as a type name, but it gives the column numeric affinity, not TEXT
		// affinity.
		d.append(Columns.URLIMAGE).append(" STRING ");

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
		// This upgrade is the only one that writes no log line; otherwise it behaves like the
		// other tables.
		if (newVersion > oldVersion) {
			// Elimina la tabla
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			

			// All rows are lost, because the table was dropped just before.
			onCreate(db);
		}
	}
	
	/**
	 * Columnas de la tabla
	 * 
	 */
	public static class Columns implements BaseColumns {

		public static final String TITULO = "titulo";
		public static final String DESCRIPTION = "description";
		public static final String FECHA = "fecha";
		public static final String URLIMAGE = "urlImage";
	}


}

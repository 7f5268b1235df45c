/*
 * Declares the sorteos table, which holds a title, three time values, a winner, a state and a
 * claimed flag. onCreate joins the Columns constants with their types into a CREATE TABLE
 * statement and runs it. onUpgrade replaces the table with an empty one when the version
 * increases.
 */
package com.brivovik.dat.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

/**
 * Tabla sorteos
 * 
 */
public class SorteosTable {

	/**
	 * Nombre de la tabla
	 */
	public static final String TABLE_NAME = "sorteos";

	/**
	 * Create the table
	 * 
	 * @param db
	 */
	public static void onCreate(SQLiteDatabase db) {

		StringBuilder d = new StringBuilder();

		d.append("CREATE TABLE ").append(TABLE_NAME).append(" ( ");
		// "_id" from BaseColumns becomes the rowid alias, so each row gets a unique integer key.
		d.append(Columns._ID).append(" INTEGER PRIMARY KEY, ");
		d.append(Columns.TITULO).append(" TEXT, ");
		// The three times are INTEGER columns, so they must all be written in the same numeric
		// unit for comparisons between them to make sense.
		d.append(Columns.TIME_SORTEO).append(" INTEGER, ");
		d.append(Columns.TIME_INICIO).append(" INTEGER, ");
		d.append(Columns.TIME_FIN).append(" INTEGER, ");
		d.append(Columns.GANADOR).append(" TEXT, ");
		d.append(Columns.ESTADO).append(" INTEGER, ");
		// RECLAMADO closes the list and takes no comma.
		d.append(Columns.RECLAMADO).append(" INTEGER ");
		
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
		// A downgrade or an equal version skips the drop, leaving the existing table and its rows
		// as they were.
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
		
		public static final String TITULO = "titulo";
		public static final String TIME_SORTEO = "time_sorteo";
		public static final String TIME_INICIO = "time_inicio";
		public static final String TIME_FIN = "time_fin";
		public static final String GANADOR = "ganador";
		public static final String ESTADO = "estado";
		public static final String RECLAMADO = "reclamado";
	}
}

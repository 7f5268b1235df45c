/*
 * Builds the CREATE TABLE statement for the categories table from its column constants and runs
 * it; other code names the table and its columns through TABLE_NAME and Columns.
 */
package com.brivovik.dat.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

/**
 * Tabla CATEGORIAS: the offer categories, (_id, nombre), as CategoriasDao reads and writes them.
 */
public class CategoriasTable {

	public static final String TABLE_NAME = "categorias";

	public static void onCreate(SQLiteDatabase db) {
		StringBuilder d = new StringBuilder();
		d.append("CREATE TABLE ").append(TABLE_NAME).append(" ( ");
		// _ID from BaseColumns is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid and
		// assigns it when an insert leaves it null.
		d.append(Columns._ID).append(" INTEGER PRIMARY KEY, ");
		d.append(Columns.NOMBRE).append(" TEXT ");
		d.append(");");
		// The statement has no IF NOT EXISTS, so running onCreate on a database that already has
		// the table fails.
		db.execSQL(d.toString());
	}

	public static class Columns implements BaseColumns {
		public static final String NOMBRE = "nombre";
	}
}

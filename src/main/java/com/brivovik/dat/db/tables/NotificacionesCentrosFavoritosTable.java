/*
 * Holds the schema of notificaciones_centros_favoritos. It has the same columns as the
 * notificaciones table plus the centre's name and image URL, so each row carries its own copy of
 * those centre details. onCreate builds and runs the CREATE TABLE statement from the Columns
 * constants. onUpgrade rebuilds the table, empty, when the version goes up.
 */
package com.brivovik.dat.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

/**
 * Tabla de notificaciones de los centros favoritos
 * 
 */
public class NotificacionesCentrosFavoritosTable{
	
	/**
	 * Nombre de la tabla
	 */
	public static final String TABLE_NAME = "notificaciones_centros_favoritos";

	/**
	 * Crea la tabla
	 * 
	 * @param db
	 */
	public static void onCreate(SQLiteDatabase db) {

		StringBuilder d = new StringBuilder();

		d.append("CREATE TABLE ").append(TABLE_NAME).append(" ( ");
		
		d.append(Columns._ID).append(" INTEGER PRIMARY KEY, ");
		
		// A plain INTEGER with no foreign key, so SQLite accepts any value here, including one
		// that matches no centre.
		d.append(Columns.ID_CENTRO).append(" INTEGER, ");
		d.append(Columns.TITULO).append(" TEXT, ");
		d.append(Columns.DESCRIPTION).append(" TEXT, ");
		// FECHA is stored as an INTEGER, so dates must be written as a number, such as epoch time,
		// for ordering by this column to work.
		d.append(Columns.FECHA).append(" INTEGER, ");
		d.append(Columns.URL_IMAGE).append(" TEXT, ");
		d.append(Columns.NAME_CENTRO).append(" TEXT, ");
		d.append(Columns.URL_IMAGE_CENTRO).append(" TEXT ");		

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
		// Runs only when the version rises: from 2 to 3 the table is dropped and recreated. Going
		// from 3 to 2, or staying at 3, leaves it untouched.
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
		/**
		 * The stored column is named "image", not url_image.
		 */
		public static final String URL_IMAGE = "image";
		public static final String NAME_CENTRO = "name_centro";
		public static final String URL_IMAGE_CENTRO = "url_image_centro";
	}


}

/*
 * Holds the schema for the especies_visto table, a separate table with the same columns as
 * especies, along with a drop-and-recreate upgrade. Because the two classes declare their columns
 * independently, a schema change made to one must be repeated by hand in the other.
 */
package com.brivovik.dat.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

public class EspeciesVistoTable {
	
	public static final String TABLE_NAME = "especies_visto";
	
	
	public static class Columns implements BaseColumns {
		public static final String NOMBRE = "nombre";
		/**
		 * The SQL column created from this constant is named direccion and typed INTEGER, as it is
		 * in EspeciesTable.
		 */
		public static final String ID_CATEGORIA = "direccion";
		public static final String TIMESTAMP = "timestamp";
        public static final String IMG_URLS = "img_urls";
        public static final String CAMPOS = "campos";
        public static final String ORDEN = "orden";
        public static final String VISTO = "visto";
		
	}
	

	public static void onCreate(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();
		// _id is an INTEGER PRIMARY KEY, so it aliases the SQLite rowid. visto is the last column
		// and takes no comma.
		sql.append("CREATE TABLE ")
		   .append(TABLE_NAME + " (")
	   	   .append(Columns._ID + " INTEGER PRIMARY KEY, ")
	   	   .append(Columns.ID_CATEGORIA + " INTEGER, ")
	   	   .append(Columns.NOMBRE + " TEXT, ")
	   	   .append(Columns.TIMESTAMP + " INTEGER, ")
	   	   .append(Columns.IMG_URLS + " TEXT, ")
           .append(Columns.CAMPOS + " TEXT, ")
           .append(Columns.ORDEN + " INTEGER, ")
           .append(Columns.VISTO + " INTEGER ")
	   	   .append(");");
		
		// This raises SQLException if especies_visto already exists.
		db.execSQL(sql.toString());
	}

	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only a higher newVersion triggers the rebuild, and any stored rows are dropped along
		// with the table.
		if (newVersion > oldVersion) {
			String query = "DROP TABLE IF EXISTS " + TABLE_NAME;
			db.execSQL(query);

			Log.d("DEBUG", "Upgrading [" + TABLE_NAME + "] to newer version");
			onCreate(db);
		}
	}

}

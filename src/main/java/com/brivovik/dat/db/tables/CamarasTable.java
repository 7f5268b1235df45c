/*
 * Holds the schema for the camaras table: its name, its column constants, the statement that
 * creates it and an upgrade that drops it and builds it again empty. It keeps location, contact,
 * image and destacado fields plus a free-text observaciones column, and it has no comunidad or
 * provincia columns.
 */
package com.brivovik.dat.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

public class CamarasTable {

	public static final String TABLE_NAME = "camaras";


	/**
	 * _ID ("_id") comes from BaseColumns, and the other constants are the literal SQL column
	 * names.
	 */
	public static class Columns implements BaseColumns {
		public static final String NOMBRE = "nombre";
		public static final String IMG_URL = "img_url";
		public static final String DIRECCION = "direccion";
		public static final String LOCALIDAD = "localidad";
		public static final String PAIS = "pais";
		public static final String WEB = "web";
		public static final String EMAIL = "email";
		public static final String TELF_UNO = "telf_principal";
		public static final String TELF_DOS = "telf_secundario";
		public static final String CODIGO = "codigo";
		public static final String LAT = "lat";
		public static final String LON = "lon";
		public static final String DESTACADO = "destacado";
		public static final String IMG_BLOB = "img_blob";
		public static final String OBSERVACIONES = "observaciones";
	}


	public static void onCreate(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();
		// Table columns take the order in which they are appended, not the order of the constants,
		// so img_blob comes before destacado here even though Columns declares them the other way
		// round. Index-based cursor reads depend on this order.
		sql.append("CREATE TABLE ")
		.append(TABLE_NAME + " (")
		.append(Columns._ID + " INTEGER PRIMARY KEY, ")
		.append(Columns.NOMBRE + " TEXT, ")
		.append(Columns.IMG_URL + " TEXT, ")
		.append(Columns.DIRECCION + " TEXT, ")
		.append(Columns.LOCALIDAD + " TEXT, ")
		.append(Columns.PAIS + " TEXT, ")
		.append(Columns.WEB + " TEXT, ")
		.append(Columns.EMAIL + " TEXT, ")
		.append(Columns.TELF_UNO + " TEXT, ")
		.append(Columns.TELF_DOS + " TEXT, ")
		.append(Columns.CODIGO + " TEXT, ")
		.append(Columns.LAT + " REAL, ")
		.append(Columns.LON + " REAL, ")
		.append(Columns.IMG_BLOB + " BLOB, ")
		.append(Columns.DESTACADO + " INTEGER, ")
		.append(Columns.OBSERVACIONES + " TEXT ")
		.append(");");

		// This throws if camaras already exists, because the statement has no IF NOT EXISTS
		// clause.
		db.execSQL(sql.toString());
	}

	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The drop-then-create sequence runs only when newVersion exceeds oldVersion, and the
		// recreated table holds no rows.
		if (newVersion > oldVersion) {
			String query = "DROP TABLE IF EXISTS " + TABLE_NAME;
			db.execSQL(query);

			Log.d("DEBUG", "Upgrading [" + TABLE_NAME + "] to newer version");
			onCreate(db);
		}
	}

}

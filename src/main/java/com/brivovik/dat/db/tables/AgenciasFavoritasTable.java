/*
 * Holds the schema for the agencias_favoritas table: its name, its column-name constants, the
 * CREATE TABLE builder and a drop-and-recreate upgrade. Other code names the table and its columns
 * through TABLE_NAME and Columns. onUpgrade calls onCreate after dropping the table, so both
 * methods always work on the same name. The columns match AgenciasTable except that seguro is
 * absent.
 */
package com.brivovik.dat.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

public class AgenciasFavoritasTable {

	public static final String TABLE_NAME = "agencias_favoritas";


	/**
	 * BaseColumns supplies _ID ("_id") for the primary key; for every constant, SQL sees only the
	 * string value, so renaming a value renames the stored column and needs a DB_VER bump.
	 */
	public static class Columns implements BaseColumns {
		public static final String NOMBRE = "nombre";
		public static final String IMG_URL = "img_url";
		public static final String DIRECCION = "direccion";
		public static final String COMUNIDAD = "comunidad";
		public static final String PROVINCIA = "provincia";
		public static final String LOCALIDAD = "localidad";
		public static final String WEB = "web";
		public static final String EMAIL = "email";
		public static final String TELF_UNO = "telf_principal";
		public static final String TELF_DOS = "telf_secundario";
		public static final String FACEBOOK = "cuenta_facebook";
		public static final String TWITTER = "cuenta_twitter";
		public static final String CPOSTAL = "cPostal";
		public static final String CODIGO = "codigo";
		public static final String GRUPO = "grupo";
		public static final String LAT = "lat";
		public static final String LON = "lon";
		public static final String NUM_VIAJES = "num_viajes";
		public static final String NUM_VIAJES_NUEVOS = "num_viajes_nuevos";
		public static final String TOTAL_LIKE = "total_me_gusta";
		public static final String FAVORITA = "favorita";
		public static final String LIKE = "me_gusta";
		public static final String DESTACADO = "destacado";
		public static final String IMG_BLOB = "img_blob";
	}


	public static void onCreate(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();
		// With _id declared INTEGER PRIMARY KEY, it becomes the SQLite rowid, so an insert without
		// an id gets one assigned. The last entry, img_blob, carries no comma, so a column
		// appended after it needs a comma added to img_blob's line.
		sql.append("CREATE TABLE ")
		.append(TABLE_NAME + " (")
		.append(Columns._ID + " INTEGER PRIMARY KEY, ")
		.append(Columns.NOMBRE + " TEXT, ")
		.append(Columns.IMG_URL + " TEXT, ")
		.append(Columns.DIRECCION + " TEXT, ")
		.append(Columns.COMUNIDAD + " TEXT, ")
		.append(Columns.PROVINCIA + " TEXT, ")
		.append(Columns.LOCALIDAD + " TEXT, ")
		.append(Columns.WEB + " TEXT, ")
		.append(Columns.EMAIL + " TEXT, ")
		.append(Columns.TELF_UNO + " TEXT, ")
		.append(Columns.TELF_DOS + " TEXT, ")
		.append(Columns.FACEBOOK + " TEXT, ")
		.append(Columns.TWITTER + " TEXT, ")
		.append(Columns.CPOSTAL + " TEXT, ")
		.append(Columns.CODIGO + " TEXT, ")
		.append(Columns.GRUPO + " TEXT, ")
		.append(Columns.LAT + " REAL, ")
		.append(Columns.LON + " REAL, ")
		.append(Columns.NUM_VIAJES + " INTEGER, ")
		.append(Columns.NUM_VIAJES_NUEVOS + " INTEGER, ")
		.append(Columns.TOTAL_LIKE + " INTEGER, ")
		.append(Columns.FAVORITA + " INTEGER, ")
		.append(Columns.LIKE + " INTEGER, ")
		.append(Columns.DESTACADO + " INTEGER, ")
		.append(Columns.IMG_BLOB + " BLOB ")
		.append(");");

		// There is no IF NOT EXISTS clause, so this throws SQLException if the table already
		// exists; that is why onUpgrade drops the table before calling here.
		db.execSQL(sql.toString());
	}

	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only a real upgrade acts: if the versions are equal, or the new one is lower, the table
		// and its rows stay untouched.
		if (newVersion > oldVersion) {
			String query = "DROP TABLE IF EXISTS " + TABLE_NAME;
			db.execSQL(query);

			Log.d("DEBUG", "Upgrading [" + TABLE_NAME + "] to newer version");
			// The table is recreated empty, so every row stored before the upgrade is gone
			// afterward.
			onCreate(db);
		}
	}

}

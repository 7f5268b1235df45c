/*
 * Holds the schema for the centros table: its name, its column constants, the CREATE TABLE builder
 * and an upgrade that drops the table and creates it again. Database.onCreate calls onCreate once
 * for a new file. Database.onUpgrade calls onUpgrade on every DB_VER bump, so this table is
 * rebuilt empty each time the version rises. Its columns are those of centros_favoritos plus
 * total_followers and seguro.
 */
package com.brivovik.dat.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

public class CentrosTable {

	public static final String TABLE_NAME = "centros";


	/**
	 * SQL uses only the string values; _ID ("_id") comes from BaseColumns.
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
		public static final String NUM_NOTIFICACIONES = "num_notificaciones";
		public static final String NUM_NOTIFICACIONES_NUEVOS = "num_notificaciones_nuevos";
		public static final String TOTAL_LIKE = "total_me_gusta";
		/**
		 * Sits between total_me_gusta and favorita in the created table, so adding it shifted the
		 * positions of every later column by one.
		 */
		public static final String TOTAL_FOLLOWERS = "total_followers";
		public static final String FAVORITA = "favorita";
		public static final String LIKE = "me_gusta";
		public static final String IMG_BLOB = "img_blob";
		public static final String DESTACADO = "destacado";
		/**
		 * seguro is the final column in the statement, and it is TEXT like the matching column in
		 * AgenciasTable.
		 */
		public static final String SEGURO = "seguro";

	}


	public static void onCreate(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();
		// Builds a single statement whose columns follow the append order: _id is at position 0
		// and seguro at position 27 when every column is selected.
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
		.append(Columns.NUM_NOTIFICACIONES + " INTEGER, ")
		.append(Columns.NUM_NOTIFICACIONES_NUEVOS + " INTEGER, ")
		.append(Columns.TOTAL_LIKE + " INTEGER, ")
		.append(Columns.TOTAL_FOLLOWERS + " INTEGER, ")
		.append(Columns.FAVORITA + " INTEGER, ")
		.append(Columns.LIKE + " INTEGER, ")
		.append(Columns.IMG_BLOB + " BLOB, ")
		.append(Columns.DESTACADO + " INTEGER, ")
		.append(Columns.SEGURO + " TEXT ")
		.append(");");

		// This throws if centros already exists; the only repeated call is from onUpgrade, which
		// drops the table first.
		db.execSQL(sql.toString());
	}

	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// With DB_VER at 41, a device storing 40 meets this condition and loses its centros rows;
		// a device already at 41 never reaches this method through SQLiteOpenHelper.
		if (newVersion > oldVersion) {
			String query = "DROP TABLE IF EXISTS " + TABLE_NAME;
			db.execSQL(query);

			// Debug log under the tag DEBUG, written between the drop and the re-create.
			Log.d("DEBUG", "Upgrading [" + TABLE_NAME + "] to newer version");
			onCreate(db);
		}
	}

}

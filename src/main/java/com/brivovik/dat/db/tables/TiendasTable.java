/*
 * Defines the tiendas table. onCreate turns the Columns constants into a single CREATE TABLE
 * statement and executes it. onUpgrade drops and rebuilds the table whenever the schema version
 * rises, discarding all stored shops. Its column list matches tiendas_favoritas plus a trailing
 * seguro column, so copying a row into tiendas_favoritas needs every column except seguro.
 */
package com.brivovik.dat.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

/**
 * Tabla de tiendas
 * 
 */
public class TiendasTable {

	/**
	 * Nombre de la tabla
	 */
	public static final String TABLE_NAME = "tiendas";

	/**
	 * Crea la tabla
	 * 
	 * @param db
	 */
	public static void onCreate(SQLiteDatabase db) {

		StringBuilder d = new StringBuilder();

		// CREATE TABLE is issued without IF NOT EXISTS, so calling onCreate on a database that
		// already has tiendas throws an SQLException.
		d.append("CREATE TABLE ").append(TABLE_NAME).append(" ( ");
		d.append(Columns._ID).append(" INTEGER PRIMARY KEY, ");
		d.append(Columns.NOMBRE).append(" TEXT, ");
		d.append(Columns.IMG_URL).append(" TEXT, ");
		d.append(Columns.DIRECCION).append(" TEXT, ");
		d.append(Columns.COMUNIDAD).append(" TEXT, ");
		d.append(Columns.PROVINCIA).append(" TEXT, ");
		d.append(Columns.LOCALIDAD).append(" TEXT, ");
		d.append(Columns.WEB).append(" TEXT, ");
		d.append(Columns.EMAIL).append(" TEXT, ");
		// Phone, postal code and social account values are TEXT, so they are stored exactly as
		// given, including leading zeros.
		d.append(Columns.TELF_UNO).append(" TEXT, ");
		d.append(Columns.TELF_DOS).append(" TEXT, ");
		d.append(Columns.FACEBOOK).append(" TEXT, ");
		d.append(Columns.TWITTER).append(" TEXT, ");
		d.append(Columns.CPOSTAL).append(" TEXT, ");
		d.append(Columns.CODIGO).append(" TEXT, ");
		d.append(Columns.GRUPO).append(" TEXT, ");
		d.append(Columns.LAT).append(" REAL, ");
		d.append(Columns.LON).append(" REAL, ");
		d.append(Columns.NUM_OFERTAS).append(" INTEGER, ");
		d.append(Columns.NUM_OFERTAS_NUEVAS).append(" INTEGER, ");
		d.append(Columns.TOTAL_LIKE).append(" INTEGER, ");
		d.append(Columns.FAVORITA).append(" INTEGER, ");
		d.append(Columns.LIKE).append(" INTEGER, ");
		// The image bytes are stored inline as a BLOB next to their URL, so reading this column
		// loads the whole image.
		d.append(Columns.IMG_BLOB).append(" BLOB, ");
		// DESTACADO now needs a comma, because seguro follows it; this is the one definition that
		// differs from tiendas_favoritas.
		d.append(Columns.DESTACADO).append(" INTEGER, ");
		// seguro is the last column, so it has no comma before the closing parenthesis.
		d.append(Columns.SEGURO).append(" TEXT ");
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
		// The drop comes before onCreate because the CREATE statement would fail on an existing
		// table; any version increase therefore empties tiendas.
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
		/**
		 * The column name mixes case; SQLite resolves "cpostal" and "cPostal" to the same column.
		 */
		public static final String CPOSTAL = "cPostal";
		public static final String CODIGO = "codigo";
		public static final String GRUPO = "grupo";
		public static final String LAT = "lat";
		public static final String LON = "lon";
		public static final String NUM_OFERTAS = "num_ofertas";
		public static final String NUM_OFERTAS_NUEVAS = "num_ofertas_nuevas";
		public static final String TOTAL_LIKE = "total_me_gusta";
		public static final String FAVORITA = "favorita";
		public static final String LIKE = "me_gusta";
		public static final String IMG_BLOB = "img_blob";
		public static final String DESTACADO = "destacado";
		/**
		 * seguro exists only in this table, not in TiendasFavoritasTable.
		 */
		public static final String SEGURO = "seguro";
	}
}

/*
 * Opens the app's SQLite file through SQLiteOpenHelper, which compares the version stored in the
 * file with DB_VER and then calls onCreate for a file with no stored version or onUpgrade for an
 * older one. onCreate hands the open database to each table class in turn, and each class runs its
 * own CREATE TABLE. onUpgrade passes the old and new version numbers on to four of those classes,
 * and each of them decides what to rebuild.
 */
package com.brivovik.dat.db.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brivovik.dat.db.tables.AgenciasFavoritasTable;
import com.brivovik.dat.db.tables.AgenciasTable;
import com.brivovik.dat.db.tables.CamarasTable;
import com.brivovik.dat.db.tables.CategoriasTable;
import com.brivovik.dat.db.tables.CentrosFavoritosTable;
import com.brivovik.dat.db.tables.CentrosTable;
import com.brivovik.dat.db.tables.ColaboradoresTable;
import com.brivovik.dat.db.tables.EspeciesTable;
import com.brivovik.dat.db.tables.EspeciesVistoTable;
import com.brivovik.dat.db.tables.FamiliasTable;
import com.brivovik.dat.db.tables.NotificacionesCentrosFavoritosTable;
import com.brivovik.dat.db.tables.NotificacionesTable;
import com.brivovik.dat.db.tables.NotificacionesTableroTable;
import com.brivovik.dat.db.tables.NumerosSorteosTable;
import com.brivovik.dat.db.tables.OfertasTable;
import com.brivovik.dat.db.tables.PaisesTable;
import com.brivovik.dat.db.tables.PeciosPuntosTable;
import com.brivovik.dat.db.tables.PeciosPuntosVistoTable;
import com.brivovik.dat.db.tables.SorteosTable;
import com.brivovik.dat.db.tables.TiendasFavoritasTable;
import com.brivovik.dat.db.tables.TiendasTable;
import com.brivovik.dat.db.tables.ViajesTable;

public class Database extends SQLiteOpenHelper {

	/**
	 * Raising this value, for example from 41 to 42, makes SQLiteOpenHelper call onUpgrade(db, 41,
	 * 42) on devices whose file is at 41; schema edits in a table class reach existing installs
	 * only this way.
	 */
	private static final int DB_VER = 41;
	public static final String DB_NAME = "diveandtravel.db";


	public Database(Context context) {
		super(context, DB_NAME, null, DB_VER);
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		// These run only for a new file, and each one issues a plain CREATE TABLE, so calling any
		// of them again on the same file would fail.
		AgenciasTable.onCreate(db);
		AgenciasFavoritasTable.onCreate(db);
		ViajesTable.onCreate(db);
		PaisesTable.onCreate(db);
		CategoriasTable.onCreate(db);
		CentrosTable.onCreate(db);
		CentrosFavoritosTable.onCreate(db);
		CamarasTable.onCreate(db);
		FamiliasTable.onCreate(db);
		EspeciesTable.onCreate(db);
		EspeciesVistoTable.onCreate(db);
		ColaboradoresTable.onCreate(db);
		NotificacionesTable.onCreate(db);
		NotificacionesTableroTable.onCreate(db);
		NotificacionesCentrosFavoritosTable.onCreate(db);
		TiendasTable.onCreate(db);
		TiendasFavoritasTable.onCreate(db);
		OfertasTable.onCreate(db);
		SorteosTable.onCreate(db);
		NumerosSorteosTable.onCreate(db);
		PeciosPuntosTable.onCreate(db);
		PeciosPuntosVistoTable.onCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// CentrosTable drops and recreates its table whenever newVersion is greater, so its stored
		// rows are emptied on every version bump.
		CentrosTable.onUpgrade(db, oldVersion, newVersion);
		NotificacionesTable.onUpgrade(db, oldVersion, newVersion);
		NotificacionesCentrosFavoritosTable.onUpgrade(db, oldVersion, newVersion);
		OfertasTable.onUpgrade(db, oldVersion, newVersion);
	}

}

/*
 * Base task shared by the family screens. Subclasses supply only onPostExecute, which runs on the
 * UI thread with the list that doInBackground read from the database off it.
 */
package com.brivovik.dat.biologia;

import android.os.AsyncTask;

import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.objects.Familia;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.ListFamiliasResponse;
import com.brivovik.dat.webservice.Parametros;

import java.util.List;

/**
 * Reads the families under one parent from the database; while the database holds no family at
 * all, the whole tree is fetched from the server (getFamilias) and stored first.
 */
abstract class FamiliasLoader extends AsyncTask<Void, Void, List<Familia>> {

	private final Parametros parametros;
	private final DataManager db;
	private final int idPadre;

	FamiliasLoader(Parametros parametros, DataManager db, int idPadre) {
		this.parametros = parametros;
		this.db = db;
		this.idPadre = idPadre;
	}

	@Override
	protected List<Familia> doInBackground(Void... params) {
		// An empty table is the only trigger for a download. Once any family is stored, this class
		// never refreshes the tree from the server.
		if (db.getAllFamilias(parametros).isEmpty()) {
			ListFamiliasResponse response = JsonConnect.getFamilias(parametros);
			if (response.getLista() != null) {
				// A null list from the server stores nothing. The table stays empty, so the next
				// loader tries the download again.
				db.replaceAllFamilias(response.getLista());
			}
		}
		return db.getFamiliasbyIdPare(idPadre);
	}

	@Override
	protected abstract void onPostExecute(List<Familia> familias);
}

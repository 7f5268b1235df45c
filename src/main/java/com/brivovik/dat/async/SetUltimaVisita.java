/*
 * Fire-and-forget request: JsonConnect.setUltimaVisita runs for idEntidad on a worker thread. With
 * no listener and no onPostExecute override, whatever it returns is ignored.
 */
package com.brivovik.dat.async;

import android.os.AsyncTask;

import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.Parametros;

public class SetUltimaVisita extends AsyncTask<Void, Void, Void>{
	private Parametros parametros;
	private int idEntidad;
	
	public SetUltimaVisita(Parametros parametros, int idEntidad){
		this.parametros = parametros;
		this.idEntidad = idEntidad;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

	@Override
	protected Void doInBackground(Void... params) {
		JsonConnect.setUltimaVisita(parametros, idEntidad);
		return null;
	}

}

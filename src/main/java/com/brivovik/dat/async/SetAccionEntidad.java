/*
 * Performs one action on an entity through the web service, choosing the JsonConnect call by type.
 * On the UI thread the listener gets preExecuteAsync(type, idEntidad, value) before the request
 * and postExecuteAsynck(type) after it. The Boolean result is computed but not passed to the
 * listener.
 */
package com.brivovik.dat.async;

import android.os.AsyncTask;

import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.Parametros;

public class SetAccionEntidad extends AsyncTask<Void, Void, Boolean>{
	private Parametros parametros;
	private AccionesEntidadListener listener;
	/**
	 * value is sent only for types 0, 1, 5 and 6; types 2 to 4 use idEntidad alone.
	 */
	private int idEntidad, value, type;
	
	public SetAccionEntidad(Parametros parametros, int idAgencia, int value, int type, AccionesEntidadListener listener){
		this.parametros = parametros;
		this.listener = listener;
		this.idEntidad = idAgencia;
		this.value = value;
		this.type = type;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(listener!= null){
			listener.preExecuteAsync(type, idEntidad, value);
		}
    }

	@Override
	protected Boolean doInBackground(Void... params) {
		// Stays false for any type outside 0 to 6, because no request is made then.
		boolean result = false;
		// 0: favorita, 1: me gusta, 2-4: ultima visita, 5: especie vista, 6: pecio/punto visto
		switch (type) {
		case 0:
			result = JsonConnect.setFavorita(parametros, idEntidad, value);
			break;
		case 1:
			result = JsonConnect.setMegusta(parametros, idEntidad, value);
			break;
		case 2:
		case 3:
		case 4:
			result = JsonConnect.setUltimaVisita(parametros, idEntidad);
			break;
		case 5:
			result = JsonConnect.setVistoEspecie(parametros, idEntidad, value);
			break;
		case 6:
			result = JsonConnect.setVistoPecioPunto(parametros, idEntidad, value);
		default:
			break;
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if(listener!= null){
			listener.postExecuteAsynck(type);
		}
	}

}

/*
 * Fetches one Tienda by its int id using JsonConnect.getTienda in the background, then reports it
 * to the listener on the UI thread.
 */
package com.brivovik.dat.async;

import android.os.AsyncTask;

import com.brivovik.dat.objects.Tienda;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.Parametros;

public class GetInfoTienda extends AsyncTask<Void, Void, Tienda>{
	private Parametros parametros;
	private InfoTiendaListener listener;
	private int id;
	
	public GetInfoTienda(Parametros parametros, InfoTiendaListener listener, int id){
		this.parametros = parametros;
		this.listener = listener;
		this.id = id;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

	@Override
	protected Tienda doInBackground(Void... params) {
		return JsonConnect.getTienda(parametros, id);
	}
	
	@Override
	protected void onPostExecute(Tienda result) {
		super.onPostExecute(result);
		// On a null result no callback fires, so the listener is only ever handed a non-null
		// Tienda.
		if(result!= null){
			if(listener!= null){
				listener.finishAsync(result);
			}
		}
	}

}

/*
 * Loads the favourite agencias, centros and tiendas through three web-service requests, made one
 * after another on a worker thread, and bundles them into one GetFavoritasResponse. On the UI
 * thread, onPostExecute then calls the listener once for each list that arrived. A listener can
 * therefore get zero to three callbacks, always in the order agencias, centros, tiendas.
 */
package com.brivovik.dat.async;

import android.os.AsyncTask;

import com.brivovik.dat.webservice.GetFavoritasResponse;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.Parametros;

public class GetFavoritas extends AsyncTask<Void, Void, GetFavoritasResponse>{
	private Parametros parametros;
	private GetFavoritasListener listener;
	
	public GetFavoritas(Parametros parametros, GetFavoritasListener listener){
		this.parametros = parametros;
		this.listener = listener;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

	@Override
	protected GetFavoritasResponse doInBackground(Void... params) {
		// Created here, so onPostExecute always receives a non-null response and only its lists
		// need null checks.
		GetFavoritasResponse response = new GetFavoritasResponse();
		// Each request's getLista is read directly; a null page from any of the three leaves
		// only that list unset.
		try {
			response.setAgencias(JsonConnect.getAgenciasFavoritasPage(parametros).getLista());
		} catch (NullPointerException e) {
		}
		try {
			response.setCentros(JsonConnect.getCentrosFavoritasPage(parametros).getLista());
		} catch (NullPointerException e) {
		}
		try {
			response.setTiendas(JsonConnect.getTiendasFavoritasPage(parametros).getLista());
		} catch (NullPointerException e) {
		}
		return response;
	}
	
	@Override
	protected void onPostExecute(GetFavoritasResponse result) {
		super.onPostExecute(result);
		if(listener!= null){
			// A list left null by a failed request is skipped rather than passed on as null.
			if(result.getAgencias()!= null){
				listener.finishAsyncGetFavoritasAgencia(result.getAgencias());
			}if(result.getCentros()!= null){
				listener.finishAsyncGetFavoritasCentros(result.getCentros());
			}if(result.getTiendas()!= null){
				listener.finishAsyncGetFavoritasTiendas(result.getTiendas());
			}
		}
	}

}

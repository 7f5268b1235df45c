/*
 * Fetches the category list from the web service and hands it to an optional listener.
 * doInBackground calls JsonConnect.getCategorias on a worker thread. onPostExecute then runs on
 * the UI thread and takes the list out of the response for the listener.
 */
package com.brivovik.dat.async;

import android.os.AsyncTask;

import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.ListCategoriasResponse;
import com.brivovik.dat.webservice.Parametros;

public class GetCategorias extends AsyncTask<Void, Void, ListCategoriasResponse>{
	private Parametros parametros;
	/**
	 * May be null; the request still runs, but its result is then discarded.
	 */
	private GetCategoriasListener listener;
	
	public GetCategorias(Parametros parametros, GetCategoriasListener listener){
		this.parametros = parametros;
		this.listener = listener;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

	@Override
	protected ListCategoriasResponse doInBackground(Void... params) {
		ListCategoriasResponse response = JsonConnect.getCategorias(parametros);
		return response;
	}
	
	@Override
	protected void onPostExecute(ListCategoriasResponse result) {
		super.onPostExecute(result);
		if(listener!= null){
			// Called on the UI thread; a null response is passed on as a null list.
			listener.finishAsyncGetCategorias(result != null ? result.getLista() : null);
		}
	}

}

/*
 * Requests an ObtenerNumeroResponse for the given tipo from the web service on a worker thread. It
 * passes the response unchanged to the listener on the UI thread.
 */
package com.brivovik.dat.async;

import android.os.AsyncTask;

import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.ObtenerNumeroResponse;
import com.brivovik.dat.webservice.Parametros;

public class ObtenerNumero extends AsyncTask<Void, Void, ObtenerNumeroResponse>{
	private Parametros parametros;
	private ObtenerNumeroListener listener;
	/**
	 * Package-private; forwarded as it is to JsonConnect.obtenerNumero.
	 */
	int tipo;
	
	public ObtenerNumero(Parametros parametros, ObtenerNumeroListener listener, int tipo){
		this.parametros = parametros;
		this.listener = listener;
		this.tipo = tipo;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

	@Override
	protected ObtenerNumeroResponse doInBackground(Void... params) {
		ObtenerNumeroResponse response = JsonConnect.obtenerNumero(parametros, tipo);
		return response;
	}
	
	@Override
	protected void onPostExecute(ObtenerNumeroResponse result) {
		super.onPostExecute(result);
		// Exceptions thrown inside the callback are swallowed, so they never escape onPostExecute
		// on the UI thread.
		try {
			if(listener!= null){
				listener.finishAsyncObtenerNumero(result);
			}
		} catch (Exception e) {
		}
		
	}

}

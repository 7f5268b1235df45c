/*
 * Loads the Pais list from the web service on a worker thread. On the UI thread it takes the list
 * out of the response and passes it to an optional listener.
 */
package com.brivovik.dat.async;

import android.os.AsyncTask;

import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.ListPaisesResponse;
import com.brivovik.dat.webservice.Parametros;

public class GetPaises extends AsyncTask<Void, Void, ListPaisesResponse>{
	private Parametros parametros;
	/**
	 * When null, the request still runs but its result is dropped.
	 */
	private GetPaisesListener listener;
	
	public GetPaises(Parametros parametros, GetPaisesListener listener){
		this.parametros = parametros;
		this.listener = listener;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

	@Override
	protected ListPaisesResponse doInBackground(Void... params) {
		// A blocking web-service call, so it belongs in doInBackground, away from the UI thread.
		ListPaisesResponse response = JsonConnect.getPaises(parametros);
		return response;
	}
	
	@Override
	protected void onPostExecute(ListPaisesResponse result) {
		super.onPostExecute(result);
		if(listener!= null){
			// A null response (for example, no network) is passed on to the listener as a null list.
			listener.finishAsyncGetPaises(result != null ? result.getLista() : null);
		}
	}

}

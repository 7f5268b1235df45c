/*
 * Retrieves the Sorteo list from the web service on a worker thread. On the UI thread it takes the
 * list out of ListSorteosResponse and gives it to an optional listener.
 */
package com.brivovik.dat.async;

import android.os.AsyncTask;

import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.ListSorteosResponse;
import com.brivovik.dat.webservice.Parametros;

public class GetSorteos extends AsyncTask<Void, Void, ListSorteosResponse>{
	private Parametros parametros;
	/**
	 * When null, the request still runs and its result is simply dropped.
	 */
	private GetSorteosListener listener;
	
	public GetSorteos(Parametros parametros, GetSorteosListener listener){
		this.parametros = parametros;
		this.listener = listener;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

	@Override
	protected ListSorteosResponse doInBackground(Void... params) {
		// Blocks on the web service, which is why it runs in doInBackground rather than on the UI
		// thread.
		ListSorteosResponse response = JsonConnect.getSorteos(parametros);
		return response;
	}
	
	@Override
	protected void onPostExecute(ListSorteosResponse result) {
		super.onPostExecute(result);
		if(listener!= null){
			// A null response hands a null list to the listener instead of throwing on the UI
			// thread.
			listener.finishAsyncGetSorteos(result != null ? result.getLista() : null);
		}
	}

}

/*
 * Retrieves one Oferta by its long id through JsonConnect.getOferta on a worker thread, then
 * passes it to the listener on the UI thread.
 */
package com.brivovik.dat.async;

import android.os.AsyncTask;

import com.brivovik.dat.objects.Oferta;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.Parametros;

public class GetInfoOferta extends AsyncTask<Void, Void, Oferta>{
	private Parametros parametros;
	private InfoOfertaListener listener;
	private long id;
	
	public GetInfoOferta(Parametros parametros, InfoOfertaListener listener, long id){
		this.parametros = parametros;
		this.listener = listener;
		this.id = id;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

	@Override
	protected Oferta doInBackground(Void... params) {
		return JsonConnect.getOferta(parametros, id);
	}
	
	@Override
	protected void onPostExecute(Oferta result) {
		super.onPostExecute(result);
		// On a null result nothing reaches the listener, so finishAsync always receives a loaded
		// Oferta.
		if(result!= null){
			if(listener!= null){
				listener.finishAsync(result);
			}
		}
	}

}

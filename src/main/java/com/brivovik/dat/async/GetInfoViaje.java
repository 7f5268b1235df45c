/*
 * Loads one Viaje by its long id through JsonConnect.getViaje on a worker thread, then hands it to
 * the listener on the UI thread.
 */
package com.brivovik.dat.async;

import android.os.AsyncTask;

import com.brivovik.dat.objects.Viaje;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.Parametros;

public class GetInfoViaje extends AsyncTask<Void, Void, Viaje>{
	private Parametros parametros;
	private InfoViajeListener listener;
	private long id;
	
	public GetInfoViaje(Parametros parametros, InfoViajeListener listener, long id){
		this.parametros = parametros;
		this.listener = listener;
		this.id = id;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

	@Override
	protected Viaje doInBackground(Void... params) {
		return JsonConnect.getViaje(parametros, id);
	}
	
	@Override
	protected void onPostExecute(Viaje result) {
		super.onPostExecute(result);
		// On a null result the listener is not called, so it only ever sees a loaded Viaje.
		if(result!= null){
			if(listener!= null){
				listener.finishAsync(result);
			}
		}
	}

}

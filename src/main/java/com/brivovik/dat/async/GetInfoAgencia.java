/*
 * Fetches one Agencia by its int id through JsonConnect.getAgencia on a worker thread, then hands
 * it to the listener on the UI thread.
 */
package com.brivovik.dat.async;

import android.os.AsyncTask;

import com.brivovik.dat.objects.Agencia;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.Parametros;

public class GetInfoAgencia extends AsyncTask<Void, Void, Agencia>{
	private Parametros parametros;
	private InfoAgenciaListener listener;
	private int id;
	
	public GetInfoAgencia(Parametros parametros, InfoAgenciaListener listener, int id){
		this.parametros = parametros;
		this.listener = listener;
		this.id = id;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

	@Override
	protected Agencia doInBackground(Void... params) {
		return JsonConnect.getAgencia(parametros, id);
	}
	
	@Override
	protected void onPostExecute(Agencia result) {
		super.onPostExecute(result);
		// On a null result nothing is called, so the listener only ever receives a loaded Agencia.
		if(result!= null){
			if(listener!= null){
				listener.finishAsync(result);
			}
		}
	}

}

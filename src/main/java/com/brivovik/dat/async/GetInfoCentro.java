/*
 * Loads one Centro by its int id with JsonConnect.getCentro off the UI thread, then delivers it to
 * the listener back on the UI thread.
 */
package com.brivovik.dat.async;

import android.os.AsyncTask;

import com.brivovik.dat.objects.Centro;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.Parametros;

public class GetInfoCentro extends AsyncTask<Void, Void, Centro>{
	private Parametros parametros;
	private InfoCentroListener listener;
	private int id;
	
	public GetInfoCentro(Parametros parametros, InfoCentroListener listener, int id){
		this.parametros = parametros;
		this.listener = listener;
		this.id = id;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

	@Override
	protected Centro doInBackground(Void... params) {
		return JsonConnect.getCentro(parametros, id);
	}
	
	@Override
	protected void onPostExecute(Centro result) {
		super.onPostExecute(result);
		// On a null result no callback is made, so the listener only ever gets a non-null Centro.
		if(result!= null){
			if(listener!= null){
				listener.finishAsync(result);
			}
		}
	}

}

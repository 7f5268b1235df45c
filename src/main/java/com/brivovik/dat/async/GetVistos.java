/*
 * Fetches the Especie list from the vistas page into a new GetVistosResponse on a worker thread.
 * On the UI thread it forwards that list to the listener, but only when the list is non-null.
 */
package com.brivovik.dat.async;

import android.os.AsyncTask;

import com.brivovik.dat.webservice.GetVistosResponse;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.Parametros;

public class GetVistos extends AsyncTask<Void, Void, GetVistosResponse>{
	private Parametros parametros;
	private GetVistosListener listener;
	
	public GetVistos(Parametros parametros, GetVistosListener listener){
		this.parametros = parametros;
		this.listener = listener;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

	@Override
	protected GetVistosResponse doInBackground(Void... params) {
		// Always created, so onPostExecute can call getEspecies without first checking the
		// response for null.
		GetVistosResponse response = new GetVistosResponse();
		// A null page from the request leaves the species list unset.
		try {
			response.setEspecies(JsonConnect.getEspeciesVistasPage(parametros).getLista());
		} catch (NullPointerException e) {
			response.setEspecies(null);
		}
		return response;
	}
	
	@Override
	protected void onPostExecute(GetVistosResponse result) {
		super.onPostExecute(result);
		if(listener!= null){
			// A missing list produces no callback at all, so the listener hears nothing on that
			// path.
			if(result.getEspecies()!= null){
				listener.finishAsyncGetVistosEspecie(result.getEspecies());
			}
		}
	}

}

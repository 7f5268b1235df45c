/*
 * Asks the web service, on a worker thread, for a GetPotPublicarPerPremiResponse for the given
 * tipo. It then hands the whole response to the listener on the UI thread without inspecting it.
 */
package com.brivovik.dat.async;

import android.os.AsyncTask;

import com.brivovik.dat.webservice.GetPotPublicarPerPremiResponse;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.Parametros;

public class GetPotPublicarPerPremi extends AsyncTask<Void, Void, GetPotPublicarPerPremiResponse>{
	private Parametros parametros;
	private GetPotPublicarPerPremiListener listener;
	/**
	 * Package-private; passed unchanged to JsonConnect.getPotPublicarPerPremi.
	 */
	int tipo;
	
	public GetPotPublicarPerPremi(Parametros parametros, GetPotPublicarPerPremiListener listener, int tipo){
		this.parametros = parametros;
		this.listener = listener;
		this.tipo = tipo;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

	@Override
	protected GetPotPublicarPerPremiResponse doInBackground(Void... params) {
		GetPotPublicarPerPremiResponse response = JsonConnect.getPotPublicarPerPremi(parametros, tipo);
		return response;
	}
	
	@Override
	protected void onPostExecute(GetPotPublicarPerPremiResponse result) {
		super.onPostExecute(result);
		// Any exception thrown by the listener's callback is caught and ignored here, so it never
		// propagates out of onPostExecute.
		try {
			if(listener!= null){
				listener.finishAsyncGetPotPublicarPerPremi(result);
			}
		} catch (Exception e) {
		}
		
	}

}

/*
 * Registers the device token with the web service on a worker thread. On success it records in
 * SharedPreferencesManager that the registration ID was sent. On failure nothing is stored, so the
 * flag keeps its earlier value.
 */
package com.brivovik.dat.async;

import android.content.Context;
import android.os.AsyncTask;

import com.brivovik.dat.utils.SharedPreferencesManager;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.Parametros;

public class SetUserOnWS extends AsyncTask<Void, Void, Boolean>{
	private Parametros parametros;
	private String token;
	/**
	 * Held until onPostExecute, where it initialises the preferences manager.
	 */
	private Context context;
	
	public SetUserOnWS(Parametros parametros, String token, Context context){
		this.parametros = parametros;
		this.token = token;
		this.context = context;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

	@Override
	protected Boolean doInBackground(Void... params) {
		return JsonConnect.registerDeviceOnWS(parametros, token);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if(result){
			SharedPreferencesManager spm = SharedPreferencesManager.getInstance();
			spm.init(context);
			spm.setRegistrationIDSended(true);
		}
	}

}

/*
 * Submits the reclamar-premi request for idSorteo, with nombre, dni, phone and email, to the web
 * service on a worker thread. It then hands the Boolean outcome to the listener on the UI thread.
 */
package com.brivovik.dat.async;

import android.os.AsyncTask;

import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.Parametros;

public class SetReclamarPremi extends AsyncTask<Void, Void, Boolean>{
	private Parametros parametros;
	private SetReclamarPremiListener listener;
	private int idSorteo;
	private String nombre, dni, phone, email;
	
	public SetReclamarPremi(Parametros parametros, int idSorteo, String nombre, String dni, String phone, String email, SetReclamarPremiListener listener){
		this.parametros = parametros;
		this.idSorteo = idSorteo;
		this.nombre = nombre;
		this.dni = dni;
		this.phone = phone;
		this.email = email;
		this.listener = listener;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

	@Override
	protected Boolean doInBackground(Void... params) {
		return JsonConnect.sendReclamarPremiToWS(parametros, idSorteo, nombre, dni, phone, email);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if(listener!= null){
			// Called for both outcomes, so the listener has to handle a false result itself.
			listener.finishAsync(result);
		}
	}

}

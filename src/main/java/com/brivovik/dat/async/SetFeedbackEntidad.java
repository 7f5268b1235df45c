/*
 * Sends a feedback entry on a worker thread: name, email and comment, with idEntidad, idItem and
 * tipoItem. Afterwards it notifies the listener on the UI thread. Nothing from the send is kept,
 * so finishAsync fires after every completed run, whatever the request did.
 */
package com.brivovik.dat.async;

import android.os.AsyncTask;

import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.Parametros;

public class SetFeedbackEntidad extends AsyncTask<Void, Void, Void>{
	private Parametros parametros;
	private FeedbackListener listener;
	private long idEntidad, idItem;
	/**
	 * Passed through unchanged to JsonConnect; no validation happens in this class.
	 */
	private String nombre, email, comentario;
	private int tipoItem;
	
	public SetFeedbackEntidad(Parametros parametros, long idEntidad, long idItem, int tipoItem, String nombre, String email, String comentario,FeedbackListener listener){
		this.parametros = parametros;
		this.nombre = nombre;
		this.email = email;
		this.comentario = comentario;
		this.listener = listener;
		this.idEntidad = idEntidad;
		this.idItem = idItem;
		this.tipoItem = tipoItem;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

	@Override
	protected Void doInBackground(Void... params) {
		JsonConnect.sendFeedbackEntidadToWS(parametros, idEntidad, idItem, tipoItem, nombre, email, comentario);
		// A Void task must return null; there is no result to deliver.
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if(listener!= null){
			listener.finishAsync();
		}
	}

}

/*
 * Receives the response as returned, without any null check before the call.
 */
package com.brivovik.dat.async;

import com.brivovik.dat.webservice.ObtenerNumeroResponse;

public interface ObtenerNumeroListener {
	public void finishAsyncObtenerNumero(ObtenerNumeroResponse response);
}

/*
 * Receives the loaded Oferta; GetInfoOferta never calls it with null.
 */
package com.brivovik.dat.async;

import com.brivovik.dat.objects.Oferta;

public interface InfoOfertaListener {
	public void finishAsync(Oferta oferta);
}

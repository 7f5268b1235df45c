/*
 * Receives the loaded Tienda; GetInfoTienda never calls it with null.
 */
package com.brivovik.dat.async;

import com.brivovik.dat.objects.Tienda;

public interface InfoTiendaListener {
	public void finishAsync(Tienda tienda);
}

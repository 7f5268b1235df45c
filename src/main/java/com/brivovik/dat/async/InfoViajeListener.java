/*
 * Receives the loaded Viaje; GetInfoViaje never calls it with null.
 */
package com.brivovik.dat.async;

import com.brivovik.dat.objects.Viaje;

public interface InfoViajeListener {
	public void finishAsync(Viaje viaje);
}

/*
 * Receives the loaded Centro; GetInfoCentro never calls it with null.
 */
package com.brivovik.dat.async;

import com.brivovik.dat.objects.Centro;

public interface InfoCentroListener {
	public void finishAsync(Centro centro);
}

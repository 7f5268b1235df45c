/*
 * Receives the loaded Agencia; GetInfoAgencia never passes it null.
 */
package com.brivovik.dat.async;

import com.brivovik.dat.objects.Agencia;

public interface InfoAgenciaListener {
	public void finishAsync(Agencia agencia);
}

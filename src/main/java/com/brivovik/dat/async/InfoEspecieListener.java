/*
 * Callback that receives one Especie when asynchronous loading finishes.
 */
package com.brivovik.dat.async;

import com.brivovik.dat.objects.Especie;

public interface InfoEspecieListener {
	public void finishAsync(Especie especie);
}

/*
 * Callback that receives a Concurso when asynchronous work finishes.
 */
package com.brivovik.dat.async;

import com.brivovik.dat.objects.Concurso;

public interface ConcursoListener {
	public void finishAsync(Concurso concurso);
}

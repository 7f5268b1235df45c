/*
 * Receives the Especie list; GetVistos calls it only with a non-null list.
 */
package com.brivovik.dat.async;

import com.brivovik.dat.objects.Especie;

import java.util.List;

public interface GetVistosListener {
	public void finishAsyncGetVistosEspecie(List<Especie> listEspecies);
}

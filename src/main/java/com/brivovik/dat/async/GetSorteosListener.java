/*
 * Receives the Sorteo list, or null when no response arrived.
 */
package com.brivovik.dat.async;

import com.brivovik.dat.objects.Sorteo;

import java.util.List;

public interface GetSorteosListener {
	public void finishAsyncGetSorteos(List<Sorteo> listSorteos);
}

/*
 * Receives the Categoria list, or null when no response arrived.
 */
package com.brivovik.dat.async;

import com.brivovik.dat.objects.Categoria;

import java.util.List;

public interface GetCategoriasListener {
	public void finishAsyncGetCategorias(List<Categoria> listCategorias);
}

/*
 * Receives the Pais list, or null when the response was null.
 */
package com.brivovik.dat.async;

import com.brivovik.dat.objects.Pais;

import java.util.List;

public interface GetPaisesListener {
	public void finishAsyncGetPaises(List<Pais> listPaises);
}

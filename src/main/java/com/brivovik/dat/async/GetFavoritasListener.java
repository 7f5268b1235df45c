/*
 * One callback per favourite list; GetFavoritas calls each only when its list is non-null, so some
 * may never fire.
 */
package com.brivovik.dat.async;

import com.brivovik.dat.objects.Agencia;
import com.brivovik.dat.objects.Centro;
import com.brivovik.dat.objects.Tienda;

import java.util.List;

public interface GetFavoritasListener {
	public void finishAsyncGetFavoritasAgencia(List<Agencia> listAgencias);
	public void finishAsyncGetFavoritasCentros(List<Centro> listCentros);
	public void finishAsyncGetFavoritasTiendas(List<Tienda> listTiendas);

}

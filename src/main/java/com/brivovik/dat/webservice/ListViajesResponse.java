/*
 * Response for a page of trips: ListaViajes reads the items through getLista and EndlessPageLoader
 * reads the page size from the BaseResponse part.
 */
package com.brivovik.dat.webservice;

import com.brivovik.dat.objects.Viaje;

import java.util.List;

/**
 * List of Viaje entries plus paging data; lista stays null until set.
 */
public class ListViajesResponse extends BaseResponse
{
	private List<Viaje> lista;

	public List<Viaje> getLista() {
		return lista;
	}

	public void setLista(List<Viaje> lista) {
		this.lista = lista;
	}

	/**
	 * Prints the base fields, then each trip through its own toString.
	 */
	@Override
	public String toString() {
		return super.toString() + " - ListViajesResponse [lista=" + lista + "]";
	}
}

/*
 * Response for a page of notifications, with paging fields from BaseResponse and only the list
 * added here.
 */
package com.brivovik.dat.webservice;

import com.brivovik.dat.objects.Notificacion;

import java.util.List;

/**
 * List of Notificacion entries plus paging data; lista stays null until set.
 */
public class ListNotificacionesResponse extends BaseResponse
{
	private List<Notificacion> lista;

	public List<Notificacion> getLista() {
		return lista;
	}

	public void setLista(List<Notificacion> lista) {
		this.lista = lista;
	}

	/**
	 * Prints the base fields, then each notification through its own toString.
	 */
	@Override
	public String toString() {
		return super.toString() + " - ListNotificacionesResponse [lista=" + lista + "]";
	}
}

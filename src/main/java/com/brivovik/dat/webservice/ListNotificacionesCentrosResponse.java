/*
 * Page of NotificacionCentro items: adds the list to the inherited paging fields, and toString
 * appends it after the base output.
 */
package com.brivovik.dat.webservice;

import com.brivovik.dat.objects.NotificacionCentro;

import java.util.List;

public class ListNotificacionesCentrosResponse extends BaseResponse
{
	private List<NotificacionCentro> lista;
	public List<NotificacionCentro> getLista() {
		return lista;
	}
	public void setLista(List<NotificacionCentro> lista) {
		this.lista = lista;
	}
	@Override
	public String toString() {
		return super.toString() + " - ListCentrosResponse [lista=" + lista
				+ "]";
	}
}

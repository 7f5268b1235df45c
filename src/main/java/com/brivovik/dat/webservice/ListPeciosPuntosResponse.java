/*
 * Page of PecioPunto items: adds the list to the inherited paging fields, and toString appends it
 * after the base output.
 */
package com.brivovik.dat.webservice;

import com.brivovik.dat.objects.PecioPunto;

import java.util.List;

public class ListPeciosPuntosResponse extends BaseResponse
{
	private List<PecioPunto> lista;		

	public List<PecioPunto> getLista() {
		return lista;
	}

	public void setLista(List<PecioPunto> lista) {
		this.lista = lista;
	}

	@Override
	public String toString() {
		return super.toString() + " - ListPecioPuntoResponse [lista=" + lista + "]";
	}

	
}

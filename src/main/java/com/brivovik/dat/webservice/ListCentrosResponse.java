/*
 * Page of Centro items: adds the list to the inherited paging fields, and toString appends it
 * after the base output.
 */
package com.brivovik.dat.webservice;

import com.brivovik.dat.objects.Centro;

import java.util.List;

public class ListCentrosResponse extends BaseResponse
{
	private List<Centro> lista;		

	public List<Centro> getLista() {
		return lista;
	}

	public void setLista(List<Centro> lista) {
		this.lista = lista;
	}

	@Override
	public String toString() {
		return super.toString() + " - ListCentrosResponse [lista=" + lista + "]";
	}

	
}

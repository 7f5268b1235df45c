/*
 * Page of Familia items: adds the list to the inherited paging fields, and toString appends it
 * after the base output.
 */
package com.brivovik.dat.webservice;

import com.brivovik.dat.objects.Familia;

import java.util.List;

public class ListFamiliasResponse extends BaseResponse
{
	private List<Familia> lista;		

	public List<Familia> getLista() {
		return lista;
	}

	public void setLista(List<Familia> lista) {
		this.lista = lista;
	}

	@Override
	public String toString() {
		return super.toString() + " - ListFamiliasResponse [lista=" + lista + "]";
	}

	
}

/*
 * Page of Sorteo items: adds the list to the inherited paging fields, and toString appends it
 * after the base output.
 */
package com.brivovik.dat.webservice;

import com.brivovik.dat.objects.Sorteo;

import java.util.List;

public class ListSorteosResponse extends BaseResponse
{
	private List<Sorteo> lista;

	public List<Sorteo> getLista() 
	{
		return lista;
	}

	public void setLista(List<Sorteo> lista) 
	{
		this.lista = lista;
	}

	@Override
	public String toString() {
		return super.toString() + " - ListSorteoResponse [lista=" + lista + "]";
	}	
}

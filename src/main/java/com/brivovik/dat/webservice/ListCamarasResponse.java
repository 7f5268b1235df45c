/*
 * Page of Camara items: adds the list to the inherited paging fields, and toString appends it
 * after the base output.
 */
package com.brivovik.dat.webservice;

import com.brivovik.dat.objects.Camara;

import java.util.List;

public class ListCamarasResponse extends BaseResponse
{
	private List<Camara> lista;		

	public List<Camara> getLista() 
	{
		return lista;
	}
	
	public void setLista(List<Camara> lista) 
	{
		this.lista = lista;
	}

	@Override
	public String toString() 
	{
		return super.toString() + " - ListCamarasResponse [lista=" + lista + "]";
	}
}

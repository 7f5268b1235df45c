/*
 * Response for a page of countries: paging comes from BaseResponse, this class holds only the
 * list.
 */
package com.brivovik.dat.webservice;

import com.brivovik.dat.objects.Pais;

import java.util.List;

/**
 * List of Pais entries plus paging data; lista stays null until set.
 */
public class ListPaisesResponse extends BaseResponse
{
	private List<Pais> lista;

	public List<Pais> getLista() {
		return lista;
	}

	public void setLista(List<Pais> lista) {
		this.lista = lista;
	}

	/**
	 * Prints the base fields, then each country through its own toString.
	 */
	@Override
	public String toString() {
		return super.toString() + " - ListPaisesResponse [lista=" + lista + "]";
	}
}

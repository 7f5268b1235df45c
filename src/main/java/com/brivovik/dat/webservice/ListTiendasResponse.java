/*
 * Response for a page of shops, pairing BaseResponse's paging fields with the list of shops.
 */
package com.brivovik.dat.webservice;

import com.brivovik.dat.objects.Tienda;

import java.util.List;

/**
 * List of Tienda entries plus paging data; lista stays null until set.
 */
public class ListTiendasResponse extends BaseResponse
{
	private List<Tienda> lista;

	public List<Tienda> getLista() {
		return lista;
	}

	public void setLista(List<Tienda> lista) {
		this.lista = lista;
	}

	/**
	 * Base fields first, then every shop through its own toString.
	 */
	@Override
	public String toString() {
		return super.toString() + " - ListTiendasResponse [lista=" + lista + "]";
	}
}

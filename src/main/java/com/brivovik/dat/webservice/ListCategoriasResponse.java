/*
 * Response for a page of categories: the paging fields come from BaseResponse, this class adds
 * just the list.
 */
package com.brivovik.dat.webservice;

import com.brivovik.dat.objects.Categoria;

import java.util.List;

/**
 * List of Categoria entries plus paging data; lista stays null until set.
 */
public class ListCategoriasResponse extends BaseResponse
{
	private List<Categoria> lista;

	public List<Categoria> getLista() {
		return lista;
	}

	public void setLista(List<Categoria> lista) {
		this.lista = lista;
	}

	/**
	 * Base fields first, then every category through its own toString.
	 */
	@Override
	public String toString() {
		return super.toString() + " - ListCategoriasResponse [lista=" + lista + "]";
	}
}

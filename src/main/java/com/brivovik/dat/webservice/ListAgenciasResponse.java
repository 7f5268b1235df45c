/*
 * Response for a page of agencies: BaseResponse supplies the paging fields and this class adds
 * only the items.
 */
package com.brivovik.dat.webservice;

import com.brivovik.dat.objects.Agencia;

import java.util.List;

/**
 * List of Agencia entries plus paging data; lista stays null until set.
 */
public class ListAgenciasResponse extends BaseResponse
{
	private List<Agencia> lista;

	public List<Agencia> getLista() {
		return lista;
	}

	public void setLista(List<Agencia> lista) {
		this.lista = lista;
	}

	/**
	 * Prints the base fields first, then each agency through its own toString.
	 */
	@Override
	public String toString() {
		return super.toString() + " - ListAgenciasResponse [lista=" + lista + "]";
	}
}

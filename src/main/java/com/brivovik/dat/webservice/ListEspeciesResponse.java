/*
 * Response for a page of species: BaseResponse supplies paging, this class adds only the species
 * list.
 */
package com.brivovik.dat.webservice;

import com.brivovik.dat.objects.Especie;

import java.util.List;

/**
 * List of Especie entries plus paging data; lista stays null until set.
 */
public class ListEspeciesResponse extends BaseResponse
{
	private List<Especie> lista;

	public List<Especie> getLista() {
		return lista;
	}

	public void setLista(List<Especie> lista) {
		this.lista = lista;
	}

	/**
	 * Base fields first, then each species through its own toString.
	 */
	@Override
	public String toString() {
		return super.toString() + " - ListEspeciesResponse [lista=" + lista + "]";
	}
}

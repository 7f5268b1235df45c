/*
 * Response for a page of collaborators, where BaseResponse holds the paging fields and this class
 * only the list.
 */
package com.brivovik.dat.webservice;

import com.brivovik.dat.objects.Colaborador;

import java.util.List;

/**
 * List of Colaborador entries plus paging data; lista stays null until set.
 */
public class ListColaboradoresResponse extends BaseResponse
{
	private List<Colaborador> lista;

	public List<Colaborador> getLista() {
		return lista;
	}

	public void setLista(List<Colaborador> lista) {
		this.lista = lista;
	}

	/**
	 * Prints the base part, then the list, relying on each collaborator's own toString.
	 */
	@Override
	public String toString() {
		return super.toString() + " - ListColaboradoresResponse [lista=" + lista + "]";
	}
}

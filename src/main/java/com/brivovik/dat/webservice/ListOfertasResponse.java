/*
 * Response for a page of offers: BaseResponse supplies the paging fields and this class adds the
 * list.
 */
package com.brivovik.dat.webservice;

import com.brivovik.dat.objects.Oferta;

import java.util.List;

/**
 * List of Oferta entries plus paging data; lista stays null until set.
 */
public class ListOfertasResponse extends BaseResponse
{
	private List<Oferta> lista;

	public List<Oferta> getLista() {
		return lista;
	}

	public void setLista(List<Oferta> lista) {
		this.lista = lista;
	}

	/**
	 * Base part first, then every offer through its own toString.
	 */
	@Override
	public String toString() {
		return super.toString() + " - ListOfertasResponse [lista=" + lista + "]";
	}
}

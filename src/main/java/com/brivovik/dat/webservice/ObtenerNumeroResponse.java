/*
 * Carries a number and its sorteo id alongside the inherited paging fields.
 */
package com.brivovik.dat.webservice;

import com.brivovik.dat.objects.Numero;

public class ObtenerNumeroResponse extends BaseResponse
{
	int idSorteo;
	String numero;
	
	public int getIdSorteo() {
		return idSorteo;
	}
	public void setIdSorteo(int idSorteo) {
		this.idSorteo = idSorteo;
	}
	
	public String getNumero() {
		return numero;
	}
	public void setNumero(String numero) {
		this.numero = numero;
	}
	
	/**
	 * Builds a new Numero on each call from the current field values.
	 */
	public Numero getNumeroOject()
	{
		Numero n = new Numero();
		
		n.setNumero(numero);
		n.setIdSorteo(idSorteo);
		
		return n;
	}
}

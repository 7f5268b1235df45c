/*
 * Plain holder for three favourite lists that are set and read back as the same list objects; it
 * does not extend BaseResponse, so it carries no paging data.
 */
package com.brivovik.dat.webservice;

import com.brivovik.dat.objects.Agencia;
import com.brivovik.dat.objects.Centro;
import com.brivovik.dat.objects.Tienda;

import java.util.List;

/**
 * The device's favourite agencies, centres and shops; each list stays null until set.
 */
public class GetFavoritasResponse
{
	/**
	 * The getters return the stored lists themselves, so a caller's changes show in this object.
	 */
	private List<Agencia> agencias;
	private List<Centro> centros;
	private List<Tienda> tiendas;

	public List<Agencia> getAgencias() {
		return agencias;
	}

	public void setAgencias(List<Agencia> agencias) {
		this.agencias = agencias;
	}

	public List<Centro> getCentros() {
		return centros;
	}

	public void setCentros(List<Centro> centros) {
		this.centros = centros;
	}

	public List<Tienda> getTiendas() {
		return tiendas;
	}

	public void setTiendas(List<Tienda> tiendas) {
		this.tiendas = tiendas;
	}
}

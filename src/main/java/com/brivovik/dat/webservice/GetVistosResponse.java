/*
 * Holder for one list of seen species, set and returned as the same list object; unlike the List
 * responses, it carries no paging data.
 */
package com.brivovik.dat.webservice;

import com.brivovik.dat.objects.Especie;

import java.util.List;

/**
 * The species the device has marked as seen; especies stays null until set.
 */
public class GetVistosResponse
{
	private List<Especie> especies;

	public List<Especie> getEspecies() {
		return especies;
	}

	public void setEspecies(List<Especie> especies) {
		this.especies = especies;
	}
}

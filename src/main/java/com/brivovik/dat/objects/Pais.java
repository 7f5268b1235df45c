/*
 * Plain holder of a country's id and name, with an empty name until it is set.
 */
package com.brivovik.dat.objects;

/**
 * A country, for the trip search.
 */
public class Pais {

	private long id;
	private String nombre = "";

	public Pais() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}

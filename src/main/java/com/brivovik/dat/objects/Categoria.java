/*
 * Holds a shop offer category as a plain id and name, with the name starting empty rather than
 * null.
 */
package com.brivovik.dat.objects;

/**
 * An offer category of the shops.
 */
public class Categoria {

	private long id;
	private String nombre = "";

	public Categoria() {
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

/*
 * Holds a family of the biology tree, filled from a JSON item under keys a to g or through
 * setters. Alongside its own id it carries id_padre, orden and a timestamp. especies_filles is a
 * count taken as received from the item rather than worked out from any loaded species. Text
 * fields default to empty and numbers to 0 when keys are missing.
 */
package com.brivovik.dat.objects;

import org.json.JSONObject;

/**
 * One family of the biology tree; especies_filles counts its children.
 * JSON item of the action API (webservice/JsonConnect): a=id, b=id_padre, c=orden, d=nombre, e=imagen, f=timestamp, g=especies_filles.
 */
public class Familia {

	private int id;
	private int id_padre;
	private int orden;
	private String nombre = "";
	private String imagen = "";
	private int timestamp;
	private int especies_filles;

	public Familia() {
	}

	/**
	 * Every key is read with an opt method, so a partial item still builds: absent ints are 0 and
	 * absent text is "".
	 */
	public Familia(JSONObject json) {
		this.id = json.optInt("a");
		this.id_padre = json.optInt("b");
		this.orden = json.optInt("c");
		this.nombre = json.optString("d", "");
		this.imagen = json.optString("e", "");
		this.timestamp = json.optInt("f");
		// The count comes straight from g. Nothing here keeps it in step with the species actually
		// stored.
		this.especies_filles = json.optInt("g");
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId_padre() {
		return id_padre;
	}

	public void setId_padre(int id_padre) {
		this.id_padre = id_padre;
	}

	public int getOrden() {
		return orden;
	}

	public void setOrden(int orden) {
		this.orden = orden;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getImagen() {
		return imagen;
	}

	public void setImagen(String imagen) {
		this.imagen = imagen;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}

	public int getEspecies_filles() {
		return especies_filles;
	}

	public void setEspecies_filles(int especies_filles) {
		this.especies_filles = especies_filles;
	}

	@Override
	public String toString() {
		return "Familia [id=" + id + ", nombre=" + nombre + "]";
	}
}

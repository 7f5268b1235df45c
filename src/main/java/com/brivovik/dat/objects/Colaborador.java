/*
 * Holds a collaborator record with a name, description, curriculum and two image addresses, filled
 * from a JSON item under keys a to f or through setters. Every text field starts empty, and the
 * JSON constructor keeps that default for missing keys. The text getters therefore return non-null
 * values unless a setter stores null.
 */
package com.brivovik.dat.objects;

import org.json.JSONObject;

/**
 * One collaborator of the biology catalogue.
 * JSON item of the action API (webservice/JsonConnect): a=id, b=nombre, c=descripcion, d=curriculum, e=urlImagen, f=urlLogo.
 */
public class Colaborador {

	private long id;
	private String nombre = "";
	private String descripcion = "";
	private String curriculum = "";
	private String urlImagen = "";
	private String urlLogo = "";

	public Colaborador() {
	}

	/**
	 * optLong yields 0 for a missing or non-numeric id.
	 */
	public Colaborador(JSONObject json) {
		this.id = json.optLong("a");
		this.nombre = json.optString("b", "");
		this.descripcion = json.optString("c", "");
		this.curriculum = json.optString("d", "");
		this.urlImagen = json.optString("e", "");
		this.urlLogo = json.optString("f", "");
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

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getCurriculum() {
		return curriculum;
	}

	public void setCurriculum(String curriculum) {
		this.curriculum = curriculum;
	}

	public String getUrlImagen() {
		return urlImagen;
	}

	public void setUrlImagen(String urlImagen) {
		this.urlImagen = urlImagen;
	}

	public String getUrlLogo() {
		return urlLogo;
	}

	public void setUrlLogo(String urlLogo) {
		this.urlLogo = urlLogo;
	}

	@Override
	public String toString() {
		// Prints only the id and name, not the longer text fields.
		return "Colaborador [id=" + id + ", nombre=" + nombre + "]";
	}
}

/*
 * Holds a news item, built from a JSON item under keys a to f or through setters, and serves as
 * the base that NotificacionCentro extends with centre details. ListaNotificaciones saves each
 * item it fetches to the database one by one. fecha is kept as a plain int, as received.
 */
package com.brivovik.dat.objects;

import org.json.JSONObject;

/**
 * One news item, of a centre (idCentro) or of the news board.
 * JSON item of the action API (webservice/JsonConnect): a=id, b=idCentro, c=titulo, d=description, e=fecha, f=urlImage.
 */
public class Notificacion {

	private long id;
	private int idCentro;
	private String titulo = "";
	private String description = "";
	private int fecha;
	private String urlImage = "";

	public Notificacion() {
	}

	/**
	 * Subclasses call this first to fill the shared fields. Missing keys leave "" for text and 0
	 * for numbers.
	 */
	public Notificacion(JSONObject json) {
		this.id = json.optLong("a");
		// idCentro is an int here, while the centre id in ListaNotificaciones is a long.
		this.idCentro = json.optInt("b");
		this.titulo = json.optString("c", "");
		this.description = json.optString("d", "");
		this.fecha = json.optInt("e");
		this.urlImage = json.optString("f", "");
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getIdCentro() {
		return idCentro;
	}

	public void setIdCentro(int idCentro) {
		this.idCentro = idCentro;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getFecha() {
		return fecha;
	}

	public void setFecha(int fecha) {
		this.fecha = fecha;
	}

	public String getUrlImage() {
		return urlImage;
	}

	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage;
	}

	@Override
	public String toString() {
		return "Notificacion [id=" + id + ", titulo=" + titulo + "]";
	}
}

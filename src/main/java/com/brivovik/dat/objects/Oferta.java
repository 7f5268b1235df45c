/*
 * Turns one offer item of the server's JSON into a plain bean that DetalleOferta shows and
 * ListaOfertasByIdTienda stores page by page. The JSON constructor reads the one-letter keys with
 * opt getters, so a missing key gives zero or an empty string instead of throwing. The setters let
 * the database layer rebuild the same object.
 */
package com.brivovik.dat.objects;

import org.json.JSONObject;

/**
 * One offer of a shop.
 * JSON item of the action API (webservice/JsonConnect): a=id, b=idTienda, c=idCategoria, d=titulo, e=descripcion, f=url_img, g=url_compra, h=precio_inicial, i=precio_actual, j=caducidad, k=destacado, l=nombreTienda.
 */
public class Oferta {

	private long id;
	private int idTienda;
	private int idCategoria;
	private String titulo = "";
	private String descripcion = "";
	private String url_img = "";
	private String url_compra = "";
	private float precio_inicial;
	private float precio_actual;
	private int caducidad;
	/**
	 * Kept as an int flag in which only 1 counts as featured in isDestacado, so a value such as 2
	 * or -1 reads as not featured.
	 */
	private int destacado;
	private String nombreTienda = "";

	public Oferta() {
	}

	/**
	 * Every key is read with an opt getter, so an empty JSON object gives an offer with id 0, zero
	 * prices and empty strings rather than an exception.
	 */
	public Oferta(JSONObject json) {
		this.id = json.optLong("a");
		this.idTienda = json.optInt("b");
		this.idCategoria = json.optInt("c");
		this.titulo = json.optString("d", "");
		this.descripcion = json.optString("e", "");
		this.url_img = json.optString("f", "");
		this.url_compra = json.optString("g", "");
		// Prices arrive as doubles and are narrowed to float. For example, 19.99 is kept as the
		// nearest float, which still prints as 19.99 with the two decimals DetalleOferta uses.
		this.precio_inicial = (float) json.optDouble("h", 0);
		this.precio_actual = (float) json.optDouble("i", 0);
		this.caducidad = json.optInt("j");
		this.destacado = json.optInt("k");
		this.nombreTienda = json.optString("l", "");
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getIdTienda() {
		return idTienda;
	}

	public void setIdTienda(int idTienda) {
		this.idTienda = idTienda;
	}

	public int getIdCategoria() {
		return idCategoria;
	}

	public void setIdCategoria(int idCategoria) {
		this.idCategoria = idCategoria;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getUrl_img() {
		return url_img;
	}

	public void setUrl_img(String url_img) {
		this.url_img = url_img;
	}

	public String getUrl_compra() {
		return url_compra;
	}

	public void setUrl_compra(String url_compra) {
		this.url_compra = url_compra;
	}

	public float getPrecio_inicial() {
		return precio_inicial;
	}

	public void setPrecio_inicial(float precio_inicial) {
		this.precio_inicial = precio_inicial;
	}

	public float getPrecio_actual() {
		return precio_actual;
	}

	public void setPrecio_actual(float precio_actual) {
		this.precio_actual = precio_actual;
	}

	public int getCaducidad() {
		return caducidad;
	}

	public void setCaducidad(int caducidad) {
		this.caducidad = caducidad;
	}

	public int getDestacado() {
		return destacado;
	}

	public void setDestacado(int destacado) {
		this.destacado = destacado;
	}

	public boolean isDestacado() {
		return destacado == 1;
	}

	/**
	 * Stores the boolean as 1 or 0, so it reads back the same through isDestacado and through the
	 * int getter.
	 */
	public void setDestacado(boolean destacado) {
		this.destacado = destacado ? 1 : 0;
	}

	public String getNombreTienda() {
		return nombreTienda;
	}

	public void setNombreTienda(String nombreTienda) {
		this.nombreTienda = nombreTienda;
	}

	@Override
	public String toString() {
		return "Oferta [id=" + id + ", titulo=" + titulo + "]";
	}
}

/*
 * Turns one diving trip of the server's JSON into a bean, reading each one-letter key with opt
 * getters, so missing keys become 0 or empty strings. The int and boolean forms of destacado share
 * one int field in which only 1 means featured.
 */
package com.brivovik.dat.objects;

import org.json.JSONObject;

/**
 * One diving trip offered by an agency.
 * JSON item of the action API (webservice/JsonConnect): a=id, b=nombre, c=img_url, d=pais, e=precio, f=nombreAgencia, g=aclaraciones, h=incluye, i=fecha, j=id_agencia, k=destacado.
 */
public class Viaje {

	private long id;
	private String nombre = "";
	private String img_url = "";
	private String pais = "";
	private double precio;
	private String nombreAgencia = "";
	private String aclaraciones = "";
	private String incluye = "";
	private int fecha;
	private int id_agencia;
	private int destacado;
	private byte[] img_blob;

	public Viaje() {
	}

	public Viaje(JSONObject json) {
		// The id is read as a long, so ids beyond int range are kept, while id_agencia below is
		// read as an int.
		this.id = json.optLong("a");
		this.nombre = json.optString("b", "");
		this.img_url = json.optString("c", "");
		this.pais = json.optString("d", "");
		// The price stays a double, unlike Oferta's float prices; a missing or non-numeric value
		// gives 0.
		this.precio = json.optDouble("e", 0);
		this.nombreAgencia = json.optString("f", "");
		this.aclaraciones = json.optString("g", "");
		this.incluye = json.optString("h", "");
		// The date is read as an int, like Sorteo's times and Oferta's caducidad; a missing key
		// gives 0 rather than an absent value.
		this.fecha = json.optInt("i");
		this.id_agencia = json.optInt("j");
		this.destacado = json.optInt("k");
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

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public double getPrecio() {
		return precio;
	}

	public void setPrecio(double precio) {
		this.precio = precio;
	}

	public String getNombreAgencia() {
		return nombreAgencia;
	}

	public void setNombreAgencia(String nombreAgencia) {
		this.nombreAgencia = nombreAgencia;
	}

	public String getAclaraciones() {
		return aclaraciones;
	}

	public void setAclaraciones(String aclaraciones) {
		this.aclaraciones = aclaraciones;
	}

	public String getIncluye() {
		return incluye;
	}

	public void setIncluye(String incluye) {
		this.incluye = incluye;
	}

	public int getFecha() {
		return fecha;
	}

	public void setFecha(int fecha) {
		this.fecha = fecha;
	}

	public int getId_agencia() {
		return id_agencia;
	}

	public void setId_agencia(int id_agencia) {
		this.id_agencia = id_agencia;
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

	public void setDestacado(boolean destacado) {
		// Writes 1 or 0, so isDestacado after this setter always matches the boolean passed in.
		this.destacado = destacado ? 1 : 0;
	}

	public void setImg_blob(byte[] img_blob) {
		this.img_blob = img_blob;
	}

	@Override
	public String toString() {
		return "Viaje [id=" + id + ", nombre=" + nombre + "]";
	}
}

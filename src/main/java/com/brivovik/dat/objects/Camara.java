/*
 * Holds a hyperbaric chamber record, filled from a JSON item under keys a to o or through setters,
 * together with its own distance state. setDistancia computes the metres from a given position
 * with Location.distanceBetween and caches them. getDistanceInMeters and getDistancia read that
 * cache, which stays -1 until the first call. String fields start empty, and the JSON constructor
 * defaults missing keys to empty text or 0, so the text getters return non-null values unless a
 * setter stores null.
 */
package com.brivovik.dat.objects;

import android.location.Location;
import org.json.JSONObject;
import java.util.Locale;

/**
 * One hyperbaric chamber of the older version's catalogue.
 * JSON item of the action API (webservice/JsonConnect): a=id, b=nombre, c=img_url, d=direccion, e=localidad, f=pais, g=web, h=email, i=telf_principal, j=telf_secundario, k=codigo, l=latitud, m=longitud, n=destacado, o=observaciones.
 */
public class Camara {

	private long id;
	private String nombre = "";
	private String img_url = "";
	private String direccion = "";
	private String localidad = "";
	private String pais = "";
	private String web = "";
	private String email = "";
	private String telf_principal = "";
	private String telf_secundario = "";
	private String codigo = "";
	private double latitud;
	private double longitud;
	private int destacado;
	private String observaciones = "";
	private byte[] img_blob;
	/**
	 * -1 marks that no distance has been computed yet. getDistancia turns it into empty text.
	 */
	private float distanceInMeters = -1;

	public Camara() {
	}

	/**
	 * Missing keys give "" for text and 0 for numbers. A chamber without coordinates therefore
	 * sits at latitude 0, longitude 0.
	 */
	public Camara(JSONObject json) {
		this.id = json.optLong("a");
		this.nombre = json.optString("b", "");
		this.img_url = json.optString("c", "");
		this.direccion = json.optString("d", "");
		this.localidad = json.optString("e", "");
		this.pais = json.optString("f", "");
		this.web = json.optString("g", "");
		this.email = json.optString("h", "");
		this.telf_principal = json.optString("i", "");
		this.telf_secundario = json.optString("j", "");
		this.codigo = json.optString("k", "");
		// optDouble also falls back to 0 when the value is present but not numeric.
		this.latitud = json.optDouble("l", 0);
		this.longitud = json.optDouble("m", 0);
		// The flag is kept as an int. isDestacado treats only 1 as featured.
		this.destacado = json.optInt("n");
		this.observaciones = json.optString("o", "");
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

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public String getLocalidad() {
		return localidad;
	}

	public void setLocalidad(String localidad) {
		this.localidad = localidad;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTelf_principal() {
		return telf_principal;
	}

	public void setTelf_principal(String telf_principal) {
		this.telf_principal = telf_principal;
	}

	public String getTelf_secundario() {
		return telf_secundario;
	}

	public void setTelf_secundario(String telf_secundario) {
		this.telf_secundario = telf_secundario;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public double getLatitud() {
		return latitud;
	}

	public void setLatitud(double latitud) {
		this.latitud = latitud;
	}

	public double getLongitud() {
		return longitud;
	}

	public void setLongitud(double longitud) {
		this.longitud = longitud;
	}

	public int getDestacado() {
		return destacado;
	}

	public void setDestacado(int destacado) {
		this.destacado = destacado;
	}

	/**
	 * Any stored value other than 1, such as 2 or -1, reads as not featured.
	 */
	public boolean isDestacado() {
		return destacado == 1;
	}

	/**
	 * Writes 1 or 0, so getDestacado afterwards is always one of the two.
	 */
	public void setDestacado(boolean destacado) {
		this.destacado = destacado ? 1 : 0;
	}

	public String getObservaciones() {
		return observaciones;
	}

	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}

	public void setImg_blob(byte[] img_blob) {
		this.img_blob = img_blob;
	}

	/** Stores the distance from the given position (the device's) to this place. */
	public void setDistancia(float lat, float lon) {
		float[] result = new float[1];
		// The float arguments widen to double. Index 0 of result receives the distance in metres.
		Location.distanceBetween(lat, lon, latitud, longitud, result);
		this.distanceInMeters = result[0];
	}

	/** Distance in metres, or -1 while no position was given. */
	public float getDistanceInMeters() {
		return distanceInMeters;
	}

	/** The distance as shown: "850 m", "12.3 km", or empty while unknown. */
	public String getDistancia() {
		// A negative value means no position has been given yet.
		if (distanceInMeters < 0) return "";
		// Below 1000 the metres are truncated, not rounded: 999.7 shows as "999 m".
		if (distanceInMeters < 1000) return String.format(Locale.ENGLISH, "%d m", (int) distanceInMeters);
		// From 1000 up, one decimal in kilometres: 12345 m gives "12.3 km". Locale.ENGLISH keeps
		// the decimal separator a dot.
		return String.format(Locale.ENGLISH, "%.1f km", distanceInMeters / 1000f);
	}

	@Override
	public String toString() {
		return "Camara [id=" + id + ", nombre=" + nombre + "]";
	}
}

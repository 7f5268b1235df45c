/*
 * Serves as the base for catalogue entities that share one JSON layout. The protected JSON
 * constructor reads the common keys a to r and u, while each subclass passes in the keys that hold
 * its favourite, liked, featured and insurance values and reads its own counts itself. Flags are
 * kept as ints, with boolean views in which only 1 means true. setDistancia computes a distance
 * from a given position once and caches it for getDistanceInMeters and getDistancia. The display
 * helpers trim the social account addresses for showing.
 */
package com.brivovik.dat.objects;

import android.location.Location;
import org.json.JSONObject;
import java.util.Locale;

/**
 * What the older version's catalogue entities (agencies, shops, dive centres) share: name, picture,
 * address and contacts, position, likes and the flags favourite / liked / featured, insurance.
 * JSON item of the action API (webservice/JsonConnect): a=id, b=nombre, c=img_url, d=direccion, e=comunidad, f=provincia, g=localidad, h=web, i=email, j=telf_principal, k=telf_secundario, l=cuenta_facebook, m=cuenta_twitter, n=cPostal, o=codigo, p=grupo, q=latitud, r=longitud, u=totalMeGusta; s, t and the flags' keys are each entity's.
 */
public abstract class Entidad {

	private long id;
	private String nombre = "";
	private String img_url = "";
	private String direccion = "";
	private String comunidad = "";
	private String provincia = "";
	private String localidad = "";
	private String web = "";
	private String email = "";
	private String telf_principal = "";
	private String telf_secundario = "";
	private String cuenta_facebook = "";
	private String cuenta_twitter = "";
	private String cPostal = "";
	private String codigo = "";
	private String grupo = "";
	/**
	 * Coordinates in degrees as received, or 0 when the JSON lacks them. setDistancia measures
	 * from that point all the same.
	 */
	private double latitud;
	private double longitud;
	private int totalMeGusta;
	/**
	 * favorita, meGusta and destacado hold 0 or 1 as ints, while seguro is kept as text.
	 */
	private int favorita;
	private int meGusta;
	private int destacado;
	private String seguro = "";
	private byte[] img_blob;
	/**
	 * -1 is the sentinel for no distance computed yet.
	 */
	private float distanceInMeters = -1;

	/**
	 * Leaves text fields empty and numbers at 0, for subclasses filled by setters.
	 */
	protected Entidad() {
	}

	/** Reads the shared keys; favorita, meGusta, destacado and seguro stand under the given keys. */
	protected Entidad(JSONObject json, String favoritaKey, String meGustaKey, String destacadoKey, String seguroKey) {
		this.id = json.optLong("a");
		this.nombre = json.optString("b", "");
		this.img_url = json.optString("c", "");
		this.direccion = json.optString("d", "");
		this.comunidad = json.optString("e", "");
		this.provincia = json.optString("f", "");
		this.localidad = json.optString("g", "");
		this.web = json.optString("h", "");
		this.email = json.optString("i", "");
		this.telf_principal = json.optString("j", "");
		this.telf_secundario = json.optString("k", "");
		this.cuenta_facebook = json.optString("l", "");
		this.cuenta_twitter = json.optString("m", "");
		this.cPostal = json.optString("n", "");
		this.codigo = json.optString("o", "");
		this.grupo = json.optString("p", "");
		// Missing or non-numeric coordinates become 0.
		this.latitud = json.optDouble("q", 0);
		this.longitud = json.optDouble("r", 0);
		this.totalMeGusta = json.optInt("u");
		this.favorita = json.optInt(favoritaKey);
		this.meGusta = json.optInt(meGustaKey);
		this.destacado = json.optInt(destacadoKey);
		// Unlike the other three flag keys, seguro is read as text rather than as an int, and it
		// defaults to empty.
		this.seguro = json.optString(seguroKey, "");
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

	public String getComunidad() {
		return comunidad;
	}

	public void setComunidad(String comunidad) {
		this.comunidad = comunidad;
	}

	public String getProvincia() {
		return provincia;
	}

	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}

	public String getLocalidad() {
		return localidad;
	}

	public void setLocalidad(String localidad) {
		this.localidad = localidad;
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

	public String getCuenta_facebook() {
		return cuenta_facebook;
	}

	public void setCuenta_facebook(String cuenta_facebook) {
		this.cuenta_facebook = cuenta_facebook;
	}

	public String getCuenta_twitter() {
		return cuenta_twitter;
	}

	public void setCuenta_twitter(String cuenta_twitter) {
		this.cuenta_twitter = cuenta_twitter;
	}

	public String getCPostal() {
		return cPostal;
	}

	public void setCPostal(String cPostal) {
		this.cPostal = cPostal;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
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

	public int getTotalMeGusta() {
		return totalMeGusta;
	}

	public void setTotalMeGusta(int totalMeGusta) {
		this.totalMeGusta = totalMeGusta;
	}

	public int getFavorita() {
		return favorita;
	}

	public void setFavorita(int favorita) {
		this.favorita = favorita;
	}

	/**
	 * Only 1 counts as favourite. Any other stored int reads as false.
	 */
	public boolean isFavorita() {
		return favorita == 1;
	}

	/**
	 * Writes 1 or 0, so getFavorita afterwards always returns one of the two.
	 */
	public void setFavorita(boolean favorita) {
		this.favorita = favorita ? 1 : 0;
	}

	public int getMeGusta() {
		return meGusta;
	}

	public void setMeGusta(int meGusta) {
		this.meGusta = meGusta;
	}

	public boolean isMeGusta() {
		return meGusta == 1;
	}

	/**
	 * Same 1 or 0 encoding as the favourite flag, read back by isMeGusta.
	 */
	public void setMeGusta(boolean meGusta) {
		this.meGusta = meGusta ? 1 : 0;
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
		this.destacado = destacado ? 1 : 0;
	}

	public String getSeguro() {
		return seguro;
	}

	public void setSeguro(String seguro) {
		this.seguro = seguro;
	}

	/** The account as shown: the address without its scheme and "www.". */
	public String getCuenta_facebook_display() {
		return cuenta_facebook.replaceFirst("^(?i)https?://", "").replaceFirst("^(?i)www\\.", "");
	}

	/** The account as shown: the address without its scheme and "www.". */
	public String getCuenta_twitter_display() {
		return cuenta_twitter.replaceFirst("^(?i)https?://", "").replaceFirst("^(?i)www\\.", "");
	}

	public void setImg_blob(byte[] img_blob) {
		this.img_blob = img_blob;
	}

	/** Stores the distance from the given position (the device's) to this place. */
	public void setDistancia(float lat, float lon) {
		float[] result = new float[1];
		// The float position widens to double. Index 0 of result receives the distance in metres.
		Location.distanceBetween(lat, lon, latitud, longitud, result);
		this.distanceInMeters = result[0];
	}

	/** Distance in metres, or -1 while no position was given. */
	public float getDistanceInMeters() {
		return distanceInMeters;
	}

	/** The distance as shown: "850 m", "12.3 km", or empty while unknown. */
	public String getDistancia() {
		// A negative value means setDistancia has not run yet.
		if (distanceInMeters < 0) return "";
		// Truncates below 1000: 999.7 m shows as "999 m" rather than "1.0 km".
		if (distanceInMeters < 1000) return String.format(Locale.ENGLISH, "%d m", (int) distanceInMeters);
		// From 1000 m up: 1500 m gives "1.5 km". The English locale fixes the separator as a dot.
		return String.format(Locale.ENGLISH, "%.1f km", distanceInMeters / 1000f);
	}

	@Override
	public String toString() {
		// getClass gives the runtime subclass, so a centre prints as "Centro [id=3, nombre=...]".
		return getClass().getSimpleName() + " [id=" + id + ", nombre=" + nombre + "]";
	}
}

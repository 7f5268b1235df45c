/*
 * Builds one dive site or wreck from the server's JSON, including its photo URLs and label/value
 * pairs. The distance to the device is known only after setDistancia is called. getDistancia turns
 * that stored distance into display text, and ComoLlegarPeciosPuntos calls the two in that order,
 * only when a location is ready. Otherwise the text stays empty.
 */
package com.brivovik.dat.objects;

import android.location.Location;
import org.json.JSONArray;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One dive site (punto) or wreck (pecio); idCategoria 1 is a site and 2 a wreck.
 * JSON item of the action API (webservice/JsonConnect): a=id, b=idCategoria, c=nombre, d=timestamp, e=urlFotos, f=campos, g=orden, h=destacado, i=visto, j=lat, k=lon, l=localidad, m=pais, n=direccion.
 */
public class PecioPunto {

	private int id;
	private int idCategoria;
	private String nombre = "";
	private int timestamp;
	private List<String> urlFotos = new ArrayList<>();
	/**
	 * Each inner list is a pair: index 0 holds a label and index 1 its value.
	 */
	private List<List<String>> campos = new ArrayList<>();
	private int orden;
	private int destacado;
	private int visto;
	private double lat;
	private double lon;
	private String localidad = "";
	private String pais = "";
	private String direccion = "";
	/**
	 * -1 means the distance has not been measured yet; getDistancia returns an empty string while
	 * it stays negative.
	 */
	private float distanceInMeters = -1;

	public PecioPunto() {
	}

	public PecioPunto(JSONObject json) {
		this.id = json.optInt("a");
		this.idCategoria = json.optInt("b");
		this.nombre = json.optString("c", "");
		this.timestamp = json.optInt("d");
		// A missing "e" key leaves urlFotos empty. Entries with no value become empty strings, so
		// the list keeps the server's order and length.
		JSONArray fotos = json.optJSONArray("e");
		if (fotos != null) {
			for (int i = 0; i < fotos.length(); i++) {
				this.urlFotos.add(fotos.optString(i, ""));
			}
		}
		JSONArray pares = json.optJSONArray("f");
		if (pares != null) {
			for (int i = 0; i < pares.length(); i++) {
				JSONArray par = pares.optJSONArray(i);
				// Entries that are not nested arrays are skipped, so campos can end up shorter
				// than the server's list.
				if (par == null) continue;
				List<String> campo = new ArrayList<>();
				// A pair with fewer than two elements still gives a two-item list padded with
				// empty strings, so callers can read get(0) and get(1) without checking the size.
				campo.add(par.optString(0, ""));
				campo.add(par.optString(1, ""));
				this.campos.add(campo);
			}
		}
		this.orden = json.optInt("g");
		this.destacado = json.optInt("h");
		this.visto = json.optInt("i");
		// Missing coordinates become 0, 0, which is a real point on the map. A place without
		// coordinates therefore measures its distance to that point rather than showing no
		// distance.
		this.lat = json.optDouble("j", 0);
		this.lon = json.optDouble("k", 0);
		this.localidad = json.optString("l", "");
		this.pais = json.optString("m", "");
		this.direccion = json.optString("n", "");
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIdCategoria() {
		return idCategoria;
	}

	public void setIdCategoria(int idCategoria) {
		this.idCategoria = idCategoria;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}

	public List<String> getUrlFotos() {
		return urlFotos;
	}

	public void setUrlFotos(List<String> urlFotos) {
		this.urlFotos = urlFotos;
	}

	public List<List<String>> getCampos() {
		return campos;
	}

	public void setCampos(List<List<String>> campos) {
		this.campos = campos;
	}

	public int getOrden() {
		return orden;
	}

	public void setOrden(int orden) {
		this.orden = orden;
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

	public int getVisto() {
		return visto;
	}

	public void setVisto(int visto) {
		this.visto = visto;
	}

	public boolean isVisto() {
		return visto == 1;
	}

	public void setVisto(boolean visto) {
		this.visto = visto ? 1 : 0;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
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

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	/** Stores the distance from the given position (the device's) to this place. */
	public void setDistancia(float lat, float lon) {
		float[] result = new float[1];
		// distanceBetween writes the distance in metres into result[0]. The float arguments are
		// widened to double, so the device position keeps only float precision.
		Location.distanceBetween(lat, lon, this.lat, this.lon, result);
		this.distanceInMeters = result[0];
	}

	/** Distance in metres, or -1 while no position was given. */
	public float getDistanceInMeters() {
		return distanceInMeters;
	}

	/** The distance as shown: "850 m", "12.3 km", or empty while unknown. */
	public String getDistancia() {
		if (distanceInMeters < 0) return "";
		// Below one kilometre the metres are truncated, not rounded: 850.9 m shows as "850 m".
		if (distanceInMeters < 1000) return String.format(Locale.ENGLISH, "%d m", (int) distanceInMeters);
		// From 1000 m upward the distance shows in km with one decimal; for example, 12345 m gives
		// "12.3 km". Locale.ENGLISH keeps the decimal point whatever the device language.
		return String.format(Locale.ENGLISH, "%.1f km", distanceInMeters / 1000f);
	}

	@Override
	public String toString() {
		return "PecioPunto [id=" + id + ", nombre=" + nombre + "]";
	}
}

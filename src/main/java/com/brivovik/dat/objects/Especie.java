/*
 * Holds a species record filled from a JSON item, including two nested arrays. Key e is a list of
 * photo addresses, and key f is a list of small arrays, each turned into a [name, value] pair.
 * Both lists start empty, so the getters return lists even when the JSON has no arrays. visto is
 * kept as an int, with a boolean view in which only 1 means seen.
 */
package com.brivovik.dat.objects;

import org.json.JSONArray;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;

/**
 * One species of the biology catalogue; campos holds [name, value] pairs.
 * JSON item of the action API (webservice/JsonConnect): a=id, b=idCategoria, c=nombre, d=timestamp, e=urlFotos, f=campos, g=orden, h=visto.
 */
public class Especie {

	private int id;
	private int idCategoria;
	private String nombre = "";
	private int timestamp;
	private List<String> urlFotos = new ArrayList<>();
	private List<List<String>> campos = new ArrayList<>();
	private int orden;
	private int visto;

	public Especie() {
	}

	public Especie(JSONObject json) {
		this.id = json.optInt("a");
		this.idCategoria = json.optInt("b");
		this.nombre = json.optString("c", "");
		this.timestamp = json.optInt("d");
		JSONArray fotos = json.optJSONArray("e");
		if (fotos != null) {
			for (int i = 0; i < fotos.length(); i++) {
				// A null entry becomes empty text rather than being dropped, so positions line up
				// with the JSON array.
				this.urlFotos.add(fotos.optString(i, ""));
			}
		}
		JSONArray pares = json.optJSONArray("f");
		if (pares != null) {
			for (int i = 0; i < pares.length(); i++) {
				JSONArray par = pares.optJSONArray(i);
				// Entries that are not arrays are skipped, so campos can hold fewer pairs than f
				// has entries.
				if (par == null) continue;
				List<String> campo = new ArrayList<>();
				// Every pair always gets two strings: ["Talla"] gives ["Talla", ""], and elements
				// past the second are ignored.
				campo.add(par.optString(0, ""));
				campo.add(par.optString(1, ""));
				this.campos.add(campo);
			}
		}
		this.orden = json.optInt("g");
		this.visto = json.optInt("h");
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

	/**
	 * Returns the live list, so a caller's changes show in this object.
	 */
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

	public int getVisto() {
		return visto;
	}

	public void setVisto(int visto) {
		this.visto = visto;
	}

	/**
	 * Only 1 counts as seen.
	 */
	public boolean isVisto() {
		return visto == 1;
	}

	public void setVisto(boolean visto) {
		this.visto = visto ? 1 : 0;
	}

	@Override
	public String toString() {
		return "Especie [id=" + id + ", nombre=" + nombre + "]";
	}
}

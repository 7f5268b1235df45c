/*
 * Parses one prize draw from the server's JSON and turns its list of held numbers into Numero
 * objects. The winning number and the claimed flag are read before the list, because each Numero
 * is marked during parsing by comparing against them. Changing ganador or reclamado later through
 * the setters does not update Numero objects that were already built.
 */
package com.brivovik.dat.objects;

import org.json.JSONArray;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;

/**
 * One prize draw with the numbers this device holds in it.
 * JSON item of the action API (webservice/JsonConnect): a=id, b=titulo, c=time_sorteo, d=time_inicio, e=time_fin, f=ganador, g=estado, h=reclamado, i=numeros.
 */
public class Sorteo {

	private int id;
	private String titulo = "";
	private int time_sorteo;
	private int time_inicio;
	private int time_fin;
	private String ganador = "";
	private int estado;
	private int reclamado;
	private List<Numero> numeros = new ArrayList<>();

	public Sorteo() {
	}

	public Sorteo(JSONObject json) {
		this.id = json.optInt("a");
		this.titulo = json.optString("b", "");
		this.time_sorteo = json.optInt("c");
		this.time_inicio = json.optInt("d");
		this.time_fin = json.optInt("e");
		this.ganador = json.optString("f", "");
		this.estado = json.optInt("g");
		this.reclamado = json.optInt("h");
		JSONArray lista = json.optJSONArray("i");
		if (lista != null) {
			for (int i = 0; i < lista.length(); i++) {
				Numero numero = new Numero();
				// Every number carries the draw's id, so it can be handled apart from its Sorteo.
				numero.setIdSorteo(this.id);
				numero.setNumero(lista.optString(i, ""));
				// This is an exact string match, so "0042" and "42" differ. When no winner is set,
				// the empty ganador matches only an empty number entry.
				numero.setGanador(numero.getNumero().equals(this.ganador));
				// Only the winning number can be claimed. For example, reclamado 1 with ganador
				// "17" marks just the "17" entry, and the rest stay unclaimed.
				numero.setReclamado(numero.isGanador() && this.reclamado == 1);
				this.numeros.add(numero);
			}
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public int getTime_sorteo() {
		return time_sorteo;
	}

	public void setTime_sorteo(int time_sorteo) {
		this.time_sorteo = time_sorteo;
	}

	public int getTime_inicio() {
		return time_inicio;
	}

	public void setTime_inicio(int time_inicio) {
		this.time_inicio = time_inicio;
	}

	public int getTime_fin() {
		return time_fin;
	}

	public void setTime_fin(int time_fin) {
		this.time_fin = time_fin;
	}

	public String getGanador() {
		return ganador;
	}

	public void setGanador(String ganador) {
		this.ganador = ganador;
	}

	public int getEstado() {
		return estado;
	}

	public void setEstado(int estado) {
		this.estado = estado;
	}

	public int getReclamado() {
		return reclamado;
	}

	public void setReclamado(int reclamado) {
		this.reclamado = reclamado;
	}

	public boolean isReclamado() {
		return reclamado == 1;
	}

	public void setReclamado(boolean reclamado) {
		this.reclamado = reclamado ? 1 : 0;
	}

	public List<Numero> getNumeros() {
		return numeros;
	}

	public void setNumeros(List<Numero> numeros) {
		this.numeros = numeros;
	}

	@Override
	public String toString() {
		return "Sorteo [id=" + id + ", titulo=" + titulo + "]";
	}
}

/*
 * Holds one ticket number of a prize draw. Sorteo builds these from its JSON list, copies its own
 * id into idSorteo and sets ganador and reclamado by comparing each number with the draw's winning
 * number.
 */
package com.brivovik.dat.objects;

/**
 * One number this device holds in a prize draw; ganador and reclamado are set when it is the
 * winning number.
 */
public class Numero {

	private int idSorteo;
	/**
	 * Starts empty, so a freshly built Numero never returns null from getNumero.
	 */
	private String numero = "";
	private boolean ganador;
	private boolean reclamado;

	public Numero() {
	}

	public int getIdSorteo() {
		return idSorteo;
	}

	public void setIdSorteo(int idSorteo) {
		this.idSorteo = idSorteo;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public boolean isGanador() {
		return ganador;
	}

	public void setGanador(boolean ganador) {
		this.ganador = ganador;
	}

	public boolean isReclamado() {
		return reclamado;
	}

	public void setReclamado(boolean reclamado) {
		this.reclamado = reclamado;
	}
}

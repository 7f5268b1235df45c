/*
 * Builds a travel agency from a JSON item. Entidad reads the shared fields, with v, w, x and y as
 * the favourite, liked, featured and insurance keys, and this class adds the two trip counts from
 * s and t.
 */
package com.brivovik.dat.objects;

import org.json.JSONObject;

/**
 * One travel agency of the older version's catalogue.
 * JSON item of the action API (webservice/JsonConnect): a=id, b=nombre, c=img_url, d=direccion, e=comunidad, f=provincia, g=localidad, h=web, i=email, j=telf_principal, k=telf_secundario, l=cuenta_facebook, m=cuenta_twitter, n=cPostal, o=codigo, p=grupo, q=latitud, r=longitud, s=num_viajes, t=nuevosViajes, u=totalMeGusta, v=favorita, w=meGusta, x=destacado, y=seguro.
 */
public class Agencia extends Entidad {

	private int num_viajes;
	private int nuevosViajes;

	public Agencia() {
	}

	/**
	 * optInt gives 0 when s or t is missing or not numeric.
	 */
	public Agencia(JSONObject json) {
		super(json, "v", "w", "x", "y");
		this.num_viajes = json.optInt("s");
		this.nuevosViajes = json.optInt("t");
	}

	public int getNum_viajes() {
		return num_viajes;
	}

	public void setNum_viajes(int num_viajes) {
		this.num_viajes = num_viajes;
	}

	public int getNuevosViajes() {
		return nuevosViajes;
	}

	public void setNuevosViajes(int nuevosViajes) {
		this.nuevosViajes = nuevosViajes;
	}
}

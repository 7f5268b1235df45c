/*
 * Adds a shop's two offer counts to the fields that Entidad reads from the same JSON object.
 */
package com.brivovik.dat.objects;

import org.json.JSONObject;

/**
 * One diving shop of the older version's catalogue.
 * JSON item of the action API (webservice/JsonConnect): a=id, b=nombre, c=img_url, d=direccion, e=comunidad, f=provincia, g=localidad, h=web, i=email, j=telf_principal, k=telf_secundario, l=cuenta_facebook, m=cuenta_twitter, n=cPostal, o=codigo, p=grupo, q=latitud, r=longitud, s=num_ofertas, t=nuevas_ofertas, u=totalMeGusta, v=favorita, w=meGusta, x=destacado, y=seguro.
 */
public class Tienda extends Entidad {

	private int num_ofertas;
	private int nuevas_ofertas;

	public Tienda() {
	}

	public Tienda(JSONObject json) {
		// Entidad is given the key names v, w, x and y for the fields it reads. The offer counts,
		// keys s and t, are read here after it returns, and missing keys give 0.
		super(json, "v", "w", "x", "y");
		this.num_ofertas = json.optInt("s");
		this.nuevas_ofertas = json.optInt("t");
	}

	public int getNum_ofertas() {
		return num_ofertas;
	}

	public void setNum_ofertas(int num_ofertas) {
		this.num_ofertas = num_ofertas;
	}

	public int getNuevas_ofertas() {
		return nuevas_ofertas;
	}

	public void setNuevas_ofertas(int nuevas_ofertas) {
		this.nuevas_ofertas = nuevas_ofertas;
	}
}

/*
 * Builds a dive centre from a JSON item. Entidad reads the shared fields, with w, x, y and z as
 * the favourite, liked, featured and insurance keys, and this class adds the news counts from s
 * and t and the follower count from v. ListaNotificaciones looks a centre up by id to title its
 * news list.
 */
package com.brivovik.dat.objects;

import org.json.JSONObject;

/**
 * One dive centre of the older version's catalogue.
 * JSON item of the action API (webservice/JsonConnect): a=id, b=nombre, c=img_url, d=direccion, e=comunidad, f=provincia, g=localidad, h=web, i=email, j=telf_principal, k=telf_secundario, l=cuenta_facebook, m=cuenta_twitter, n=cPostal, o=codigo, p=grupo, q=latitud, r=longitud, s=num_notificaciones, t=nuevas_notificaciones, u=totalMeGusta, v=followers, w=favorita, x=meGusta, y=destacado, z=seguro.
 */
public class Centro extends Entidad {

	private int num_notificaciones;
	private int nuevas_notificaciones;
	private int followers;

	public Centro() {
	}

	/**
	 * Each count is 0 when its key is missing. Because v holds followers here, the flag keys start
	 * one letter later than Agencia's.
	 */
	public Centro(JSONObject json) {
		super(json, "w", "x", "y", "z");
		this.num_notificaciones = json.optInt("s");
		this.nuevas_notificaciones = json.optInt("t");
		this.followers = json.optInt("v");
	}

	public int getNum_notificaciones() {
		return num_notificaciones;
	}

	public void setNum_notificaciones(int num_notificaciones) {
		this.num_notificaciones = num_notificaciones;
	}

	public int getNuevas_notificaciones() {
		return nuevas_notificaciones;
	}

	public void setNuevas_notificaciones(int nuevas_notificaciones) {
		this.nuevas_notificaciones = nuevas_notificaciones;
	}

	public int getFollowers() {
		return followers;
	}

	public void setFollowers(int followers) {
		this.followers = followers;
	}
}

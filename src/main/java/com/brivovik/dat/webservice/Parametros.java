/*
 * Holds the values sent with requests: a token, a timestamp, a location with its accuracy and the
 * time that location was taken. isReady and isReadyLocation check them, and the two URL methods
 * turn them into query-string fragments.
 */
package com.brivovik.dat.webservice;

import java.util.Locale;

/**
 * Parametros comunes a todos los request
 *
 */
public class Parametros
{
	private String token;
	private int timestamp;
	
	private float latitud;
	private float longitud;
	private int acuracy;
	
	private int timestamp_ubicacion;
	
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}

	public float getLatitud() {
		return latitud;
	}

	public void setLatitud(float latitud) {
		this.latitud = latitud;
	}

	public float getLongitud() {
		return longitud;
	}

	public void setLongitud(float longitud) {
		this.longitud = longitud;
	}

	public int getAcuracy() {
		return acuracy;
	}

	public void setAcuracy(int acuracy) {
		this.acuracy = acuracy;
	}

	
	
	public int getTimestamp_ubicacion() {
		return timestamp_ubicacion;
	}

	public void setTimestamp_ubicacion(int timestamp_ubicacion) {
		this.timestamp_ubicacion = timestamp_ubicacion;
	}

	/**
	 * Requiere TOKEN no vacio, TIMESTAMP y ACURACY distintos de 0
	 */
	public boolean isReady()
	{
		boolean error = false;
				
		if ( token == null )
			error = true;
		else if ( token.equals("") )
			error = true;
		
		// This check runs whatever the token check found, so a zero timestamp or accuracy fails
		// the object even with a valid token. The location and timestamp_ubicacion are not checked
		// here.
		if ( timestamp == 0 || acuracy == 0 )
			error = true;

		
		return !error;
	}
	
	public String getParametrosForUrl()
	{
		// Locale.ENGLISH keeps a dot as the decimal separator, and each coordinate gets six
		// decimals, so a latitud of 41.5 becomes c=41.500000.
		return String.format(Locale.ENGLISH, "b=%s&c=%.6f&d=%.6f", this.token, this.latitud, this.longitud);
	}
	
	public String getParametrosNoLocationForUrl()
	{
		return String.format(Locale.ENGLISH, "b=%s", this.token);
	}
	
	public boolean isReadyLocation()
	{
		// Either coordinate being non-zero is enough, so a position at exactly 0,0 counts as no
		// location.
		if ( latitud != 0 || longitud != 0 )
			return true;
		
		return false;
	}
	
	
	@Override
	public String toString() {
		return "Parametros [token=" + token + ", timestamp=" + timestamp
				+ ", latitud=" + latitud + ", longitud=" + longitud
				+ ", acuracy=" + acuracy + ", timestamp_ubicacion=" + timestamp_ubicacion + "]";
	}
}

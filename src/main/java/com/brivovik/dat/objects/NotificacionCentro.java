/*
 * Holds a news item that also carries its centre's name and image, read from keys g and h after
 * the base class reads a to f.
 */
package com.brivovik.dat.objects;

import org.json.JSONObject;

/**
 * A news item of a centre the device follows, with that centre's name and image.
 * JSON item of the action API (webservice/JsonConnect): the Notificacion keys a-f, then
 * g=centerName, h=centerImage.
 */
public class NotificacionCentro extends Notificacion {

	private String centerName = "";
	private String centerImage = "";

	public NotificacionCentro() {
	}

	public NotificacionCentro(JSONObject json) {
		// Runs first so the shared keys are filled before the centre fields. Missing g or h give
		// empty text.
		super(json);
		this.centerName = json.optString("g", "");
		this.centerImage = json.optString("h", "");
	}

	public String getCenterName() {
		return centerName;
	}

	public void setCenterName(String centerName) {
		this.centerName = centerName;
	}

	public String getCenterImage() {
		return centerImage;
	}

	public void setCenterImage(String centerImage) {
		this.centerImage = centerImage;
	}
}

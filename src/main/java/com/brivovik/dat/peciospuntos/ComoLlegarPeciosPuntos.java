/*
 * Gives ComoLlegarActivity a dive site or wreck found by its id extra. The distance is included
 * only when the device position is ready.
 */
package com.brivovik.dat.peciospuntos;

import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.objects.PecioPunto;
import com.brivovik.dat.utils.ComoLlegarActivity;
import com.brivovik.dat.utils.Constants;
import com.brivovik.dat.webservice.Parametros;

/**
 * "How to get there" map of a dive site or wreck (extra idPecioPunto), as stored in the database.
 */
public class ComoLlegarPeciosPuntos extends ComoLlegarActivity {

	@Override
	protected boolean cargarDestino(DataManager db, Parametros parametros) {
		// Looked up as DetallePecioPunto does: the seen table first, then the general one.
		int id = getIntent().getIntExtra(Constants.ID_PECIOPUNTO, 0);
		PecioPunto item = db.getPecioPuntoVisto(id);
		if (item == null) {
			item = db.getPecioPuntoById(id);
		}
		if (item == null) {
			return false;
		}
		// Without a location the distance stays -1 and getDistancia returns "", so the base class
		// shows just the name.
		if (parametros.isReadyLocation()) {
			item.setDistancia(parametros.getLatitud(), parametros.getLongitud());
		}
		setDestino(item.getNombre(), item.getDireccion(), item.getLat(), item.getLon(), item.getDistancia());
		return true;
	}
}

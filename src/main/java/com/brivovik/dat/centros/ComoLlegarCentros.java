/*
 * Supplies ComoLlegarActivity with the destination of one dive centre, read by the long extra
 * Constants.ID_CENTRO: name, address, coordinates and distance.
 */
package com.brivovik.dat.centros;

import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.objects.Centro;
import com.brivovik.dat.utils.ComoLlegarActivity;
import com.brivovik.dat.utils.Constants;
import com.brivovik.dat.webservice.Parametros;

/**
 * "How to get there" map of a dive centre (extra idCentro), as stored in the database.
 */
public class ComoLlegarCentros extends ComoLlegarActivity {

	@Override
	protected boolean cargarDestino(DataManager db, Parametros parametros) {
		Centro item = db.getCentroById(getIntent().getLongExtra(Constants.ID_CENTRO, 0));
		// Returns false when no centre matches the id, and setDestino is then never called.
		if (item == null) {
			return false;
		}
		// The distance is recomputed from the current fix only when a location is ready; otherwise
		// the centre's stored distance is passed on.
		if (parametros.isReadyLocation()) {
			item.setDistancia(parametros.getLatitud(), parametros.getLongitud());
		}
		setDestino(item.getNombre(), item.getDireccion(), item.getLatitud(), item.getLongitud(), item.getDistancia());
		return true;
	}
}

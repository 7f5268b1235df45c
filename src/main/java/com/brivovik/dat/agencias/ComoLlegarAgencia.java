/*
 * Supplies the destination for the base map screen. cargarDestino looks up the agency and hands
 * its name, address, coordinates and distance to setDestino, then returns true.
 */
package com.brivovik.dat.agencias;

import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.objects.Agencia;
import com.brivovik.dat.utils.ComoLlegarActivity;
import com.brivovik.dat.utils.Constants;
import com.brivovik.dat.webservice.Parametros;

/**
 * "How to get there" map of an agency (extra idAgencia), as stored in the database.
 */
public class ComoLlegarAgencia extends ComoLlegarActivity {

	@Override
	protected boolean cargarDestino(DataManager db, Parametros parametros) {
		// A missing extra becomes id 0, which only finds an agency if one is stored under that id.
		Agencia item = db.getAgenciaById(getIntent().getLongExtra(Constants.ID_AGENCIA, 0));
		if (item == null) {
			// Returns without calling setDestino, so no destination is set for an unknown agency.
			return false;
		}
		// The distance is recomputed only when a location fix is ready; otherwise the agency's
		// stored distance is passed on.
		if (parametros.isReadyLocation()) {
			item.setDistancia(parametros.getLatitud(), parametros.getLongitud());
		}
		setDestino(item.getNombre(), item.getDireccion(), item.getLatitud(), item.getLongitud(), item.getDistancia());
		return true;
	}
}

/*
 * Gives ComoLlegarActivity a shop read by its id extra, with its distance from the device when a
 * location is ready.
 */
package com.brivovik.dat.tiendas;

import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.objects.Tienda;
import com.brivovik.dat.utils.ComoLlegarActivity;
import com.brivovik.dat.utils.Constants;
import com.brivovik.dat.webservice.Parametros;

/**
 * "How to get there" map of a shop (extra idTienda), as stored in the database.
 */
public class ComoLlegarTienda extends ComoLlegarActivity {

	@Override
	protected boolean cargarDestino(DataManager db, Parametros parametros) {
		// The id extra is read as a long, so the caller must put it as a long; an int extra would
		// not be found and 0 would be looked up.
		Tienda item = db.getTiendaById(getIntent().getLongExtra(Constants.ID_TIENDA, 0));
		if (item == null) {
			return false;
		}
		if (parametros.isReadyLocation()) {
			item.setDistancia(parametros.getLatitud(), parametros.getLongitud());
		}
		setDestino(item.getNombre(), item.getDireccion(), item.getLatitud(), item.getLongitud(), item.getDistancia());
		return true;
	}
}

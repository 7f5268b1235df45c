/*
 * onCreate asks the subclass's cargarDestino to fill the destination through setDestino, then
 * reads the device position and requests the map. onMapReady later draws from those stored fields.
 * The order matters: the map is requested only after a place was found, so onMapReady never runs
 * with destino unset. A failed lookup leaves only the no-data text.
 */
package com.brivovik.dat.utils;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivovik.dat.R;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.webservice.Parametros;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * "How to get there" map of one place of the older catalogue: the place's marker and, when the
 * device's position is known, a marker there and a straight line to the place. Each subclass
 * reads its place from the database by the id extra of its detail screen.
 */
public abstract class ComoLlegarActivity extends AppCompatActivity implements OnMapReadyCallback {

	/**
	 * These start empty, and an empty distancia means only the name is shown.
	 */
	private String nombre = "", direccion = "", distancia = "";
	private LatLng destino;
	private LatLng origen;

	/**
	 * Looks the place up (db) and calls setDestino with it; false when the id finds no place.
	 */
	protected abstract boolean cargarDestino(DataManager db, Parametros parametros);

	protected void setDestino(String nombre, String direccion, double lat, double lon, String distancia) {
		this.nombre = nombre;
		this.direccion = direccion;
		this.destino = new LatLng(lat, lon);
		this.distancia = distancia;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_como_llegar);
		OldToolbars.setUp(this, getString(R.string.old_titulo_como_llegar));

		MyApplication app = (MyApplication) getApplication();
		Parametros parametros = app.getParametros();
		TextView info = (TextView) findViewById(R.id.old_txt_como_llegar);
		if (!cargarDestino(app.getDataManager(), parametros)) {
			info.setText(R.string.old_txt_sin_datos);
			return;
		}
		// The origin is read from the same Parametros readiness flag the subclasses check, so the
		// distance text and the origin marker appear together.
		if (parametros.isReadyLocation()) {
			origen = new LatLng(parametros.getLatitud(), parametros.getLongitud());
		}
		// With a distance, the text combines name and distance through a format string; with none,
		// only the name shows.
		info.setText(distancia.isEmpty() ? nombre : getString(R.string.old_txt_distancia_como_llegar, nombre, distancia));

		SupportMapFragment map = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.old_map_como_llegar);
		// The map loads asynchronously; onMapReady runs later, when destino and origen are already
		// set.
		map.getMapAsync(this);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		Marker marker = googleMap.addMarker(new MarkerOptions()
				.position(destino)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_marker))
				.title(nombre)
				.snippet(direccion));
		if (origen != null) {
			googleMap.addMarker(new MarkerOptions()
					.position(origen)
					.title(getString(R.string.old_txt_tu_posicion)));
			googleMap.addPolyline(new PolylineOptions()
					.add(origen, destino)
					.color(Color.BLUE)
					.width(6));
		}
		// The camera centres on the destination at zoom 10 whether or not the origin is in view,
		// so a far-away origin can be off screen.
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(destino, 10));
		// The destination's info window opens at once with its name and address.
		marker.showInfoWindow();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

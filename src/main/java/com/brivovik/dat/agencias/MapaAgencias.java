/*
 * Map setup runs in two steps. onCreateView finds or adds the child SupportMapFragment and asks
 * for the map. onMapReady registers the info-window click and starts a background task. That task
 * refreshes the database from the first server page and reads back every stored agency;
 * onPostExecute then places one marker per agency. app and db are set in onCreateView and read by
 * the task, so onCreateView must run first.
 */
package com.brivovik.dat.agencias;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brivovik.dat.R;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.objects.Agencia;
import com.brivovik.dat.utils.Constants;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.ListAgenciasResponse;
import com.brivovik.dat.webservice.Parametros;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * "Mapa" tab of the trips/agencies page: a marker for each stored agency (the server's first page
 * is fetched and stored first); a marker's info window opens DetalleAgencia.
 */
public class MapaAgencias extends Fragment implements OnMapReadyCallback {

	private MyApplication app;
	private DataManager db;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.old_mapa_agencias, container, false);
		app = (MyApplication) getActivity().getApplication();
		db = app.getDataManager();
		SupportMapFragment map = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.old_map_agencias);
		// Reusing the child fragment found by id avoids adding a second map when the fragment
		// manager has restored its children.
		if (map == null) {
			map = new SupportMapFragment();
			getChildFragmentManager().beginTransaction().replace(R.id.old_map_agencias, map).commit();
		}
		map.getMapAsync(this);
		return v;
	}

	@Override
	public void onMapReady(final GoogleMap googleMap) {
		googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				Object id = marker.getTag();
				// Only markers tagged with a Long open the detail, and only while the fragment is
				// attached, since getActivity returns null after detach.
				if (id instanceof Long && getActivity() != null) {
					Intent detalle = new Intent(getActivity(), DetalleAgencia.class);
					detalle.putExtra(Constants.ID_AGENCIA, (Long) id);
					startActivity(detalle);
				}
			}
		});
		new AsyncTask<Void, Void, List<Agencia>>() {
			@Override
			protected List<Agencia> doInBackground(Void... params) {
				Parametros parametros = app.getParametros();
				// Only the first page is fetched here; each of its agencies is inserted before the
				// read below.
				ListAgenciasResponse response = JsonConnect.getAgenciasPage(parametros, Constants.WS_DEFAULT_PAGINA, "");
				if (response.getLista() != null) {
					for (Agencia item : response.getLista()) {
						db.insertAgencia(item);
					}
				}
				// Markers are read from the database rather than from the response, so agencies
				// stored earlier beyond the first page are shown too.
				return db.getAllAgencias(parametros);
			}

			@Override
			protected void onPostExecute(List<Agencia> agencias) {
				LatLng primera = null;
				for (Agencia item : agencias) {
					LatLng posicion = new LatLng(item.getLatitud(), item.getLongitud());
					Marker marker = googleMap.addMarker(new MarkerOptions()
							.position(posicion)
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_marker))
							.title(item.getNombre())
							.snippet(item.getDireccion()));
					// The info-window listener reads this tag back. The detail opens only if getId
					// yields a Long.
					marker.setTag(item.getId());
					// The camera centres on the first agency in list order, at zoom 6. An empty
					// list leaves the camera where it is.
					if (primera == null) {
						primera = posicion;
					}
				}
				if (primera != null) {
					googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(primera, 6));
				}
			}
		}.execute();
	}
}

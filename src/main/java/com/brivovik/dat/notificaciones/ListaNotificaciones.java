/*
 * Shows the news of one centre in an endless list, fetching pages from the server on demand and
 * saving each page's items to the local database as they arrive. onCreate reads the centre id from
 * the intent and titles the toolbar with that centre's stored name. It then wires an
 * EndlessPageLoader whose fetch, items and store hooks supply the network call, the extraction of
 * the list from the response and the persistence, and it starts the first load. The action bar's
 * home item acts as back.
 */
package com.brivovik.dat.notificaciones;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.brivovik.dat.R;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.objects.Centro;
import com.brivovik.dat.objects.Notificacion;
import com.brivovik.dat.utils.Constants;
import com.brivovik.dat.utils.OldToolbars;
import com.brivovik.dat.utils.endless.EndlessLV;
import com.brivovik.dat.utils.endless.EndlessPageLoader;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.ListNotificacionesResponse;

import java.util.List;

/**
 * The news of one centre (extra idCentro), page by page from the server and stored as they
 * arrive.
 */
public class ListaNotificaciones extends AppCompatActivity {

	private EndlessPageLoader<Notificacion, ListNotificacionesResponse> loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_lista_endless_activity);

		final MyApplication app = (MyApplication) getApplication();
		final DataManager db = app.getDataManager();
		// A missing extra gives 0. The same value later becomes the request's centre id.
		final long idCentro = getIntent().getLongExtra(Constants.ID_CENTRO, 0);
		Centro centro = db.getCentroById(idCentro);
		// Falls back to the generic title when the centre is not in the database or its stored
		// name is empty.
		OldToolbars.setUp(this, centro != null && !centro.getNombre().isEmpty()
				? centro.getNombre() : getString(R.string.old_titulo_notificaciones_centro));

		// The cast is unchecked, so the layout must hold an EndlessLV under old_lista_endless for
		// the items to bind.
		@SuppressWarnings("unchecked")
		EndlessLV<Notificacion> list = (EndlessLV<Notificacion>) findViewById(R.id.old_lista_endless);
		loader = new EndlessPageLoader<Notificacion, ListNotificacionesResponse>(this, list, R.layout.list_tablero_item,
				findViewById(R.id.progress_data), findViewById(R.id.image_no_data)) {
			@Override
			protected ListNotificacionesResponse fetch(int page) {
				// Called for each page the loader asks for. The request takes the centre id as an
				// int, so the long idCentro is narrowed here.
				return JsonConnect.getNotificacionesCentrosPage(app.getParametros(), page, (int) idCentro);
			}

			@Override
			protected List<Notificacion> items(ListNotificacionesResponse response) {
				return response.getLista();
			}

			@Override
			protected void store(List<Notificacion> items) {
				// Every item of a fetched page is inserted singly, in the order the response lists
				// them.
				for (Notificacion item : items) {
					db.insertNotificacion(item);
				}
			}
		};
		// Runs only after the loader and its hooks exist, so the first page goes through the same
		// fetch and store path as later pages.
		loader.loadData();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow behaves like the system back button.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

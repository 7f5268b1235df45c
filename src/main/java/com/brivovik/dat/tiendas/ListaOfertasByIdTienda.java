/*
 * Lists one shop's offers through an EndlessPageLoader with three hooks: one fetches a page from
 * the server, one takes the offers out of the response, and one saves each offer to the database.
 * The shop id is read once in onCreate and captured by the fetch hook. Loading starts only after
 * the adapter has been told it is showing one shop's offers.
 */
package com.brivovik.dat.tiendas;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.brivovik.dat.R;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.objects.Oferta;
import com.brivovik.dat.utils.Constants;
import com.brivovik.dat.utils.OldToolbars;
import com.brivovik.dat.utils.endless.EndlessLV;
import com.brivovik.dat.utils.endless.EndlessPageLoader;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.ListOfertasResponse;

import java.util.List;

/**
 * The offers of one shop (extra idTienda), page by page from the server and stored as they
 * arrive; a row opens DetalleOferta, which then does not lead back to the shop.
 */
public class ListaOfertasByIdTienda extends AppCompatActivity {

	private EndlessPageLoader<Oferta, ListOfertasResponse> loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_lista_endless_activity);
		OldToolbars.setUp(this, getString(R.string.old_titulo_ofertas_tienda));

		final MyApplication app = (MyApplication) getApplication();
		final DataManager db = app.getDataManager();
		// Read as a long, matching how callers put the shop id, then narrowed to the int that the
		// offers query takes.
		final int idTienda = (int) getIntent().getLongExtra(Constants.ID_TIENDA, 0);
		@SuppressWarnings("unchecked")
		EndlessLV<Oferta> list = (EndlessLV<Oferta>) findViewById(R.id.old_lista_endless);
		loader = new EndlessPageLoader<Oferta, ListOfertasResponse>(this, list, R.layout.old_viaje_list_item,
				findViewById(R.id.progress_data), findViewById(R.id.image_no_data)) {
			@Override
			protected ListOfertasResponse fetch(int page) {
				return JsonConnect.getOfertasPage(app.getParametros(), page, false, idTienda, null, null);
			}

			@Override
			protected List<Oferta> items(ListOfertasResponse response) {
				return response.getLista();
			}

			@Override
			protected void store(List<Oferta> items) {
				// Each offer is saved as its page arrives, so DetalleOferta can find it locally
				// instead of asking the server.
				for (Oferta item : items) {
					db.insertOferta(item);
				}
			}
		};
		// Set before loadData, so the adapter's flag is already in place when the first page is
		// shown.
		loader.getAdapter().setDesdeEntidad(true);
		loader.loadData();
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

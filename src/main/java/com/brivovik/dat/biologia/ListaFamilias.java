/*
 * Shows one level of families at a time. onCreate reads the parent id, shows the progress view,
 * and starts a FamiliasLoader. The loader's onPostExecute fills the endless list in a single call,
 * so the whole level arrives at once rather than page by page.
 */
package com.brivovik.dat.biologia;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brivovik.dat.R;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.objects.Familia;
import com.brivovik.dat.utils.Constants;
import com.brivovik.dat.utils.OldToolbars;
import com.brivovik.dat.utils.endless.EndlessAdapter;
import com.brivovik.dat.utils.endless.EndlessLV;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of the biology tree: the families under the family of the extra idFamilia (0 for the
 * top level). A family with sub-families opens the next level, one without opens its species.
 */
public class ListaFamilias extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_lista_endless_activity);
		String nombre = getIntent().getStringExtra(Constants.NAME_FAMILIA);
		OldToolbars.setUp(this, nombre != null ? nombre : getString(R.string.old_titulo_familias));

		MyApplication app = (MyApplication) getApplication();
		DataManager db = app.getDataManager();
		// A missing extra falls back to 0, so launching without it shows the top level.
		int idFamilia = getIntent().getIntExtra(Constants.ID_FAMILIA, 0);

		@SuppressWarnings("unchecked")
		final EndlessLV<Familia> list = (EndlessLV<Familia>) findViewById(R.id.old_lista_endless);
		// Starts empty; the rows arrive only when the loader finishes.
		final EndlessAdapter<Familia> adapter = new EndlessAdapter<Familia>(this, new ArrayList<Familia>(), R.layout.familia_list_item);
		list.setLoadingView(R.layout.loading_layout);
		list.setAdapter(adapter);
		final View progress = findViewById(R.id.progress_data);
		final View empty = findViewById(R.id.image_no_data);
		progress.setVisibility(View.VISIBLE);

		new FamiliasLoader(app.getParametros(), db, idFamilia) {
			@Override
			protected void onPostExecute(List<Familia> familias) {
				// The whole level is delivered in one call and replaces any rows already in the
				// list.
				list.replaceAllData(familias, true);
				progress.setVisibility(View.GONE);
				// The progress view is hidden either way; the no-data image shows only when this
				// level has no families.
				empty.setVisibility(familias.isEmpty() ? View.VISIBLE : View.GONE);
			}
		}.execute();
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

/*
 * Works like ListaFamilias but uses a plain ListView. The ListView gets a new ListFamiliasAdapter
 * only once FamiliasLoader has read the level, and the DataManager is handed to that adapter as
 * well.
 */
package com.brivovik.dat.biologia;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivovik.dat.R;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.objects.Familia;
import com.brivovik.dat.utils.Constants;
import com.brivovik.dat.utils.OldToolbars;

import java.util.List;

/**
 * The sub-families of one family (extras idFamilia and nameFamilia), shown with
 * ListFamiliasAdapter: a sub-family with children opens this screen again, one without opens its
 * species.
 */
public class ListaFamiliasSub extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_lista_familias_sub);
		String nombre = getIntent().getStringExtra(Constants.NAME_FAMILIA);
		OldToolbars.setUp(this, nombre != null ? nombre : getString(R.string.old_titulo_familias));

		MyApplication app = (MyApplication) getApplication();
		// Declared final so the anonymous loader can pass it to the adapter after the load
		// finishes.
		final DataManager db = app.getDataManager();
		int idFamilia = getIntent().getIntExtra(Constants.ID_FAMILIA, 0);

		final ListView list = (ListView) findViewById(R.id.old_lista_familias_sub);
		final View progress = findViewById(R.id.progress_data);
		final View empty = findViewById(R.id.image_no_data);
		progress.setVisibility(View.VISIBLE);

		new FamiliasLoader(app.getParametros(), db, idFamilia) {
			@Override
			protected void onPostExecute(List<Familia> familias) {
				// The adapter is created only after loading, so the list stays blank until then,
				// while the progress view covers the wait.
				list.setAdapter(new ListFamiliasAdapter<Familia>(ListaFamiliasSub.this, db, familias));
				progress.setVisibility(View.GONE);
				empty.setVisibility(familias.isEmpty() ? View.VISIBLE : View.GONE);
			}
		}.execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow acts like back, returning to whichever screen opened this one.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

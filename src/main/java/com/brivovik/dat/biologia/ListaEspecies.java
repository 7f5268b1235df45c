/*
 * loadData is the EndlessListener entry point that is set on the list, and onCreate also calls it
 * once. It checks the loading flag and starts a PageTask for the current page. The task fetches
 * and stores that page off the UI thread. Then, on the UI thread, it clears the flag, advances
 * page, and appends the rows, telling the list whether this was the last page. page and loading
 * are only read and written on the UI thread.
 */
package com.brivovik.dat.biologia;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brivovik.dat.R;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.objects.Especie;
import com.brivovik.dat.utils.Constants;
import com.brivovik.dat.utils.EndlessListener;
import com.brivovik.dat.utils.OldToolbars;
import com.brivovik.dat.utils.RecyclerAdapter;
import com.brivovik.dat.utils.endless.EndlessRV;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.ListEspeciesResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The species of one family (extras idFamilia and nameEspecie) in a two-column grid, page by page
 * from the server and stored as they arrive; a species opens DetalleEspecie.
 */
public class ListaEspecies extends AppCompatActivity implements EndlessListener {

	private MyApplication app;
	private DataManager db;
	private EndlessRV<Especie> list;
	private RecyclerAdapter adapter;
	private View progress, empty;
	private int idFamilia;
	private int page = Constants.WS_DEFAULT_PAGINA;
	/**
	 * True while a PageTask is running, so a second loadData call before it finishes is ignored
	 * rather than fetching the same page twice.
	 */
	private boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_lista_especies);
		String nombre = getIntent().getStringExtra(Constants.NAME_ESPECIE);
		OldToolbars.setUp(this, nombre != null ? nombre : getString(R.string.old_titulo_especies));

		app = (MyApplication) getApplication();
		db = app.getDataManager();
		idFamilia = getIntent().getIntExtra(Constants.ID_FAMILIA, 0);

		progress = findViewById(R.id.progress_data);
		empty = findViewById(R.id.image_no_data);
		// An unchecked cast: the layout must hold an EndlessRV at this id.
		list = (EndlessRV<Especie>) findViewById(R.id.old_lista_especies);
		list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		adapter = new RecyclerAdapter(new ArrayList<Especie>(), this);
		list.setAdapter(adapter);
		list.setListener(this);
		list.activatePagination();
		loadData();
	}

	@Override
	public void loadData() {
		if (loading) {
			return;
		}
		loading = true;
		new PageTask().execute(page);
	}

	private class PageTask extends AsyncTask<Integer, Void, List<Especie>> {

		private boolean finished;

		@Override
		protected void onPreExecute() {
			// The full-screen progress shows only while the grid is empty, so it never covers rows
			// that are already loaded.
			if (adapter.getItemCount() == 0) {
				progress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected List<Especie> doInBackground(Integer... params) {
			ListEspeciesResponse response = JsonConnect.getEspeciesCategoria(app.getParametros(), idFamilia, params[0], false, "");
			List<Especie> result = response.getLista();
			if (result == null) {
				// A response without a list ends paging and adds no rows.
				finished = true;
				return new ArrayList<Especie>();
			}
			// A page shorter than results_per_page, or a non-positive page size, marks the last
			// page. For example, with 20 per page, 7 returned items end paging, while exactly 20
			// keep it going.
			finished = response.getResults_per_page() <= 0 || result.size() < response.getResults_per_page();
			for (Especie item : result) {
				db.insertEspecie(item);
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<Especie> result) {
			loading = false;
			// page advances after every completed task, including one that returned no list.
			page++;
			list.addNewData(result, finished);
			progress.setVisibility(View.GONE);
			// The no-data image appears only when no page has added anything.
			empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
		}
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

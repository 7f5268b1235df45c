/*
 * Activity shell that hosts a ListaViajes fragment for the agency id taken from its intent, under
 * the older toolbar.
 */
package com.brivovik.dat.viajes;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.brivovik.dat.R;
import com.brivovik.dat.utils.Constants;
import com.brivovik.dat.utils.OldToolbars;

/**
 * The trips of one agency (extra idAgencia), opened from DetalleAgencia.
 */
public class ListaViajesByIdAgencia extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_lista_activity);
		OldToolbars.setUp(this, getString(R.string.old_titulo_viajes_agencia));
		// After recreation the fragment manager restores the existing fragment, so adding again
		// would stack a second list on top.
		if (savedInstanceState == null) {
			// A missing extra gives 0, which still builds a list filtered by agency 0.
			long idAgencia = getIntent().getLongExtra(Constants.ID_AGENCIA, 0);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.old_container, ListaViajes.newInstance(idAgencia))
					.commit();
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

/*
 * Fragment whose onCreateView builds an EndlessPageLoader for trips. Its fetch asks JsonConnect
 * for one page, filtered by agency when one is given, items takes the response's lista, and store
 * inserts each trip through the app's DataManager.
 */
package com.brivovik.dat.viajes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brivovik.dat.R;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.objects.Viaje;
import com.brivovik.dat.utils.Constants;
import com.brivovik.dat.utils.endless.EndlessLV;
import com.brivovik.dat.utils.endless.EndlessPageLoader;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.ListViajesResponse;

import java.util.List;

/**
 * The trips, page by page from the server and stored as they arrive: all of them ("Viajes" tab),
 * or one agency's when the argument idAgencia is set. A row opens DetalleViaje.
 */
public class ListaViajes extends Fragment {

	private EndlessPageLoader<Viaje, ListViajesResponse> loader;

	/**
	 * Always sets ID_AGENCIA, so a fragment made here is always filtered; a ListaViajes created
	 * without arguments lists every trip.
	 */
	public static ListaViajes newInstance(long idAgencia) {
		ListaViajes fragment = new ListaViajes();
		Bundle args = new Bundle();
		args.putLong(Constants.ID_AGENCIA, idAgencia);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.old_lista_endless, container, false);
		final MyApplication app = (MyApplication) getActivity().getApplication();
		final DataManager db = app.getDataManager();
		// The long argument is narrowed to int for the request; null, when the argument is absent,
		// means no agency filter.
		final Integer idAgencia = (getArguments() != null && getArguments().containsKey(Constants.ID_AGENCIA))
				? Integer.valueOf((int) getArguments().getLong(Constants.ID_AGENCIA)) : null;
		// The cast is unchecked because findViewById returns a plain View; the layout must hold an
		// EndlessLV at old_lista_endless.
		@SuppressWarnings("unchecked")
		EndlessLV<Viaje> list = (EndlessLV<Viaje>) v.findViewById(R.id.old_lista_endless);
		loader = new EndlessPageLoader<Viaje, ListViajesResponse>(getActivity(), list,
				R.layout.old_viaje_list_item, v.findViewById(R.id.progress_data), v.findViewById(R.id.image_no_data)) {
			@Override
			protected ListViajesResponse fetch(int page) {
				// Runs on the background thread of the loader's task, never on the main thread.
				return JsonConnect.getViajesPage(app.getParametros(), page, false, idAgencia, null, null, null, null);
			}

			@Override
			protected List<Viaje> items(ListViajesResponse response) {
				return response.getLista();
			}

			@Override
			protected void store(List<Viaje> items) {
				// Trips are inserted one at a time on the background thread, before the page
				// reaches the list.
				for (Viaje item : items) {
					db.insertViaje(item);
				}
			}
		};
		// Opened from an agency, a trip's screen does not lead back to that agency.
		loader.getAdapter().setDesdeEntidad(idAgencia != null);
		// Requests the first page at once; the following pages are asked for by the list as it is
		// scrolled.
		loader.loadData();
		return v;
	}
}

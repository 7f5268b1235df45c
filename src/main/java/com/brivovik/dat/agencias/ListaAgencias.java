/*
 * Wires an EndlessPageLoader to the endless list. The loader is given the row layout, the progress
 * view and the no-data image. The anonymous subclass supplies only three steps: fetch a page, take
 * its items, and store them through the shared DataManager. The fragment then starts the first
 * load.
 */
package com.brivovik.dat.agencias;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brivovik.dat.R;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.objects.Agencia;
import com.brivovik.dat.utils.endless.EndlessLV;
import com.brivovik.dat.utils.endless.EndlessPageLoader;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.ListAgenciasResponse;

import java.util.List;

/**
 * "Agencias" tab of the trips/agencies page: the agencies, page by page from the server, stored
 * as they arrive; a row opens DetalleAgencia.
 */
public class ListaAgencias extends Fragment {

	private EndlessPageLoader<Agencia, ListAgenciasResponse> loader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.old_lista_endless, container, false);
		final MyApplication app = (MyApplication) getActivity().getApplication();
		final DataManager db = app.getDataManager();
		@SuppressWarnings("unchecked")
		EndlessLV<Agencia> list = (EndlessLV<Agencia>) v.findViewById(R.id.old_lista_endless);
		// Kept in a field, so the loader is referenced for as long as the fragment instance is.
		loader = new EndlessPageLoader<Agencia, ListAgenciasResponse>(getActivity(), list,
				R.layout.old_agencia_list_item, v.findViewById(R.id.progress_data), v.findViewById(R.id.image_no_data)) {
			@Override
			protected ListAgenciasResponse fetch(int page) {
				return JsonConnect.getAgenciasPage(app.getParametros(), page, "");
			}

			@Override
			protected List<Agencia> items(ListAgenciasResponse response) {
				return response.getLista();
			}

			@Override
			protected void store(List<Agencia> items) {
				// Items are inserted one at a time. What a repeated agency does is left to
				// insertAgencia.
				for (Agencia item : items) {
					db.insertAgencia(item);
				}
			}
		};
		// Starts loading at once; the view is returned while the first page is still on its way.
		loader.loadData();
		return v;
	}
}

/*
 * Shows centre notifications in a list, first from the local database and then from the web
 * service. onCreateView reads the cached rows on a worker thread and waits 500 ms. It then
 * attaches an adapter over those rows on the UI thread and starts DataLoader. DataLoader fetches
 * the server list in the background, writes it over the cached rows and pushes it into the same
 * adapter. The toolbar spinner, the centre spinner and the empty message are shared by both steps,
 * and DataLoader relies on the adapter already existing.
 */
package com.brivovik.dat.tablero;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.MainActivity;
import com.brivovik.dat.R;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.objects.NotificacionCentro;
import com.brivovik.dat.utils.EndlessListener;
import com.brivovik.dat.utils.SpacesItemDecorationCards;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.ListNotificacionesCentrosResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as EndlessListener, whose loadData callback reruns the network fetch.
 */
public class ListaTableroNotificaciones extends Fragment implements EndlessListener {

    private MyApplication app;
    private MainActivity mainActivity;
    private RecyclerView recyclerView;
    private ListTableroNotificacionesAdapter adapter;

    //	Progress (data y layout)
    private ProgressBar progressToolbar;
    //	Mensaje de "Sin centros"
    private LinearLayout noData;
    //	Progress inicial
    private ProgressBar loadingData;
    //	Db
    private DataManager db;
    //	Lista (data)
    private List<NotificacionCentro> lista;

    public ListaTableroNotificaciones() {
    }

    public static ListaTableroNotificaciones getInstance() {
        ListaTableroNotificaciones fragment = new ListaTableroNotificaciones();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lista_centros_favs, container, false);

        // The host activity must be MainActivity; any other host fails this cast.
        mainActivity = (MainActivity) getActivity();
        app = (MyApplication) mainActivity.getApplication();
        this.db = app.getDataManager();
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_notificaciones);
        RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(mainActivity);
        recyclerView.setLayoutManager(rvLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecorationCards(11, 4));
        // The toolbar spinner belongs to the activity's toolbar, not to this fragment's layout,
        // and is tinted white here.
        Toolbar toolbar = (Toolbar) mainActivity.findViewById(R.id.toolbar);
        progressToolbar = (ProgressBar) toolbar.findViewById(R.id.progress_toolbar);
        progressToolbar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        noData = (LinearLayout) view.findViewById(R.id.image_no_data);
        loadingData = (ProgressBar) view.findViewById(R.id.progress_data);
        // Empty placeholder until the worker thread below replaces it with the cached rows.
        lista = new ArrayList<NotificacionCentro>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                lista = db.getAllNotificacionesCentrosFavoritos();
                // The centre spinner is shown only when nothing is cached; cached rows appear
                // without it.
                if (lista.size() == 0) {
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingData.setVisibility(View.VISIBLE);
                        }
                    });
                }

                try {
                    // After this half-second pause the adapter is built from the cached list and
                    // the fetch starts. If the sleep is interrupted, neither happens and the list
                    // has no adapter.
                    Thread.sleep(500);
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter = new ListTableroNotificacionesAdapter(mainActivity, lista);
                            recyclerView.setAdapter(adapter);
                            // Started only after setAdapter, because onPostExecute calls
                            // adapter.setData.
                            DataLoader loader = new DataLoader();
                            loader.execute();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return view;
    }


    /**
     * Fetches notifications from the web service. A null response, or a response with a null list,
     * is reported as no connection.
     */
    private class DataLoader extends AsyncTask<Void, Void, ListNotificacionesCentrosResponse> {

        @Override
        protected void onPreExecute() {
            progressToolbar.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            super.onPreExecute();
        }

        @Override
        protected ListNotificacionesCentrosResponse doInBackground(Void... params) {
            try {
                // An interrupted pause is only logged; the request below still runs.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Runs off the UI thread. The response reaches onPostExecute, where a null response or
            // a null list is reported as no connection.
            return JsonConnect.getNotificacionesCentrosFavoritos(app.getParametros());
        }

        @Override
        protected void onPostExecute(ListNotificacionesCentrosResponse result) {
            // A null result is reported as no connection and the spinners are hidden.
            if (result != null) {
                super.onPostExecute(result);
                if(result.getLista() != null) {
                    // The server list overwrites the cached rows, so the next onCreateView shows
                    // it before any fetch.
                    db.replaceAllNotificacionesCentrosFavoritos(result.getLista());
                    adapter.setData(result.getLista());
                    adapter.notifyDataSetChanged();
                    // An empty but non-null list still reaches the adapter, clearing it, and then
                    // shows the no-data message.
                    if (result.getLista().size() == 0) {
                        noData.setVisibility(View.VISIBLE);
                    }
                }else{
                    Toast.makeText(mainActivity,"No internet",Toast.LENGTH_SHORT).show();
                }
                // Both spinners are hidden whether or not the list was null.
                progressToolbar.setVisibility(View.GONE);
                loadingData.setVisibility(View.GONE);
            } else {
                Toast.makeText(mainActivity,"No internet",Toast.LENGTH_SHORT).show();
                progressToolbar.setVisibility(View.GONE);
                loadingData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadData() {
        // Each call builds a new task, since one AsyncTask instance can execute only once.
        DataLoader loader = new DataLoader();
        loader.execute();
    }
}

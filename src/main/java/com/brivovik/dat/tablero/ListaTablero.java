/*
 * A fragment for the notification board that first shows notifications cached in the database,
 * then fetches a fresh list over the network and, on success, replaces both the cache and the
 * adapter's data. In onCreateView a background thread reads the cache, shows the centre spinner
 * when it is empty, waits half a second, then on the UI thread creates the adapter and starts the
 * first DataLoader. Later loads come through loadData from EndlessListener. DataLoader shows the
 * toolbar spinner while it works and hides both spinners when it finishes.
 */
package com.brivovik.dat.tablero;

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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.MainActivity;
import com.brivovik.dat.R;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.objects.Notificacion;
import com.brivovik.dat.utils.EndlessListener;
import com.brivovik.dat.utils.SharedPreferencesManager;
import com.brivovik.dat.utils.SpacesItemDecorationCards;
import com.brivovik.dat.webservice.JsonConnect;
import com.brivovik.dat.webservice.ListNotificacionesResponse;

import java.util.ArrayList;
import java.util.List;

public class ListaTablero extends Fragment implements EndlessListener{

    private RecyclerView recyclerView;
    private ListTableroAdapter adapter;
    private MyApplication app;

    private MainActivity mainActivity;
    private ProgressBar progressToolbar;
    private ImageView noData;

    private List<Notificacion> lista;
    private ProgressBar loadingData;

    private DataManager db;

    private SharedPreferencesManager spm;

    public ListaTablero() {
    }

    public static ListaTablero getInstance() {
        ListaTablero fragment = new ListaTablero();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.lista_tablero, container, false);

        // The casts require a MainActivity host whose application is MyApplication.
        mainActivity = (MainActivity)getActivity();
        app = (MyApplication) mainActivity.getApplication();
        db = app.getDataManager();

        recyclerView = (RecyclerView) v.findViewById(R.id.rv_notificaciones);
        RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(mainActivity);
        recyclerView.setLayoutManager(rvLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecorationCards(11,4));

        Toolbar toolbar = (Toolbar) mainActivity.findViewById(R.id.toolbar);
        progressToolbar = (ProgressBar)toolbar.findViewById(R.id.progress_toolbar);
        progressToolbar.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);

        noData = (ImageView)v.findViewById(R.id.image_no_data);
        loadingData = (ProgressBar) v.findViewById(R.id.progress_data);
        lista = new ArrayList<>();

        // The database read runs off the main thread; each view change it causes is posted back
        // with runOnUiThread, as views may only be touched on the UI thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                lista = db.getAllNotificacionesTablero();
                // Only an empty cache shows the large loading spinner; cached rows appear at once
                // and only the toolbar spinner runs.
                if (lista.size() == 0){
                    mainActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            loadingData.setVisibility(View.VISIBLE);
                        }
                    });
                }

                try {
                    Thread.sleep(500);
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter must exist before any DataLoader finishes, because
                            // onPostExecute calls adapter.setData; so the first loader starts only
                            // after setAdapter.
                            adapter = new ListTableroAdapter(mainActivity,lista);
                            recyclerView.setAdapter(adapter);

                            DataLoader loader = new DataLoader();
                            loader.execute();
                        }
                    });
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        });
        thread.start();
        return v;
    }

    @Override
    public void loadData() {
        // Relies on the adapter already having been set by onCreateView's thread, for the same
        // reason as the first load.
        DataLoader loader = new DataLoader();
        loader.execute();
    }

    private class DataLoader extends AsyncTask<Void, Void, ListNotificacionesResponse> {

        @Override
        protected void onPreExecute() {
            progressToolbar.setVisibility(ProgressBar.VISIBLE);
            // The no-data image is hidden at the start of each load and shown again only if the
            // new list is empty.
            noData.setVisibility(ImageView.GONE);
            super.onPreExecute();
        }

        @Override
        protected ListNotificacionesResponse doInBackground(Void... params) {
            try {
                // Waits one second on the background thread before calling the web service with
                // the app's parameters.
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            return JsonConnect.getNotificacionesTableroPage(app.getParametros());
        }

        @Override
        protected void onPostExecute(ListNotificacionesResponse result) {

            // On a null response the spinners are hidden and a failed connection is reported.
            if (result == null) {
                Toast.makeText(mainActivity, "No internet", Toast.LENGTH_SHORT).show();
                progressToolbar.setVisibility(ProgressBar.GONE);
                loadingData.setVisibility(ProgressBar.GONE);
                return;
            }

            super.onPostExecute(result);

            if (result.getLista()!=null){
                // A non-null list, even an empty one, replaces the cached rows first and then the
                // adapter's list; notifyDataSetChanged is needed because setData does not notify.
                db.replaceAllNotificacionesTablero(result.getLista());
                adapter.setData(result.getLista());
                adapter.notifyDataSetChanged();
                spm = SharedPreferencesManager.getInstance();
                spm.init(mainActivity);

                // After init with the activity, the number the preferences manager currently holds
                // is saved as the seen number.
                spm.saveNumberSeen(spm.getNumber());

                if(result.getLista().size()==0){
                    noData.setVisibility(ImageView.VISIBLE);
                }

            } else {
                // A response without a list is reported like a failed connection, and the rows
                // already shown stay.
                Toast.makeText(mainActivity, "No internet", Toast.LENGTH_SHORT).show();
            }
            // Both spinners are hidden for every non-null result, whether or not it held a list.
            progressToolbar.setVisibility(ProgressBar.GONE);
            loadingData.setVisibility(ProgressBar.GONE);
        }
    }



}

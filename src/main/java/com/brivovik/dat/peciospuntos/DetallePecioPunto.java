/*
 * Shows the detail screen of one wreck or dive point, loaded from the local database by the id
 * passed in the intent: name, locality, country, address, a swipeable photo slider, extra labelled
 * fields and a map with a marker. onCreate runs setLayoutElements, which ends in setDataToLayout,
 * before setToolbar, because the toolbar title depends on isPecio and that flag is set only once
 * the item is loaded. The seen button flips isVisto, stores it locally and starts one
 * SetAccionEntidad request; that request's postExecuteAsynck callback clears asincronaVisto so the
 * next tap is accepted. Sharing saves the visible slider image to a temp file, sends it through a
 * chooser and records the file so that onResume deletes it.
 */
package com.brivovik.dat.peciospuntos;

import app.posts.HtmlUtils;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.R;
import com.brivovik.dat.async.AccionesEntidadListener;
import com.brivovik.dat.async.SetAccionEntidad;
import com.brivovik.dat.biologia.SectionsPagerAdapter;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.objects.PecioPunto;
import com.brivovik.dat.utils.CirclePageIndicator;
import com.brivovik.dat.utils.Constants;
import com.brivovik.dat.webview.VistaWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DetallePecioPunto extends AppCompatActivity
    implements AccionesEntidadListener, OnMapReadyCallback {

    /**
     * Public and static, so any class can read or overwrite it; nothing in this activity reads it.
     */
    public static String POS_FOTO  = "posFoto";

    private DataManager db;

    private Toolbar toolbar;

    /**
     * Loaded once in setDataToLayout, then read again by the map, share, menu and button handlers,
     * all of which expect it to be non-null.
     */
    private PecioPunto item;
    //obtenemos los views
    private ViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ImageView ic_visto_realizado;

    private TextView nombreEspecie;
    private TextView btn_visto;
    private TextView btn_comparte;

    private TextView txt_localidad;
    private TextView txt_pais;
    private TextView txt_direccion;

    private LinearLayout lLayout_campos;

    //mapa para mostrar el lugar
    private GoogleMap mapa;

    //objetos globales
    private boolean isPecio;
    /**
     * True when getPuntoPecio finds the item in the seen table, then flipped by each accepted tap
     * on btn_visto; it drives the button label and the 0/1 flag given to the slider fragments when
     * they are built.
     */
    private boolean isVisto;

    private Context context;
    private List<String> images;

    /**
     * A non-null value means a remote seen request is pending, and taps are ignored until
     * postExecuteAsynck(6) sets it back to null.
     */
    private AsyncTask<Void, Void, Boolean> asincronaVisto;

    //Fotos compartidas que se borran al volver a la actividad.
    private List<File> internalStorageFiles;

    private MyApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalle_peciopunto);
        app = (MyApplication) getApplication();

        db = app.getDataManager();

        // Used later to build the dynamic field views and, in startActivity, to launch VistaWeb.
        context = this;

        //Como en principio no puede estar visto, lo ponemos a false
        isVisto = false;

        // Must run before setToolbar: it ends in setDataToLayout, which loads the item and sets
        // isPecio, and setToolbar chooses its title from isPecio.
        setLayoutElements();
        setToolbar();

    }

    /*
     * Iniciamos el toolbar y ponemos el titulo segun sea pecio o inmersion
     */
    private Toolbar setToolbar() {
        // The toolbar is set up only on the first call; later calls return the cached instance, so
        // the title is not recomputed.
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            //cogemos el layout para poder definir el titulo
            CollapsingToolbarLayout collapsing_layout = (
                    CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

            if (isPecio) {
                collapsing_layout.setTitle("Pecio");
            }
            else {
                collapsing_layout.setTitle("Inmersión");
            }
            // A transparent expanded title hides the text while the bar is expanded, so it appears
            // only once the bar collapses.
            collapsing_layout.setExpandedTitleColor(getResources().getColor(
                    R.color.transparent));

        }
        return toolbar;
    }

    private void setLayoutElements() {
        mViewPager = (ViewPager) findViewById(R.id.pager_images);
        mIndicator = (CirclePageIndicator) findViewById(R.id.pager_dots);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        ic_visto_realizado = (ImageView) findViewById(R.id.ic_visto_realizado);

        nombreEspecie = (TextView) findViewById(R.id.txt_nombre_especie_detalle);
        btn_visto = (TextView) findViewById(R.id.btn_visto_especie_detalle);
        btn_comparte = (TextView) findViewById(R.id.btn_comparte_especie_detalle);

        txt_localidad = (TextView) findViewById(R.id.txt_contenido_localidad_peciopunto_detalle);
        txt_pais = (TextView) findViewById(R.id.txt_contenido_pais_peciopunto_detalle);
        txt_direccion = (TextView) findViewById(R.id.txt_contenido_direccion_peciopunto_detalle);

        lLayout_campos = (LinearLayout) findViewById(
                R.id.linear_layout_principal);

        // The views must be found first, since setDataToLayout writes into them straight away.
        setDataToLayout();
    }

    /**
     * Los datos se recogen de la entidad Pecio o Inmersión que se seleccione.
     */
    private void setDataToLayout() {

        // Returns null when the intent lacks a positive idPecioPunto; everything below
        // dereferences item.
        item = getPuntoPecio();

        //si es un pecio, cambiamos el icono de visto
        if (item.getIdCategoria() == Constants.CAT_PECIO) {
            // For any other category isPecio stays false, and the labels use the dive wording
            // ("Inmersión", "Realizada").
            isPecio = true;
            ic_visto_realizado.setImageResource(R.drawable.ic_ok);
        }

        //internalStorageFiles sera rellenado con las rutas de las fotos que se guardan en el despositivo
        //para luego ser borradas
        internalStorageFiles = new ArrayList<File>();

        nombreEspecie.setText(item.getNombre());
        txt_localidad.setText(item.getLocalidad());
        txt_pais.setText(item.getPais());
        txt_direccion.setText(item.getDireccion());

        //obtenemos las imagenes para luego crear el slider
        images = item.getUrlFotos();

        /*
         * Cargamos viewpager del slider imagenes
         */
        int counter = 0;
        //rellenamos la vistas con la informacion del pecio
        // o la inmersion
        try {
            // Each photo gets its own fragment. For three URLs the info lists are
            // [url0,"0",id,flag], [url1,"1",id,flag] and [url2,"2",id,flag], where flag is "1" if
            // isVisto is already true and "0" otherwise. ImagenDetallePecioPunto reads these four
            // entries by index, so their order must stay.
            for (String image : images) {
                ArrayList<String> info = new ArrayList<>();
                info.add(image);
                info.add(String.valueOf(counter));
                info.add(String.valueOf(item.getId()));
                info.add(String.valueOf(isVisto ? 1 : 0));

                Log.d("DEBUG", "Afegeixo imatge al viewPager : " +
                               String.valueOf((image)));

                mSectionsPagerAdapter.addFragment(ImagenDetallePecioPunto
                        .newInstance(info));
                counter++;
            }

            // Sets the initial button label from the loaded isVisto. Because it sits inside the
            // try, a NullPointerException in the loop above, for example from a null photo list,
            // skips it along with the pager setup.
            setStatusTextViewButtons(btn_visto, 6);

            // Set up the ViewPager with the sections adapter.
            mViewPager.setAdapter(mSectionsPagerAdapter);
            mViewPager.setCurrentItem(0);

            mIndicator.setViewPager(mViewPager);

        }
        catch (NullPointerException e) {
            // A NullPointerException here only leaves the slider unset; the fields, map and
            // listeners below are still filled in.
            e.printStackTrace();
        }

        /*
         * OnClick boton +visto+
         */
        btn_visto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored while a remote request is pending, so server and local row agree.
                if (asincronaVisto != null) {
                    return;
                }
                // Local state changes before anything is sent, so the label and toast reflect the
                // tap at once while the remote call is still pending.
                isVisto = !isVisto;
                item.setVisto(isVisto);
                setStatusTextViewButtons(btn_visto, 6);

                //update table
                String toast = item.getNombre();
                // For a wreck the message is the name plus " guardado en tus buceados" when
                // marking and " eliminado de tus buceados" when unmarking; dives use the feminine
                // "realizadas" forms.
                if (isPecio) {
                    toast += item.isVisto() ? " guardado en tus buceados" :
                             " eliminado de tus buceados";
                }
                else {
                    toast += item.isVisto() ? " guardada en tus realizadas" :
                             " eliminada de tus realizadas";
                }
                Toast.makeText(v.getContext(), toast, Toast.LENGTH_SHORT).show();
                // The local row is written here whatever the outcome of the remote request started
                // below.
                db.updateVistoPecioPunto(item, item.getVisto());

                // Only one remote visto request runs at a time; postExecuteAsynck(6) clears the field.
                if (asincronaVisto == null) {
                    // The value sent is 1 when the item is now seen and 0 otherwise; 6 is the
                    // action type that postExecuteAsynck matches to release the guard.
                    asincronaVisto = new SetAccionEntidad(app.getParametros(),
                            item.getId(), (!item.isVisto() ? 0 : 1), 6,
                            DetallePecioPunto.this).execute();
                }
            }
        });
        /*
         * OnClick boton +comparte+ (compartir imagen)
         */
        btn_comparte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing goes through the permission check first; share itself runs only once
                // write access is granted or is not needed.
                requestPermissions();
            }
        });

        // Each getCampos entry is read as [label, content] and needs at least two elements. Index
        // 0 becomes a bold 15sp heading and index 1 the body, with web URLs turned into links that
        // open through the startActivity override below.
        for (List<String> llistaDellistes : item.getCampos()) {

            // Type 1 margins (8dp on the sides and bottom, 0 on top) separate one white card from
            // the next.
            LinearLayout.LayoutParams params = getParamsLayout(1);
            LinearLayout newLLayout = new LinearLayout(context);
            newLLayout.setOrientation(LinearLayout.VERTICAL);
            newLLayout.setLayoutParams(params);
            newLLayout.setBackgroundColor(Color.WHITE);

            lLayout_campos.addView(newLLayout);

            params = getParamsLayout(2);
            TextView newTV = new TextView(context);
            newTV.setLayoutParams(params);
            newTV.setTextSize(15);
            newTV.setTypeface(null, Typeface.BOLD);
            newTV.setText(llistaDellistes.get(0));

            newLLayout.addView(newTV);

            params = getParamsLayout(3);
            TextView newTV2 = new TextView(context);
            newTV2.setLayoutParams(params);
            newTV2.setText(llistaDellistes.get(1));
            Linkify.addLinks(newTV2, Linkify.WEB_URLS);

            newLLayout.addView(newTV2);
        }

        //cargamos el mapa
        initMap();
        try {
            // A null tracker shows up as a NullPointerException on send and is caught, so
            // analytics does not stop the screen from loading.
            Tracker mTracker = app.getTrackerGoogleAnalytics();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Especies")
                    .setAction("Detalle")
                    .build());
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Parametros para crear un nuevo layout para la info especie
     * Tipus igual 1: parametros de layout padre
     * Tipus igual 2: parametros de layout hijo (nombre campo)
     * Tipus igual 3: parametros de layout hijo (contenido campo)
     *
     * @param tipus integer para el tipo de layout creado
     *
     * @return el layout con los valores puestos
     */
    private LinearLayout.LayoutParams getParamsLayout(int tipus) {
        // Converts dp margins to pixels for the current density. Left and right are always 8dp,
        // while top/bottom are 0/8 for type 1, 8/4 for type 2 and 4/8 for any other value. At
        // density 2.0, type 2 gives 16, 16, 16 and 8 px (left, top, right, bottom).
        Resources r = getResources();
        float pxLeftMargin = TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
        float pxRightMargin = TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
        float pxTopMargin;
        float pxBottomMargin;

        if (tipus == 1) {
            pxTopMargin =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                            r.getDisplayMetrics());
            pxBottomMargin = TypedValue.applyDimension(TypedValue
                    .COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
        }
        else if (tipus == 2) {
            pxTopMargin =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                            r.getDisplayMetrics());
            pxBottomMargin = TypedValue.applyDimension(TypedValue
                    .COMPLEX_UNIT_DIP, 4, r.getDisplayMetrics());
        }
        else {
            pxTopMargin =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                            r.getDisplayMetrics());
            pxBottomMargin = TypedValue.applyDimension(TypedValue
                    .COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
        }

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // Math.round turns fractional pixels into whole ones; 8dp at density 1.33 is about 10.64
        // px and becomes 11.
        params.setMargins(Math.round(pxLeftMargin), Math.round(pxTopMargin),
                Math.round(pxRightMargin), Math.round(pxBottomMargin));

        return params;
    }

    //Metode per compartir la imatge que s'estigui mostrant al viewpager
    private void requestPermissions() {
        // Below Android 6.0 storage permission is granted at install time, so there is nothing to
        // ask at runtime.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
                // Request code 80 is what onRequestPermissionsResult matches to resume the share.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        80);
            }
            else {
                share();
            }
        }
        else {
            share();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case 80: {
                // An empty grantResults array means the request was interrupted, and it is treated
                // the same as a denial.
                if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    share();

                }
                else {
                    Toast.makeText(this, getString(R.string.permission_share_not_granted),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    private void share() {
        //Guardamos la URI de la imatge que es mostra al Viewpager.
        Fragment fragment = mSectionsPagerAdapter.getItem(mViewPager.getCurrentItem());
        View activeView = fragment.getView();
        Uri imageUri = getLocalBitmapUri((ImageView) ((LinearLayout) activeView).getChildAt(0));
        // A null URI means the image was not a bitmap yet (for example, still loading) or writing
        // it failed, so nothing is shared.
        if (imageUri == null) {
            return;
        }
        Log.d("DEBUG", "Image URI: " + imageUri.toString());

        //Inicia el intent per compartir la imatge
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        String shareBody = item.getNombre() + "\nwww.app-portal.example/app";
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // Lets the receiving app read the temporary file behind the URI.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(sharingIntent, "Compartir con"));

        // Rebuilds the path of the file written by getLocalBitmapUri from the URI's last path
        // segment, so this relies on the URI ending in that file name. onResume deletes the file
        // once the user comes back from the chooser.
        File file = new File(new File(getFilesDir(), "temp_files"), imageUri.getLastPathSegment());
        internalStorageFiles.add(file);
    }

    /**
     * Obtenemos la URI de una imatge
     */
    private Uri getLocalBitmapUri(ImageView imageView) {
        // Writes the ImageView's bitmap as a PNG into temp_files under the app's private files dir
        // and returns the URI from HtmlUtils.getTempFileUri. It returns null for a non-bitmap
        // drawable or on an IOException. The quality value 90 has no effect, since PNG is
        // lossless.
        Uri bmpUri = null;

        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

            try {

                // The millisecond timestamp in the name keeps repeated shares from overwriting
                // each other in the temporary folder.
                File file = new File(new File(getFilesDir(), "temp_files"), "share_image_" + System.currentTimeMillis() + ".png");

                // Makes sure the folder exists before writing; the result is ignored, and a failed
                // write is caught as an IOException.
                file.getParentFile().mkdirs();

                FileOutputStream out = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();

                bmpUri = HtmlUtils.getTempFileUri(this, file);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmpUri;
    }

    /**
     * {@link #setStatusTextViewButtons(TextView, int)} es l'encarregat de
     * definir el
     * text dels botons que canvien segons una acció feta.
     * <p/>
     * Tipus 6 --> Text boto de "ya visto"
     *
     * @param buttonView El botó del qual es vol definir el text
     * @param type       El tipus de text que correspon definir
     */
    private void setStatusTextViewButtons(TextView buttonView, int type) {

        // Only type 6 is handled; any other type leaves the button unchanged. A seen wreck shows
        // "Buceado" and a seen dive "Realizada", both on azul_principal; unseen ones show "No
        // buceado" or "No realizada" on color_principal.
        switch (type) {
            case 6:
                if (isVisto) {
                    if(isPecio) {
                        buttonView.setText("Buceado");
                        buttonView.setBackgroundColor(
                                getResources().getColor(R.color.azul_principal)
                        );
                    }
                    else {
                        buttonView.setText("Realizada");
                        buttonView.setBackgroundColor(
                                getResources().getColor(R.color.azul_principal)
                        );
                    }

                }
                else{
                    if (isPecio) {
                        buttonView.setText("No buceado");
                        buttonView.setBackgroundColor(
                                getResources().getColor(R.color.color_principal)
                        );
                    }
                    else {
                        buttonView.setText("No realizada");
                        buttonView.setBackgroundColor(
                                getResources().getColor(R.color.color_principal)
                        );
                    }
                }
                break;
        }
    }

    /**
     * inicializamos el MapFragment
     */
    public void initMap() {
        // The map fragment comes from the layout, and retaining its instance keeps it across
        // activity recreation. getMapAsync calls onMapReady on this activity once the map is
        // available.
        SupportMapFragment mySupportMapFragment = (SupportMapFragment)
                getSupportFragmentManager()
                .findFragmentById(R.id.map_detalle_entidad);
        mySupportMapFragment.setRetainInstance(true);
        mySupportMapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mapa = googleMap;

        // The my-location layer is turned on only on Android 6.0+ when fine location is already
        // granted; this screen never asks for that permission.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                mapa.setMyLocationEnabled(true);
            }
        }

        mapa.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        // Scrolling is disabled so the view stays centred on the point; other gestures keep their
        // defaults.
        mapa.getUiSettings().setScrollGesturesEnabled(false);

        double lat = item.getLat();
        double lon = item.getLon();

        LatLng origen = new LatLng(lat, lon);
        // Tilt 45 and zoom 10 give an angled, regional view centred on the item's coordinates.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(origen)
                .tilt(45)
                .zoom(10)
                .build();
        mapa.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        Marker marker = mapa.addMarker(new MarkerOptions()
                .draggable(false)
                .position(new LatLng(lat, lon))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable
                        .ico_marker))
                .title(item.getNombre())
                .snippet(item.getDireccion())
        );

        // Opening the info window right away shows the name and address without a tap.
        marker.showInfoWindow();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detalle_agencia, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu_item) {
        // Home acts as back. The route item logs an analytics event and opens
        // ComoLlegarPeciosPuntos with the item's id under idPecioPunto. Both cases still fall
        // through to super.
        switch (menu_item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.detalle_agencia_menu_ruta:
                //pillamos el tracker de google para registrar la vista
                app.getTrackerGoogleAnalytics()
                        .send(new HitBuilders.EventBuilder()
                                .setCategory("PuntosPecios")
                                .setAction("Como llegar")
                                .build());
                Intent como_llegar = new Intent(this, ComoLlegarPeciosPuntos
                        .class);
                como_llegar.putExtra("idPecioPunto", item.getId());
                startActivity(como_llegar);
                break;
        }
        return super.onOptionsItemSelected(menu_item);
    }

    /*
     * Los enlaces (ACTION_VIEW) se abren dentro de la app con VistaWeb
     */
    @Override
    public void startActivity(Intent intent) {

        // Every ACTION_VIEW intent started from this activity, including taps on links that
        // Linkify added to the field texts, is redirected to VistaWeb with the URL under "enlace".
        // Such an intent must carry data, since getData is dereferenced. Other actions, such as
        // the share chooser and the route screen, go through the normal startActivity.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {

            Intent urlViaje = new Intent(context, VistaWeb.class);

            Log.d("DEBUG", "INTENT WORKING DATA: " +
                           intent.getData().toString());
            urlViaje.putExtra("enlace", intent.getData().toString());
            context.startActivity(urlViaje);
        }
        else {
            super.startActivity(intent);
        }

    }

    /*
     * Borramos las imagenes que compartimos desde el movil, dado que es una
     * carpeta temporal
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after onCreate, when the list is empty,
        // and the one after returning from the share chooser. Files stay in the list, so later
        // resumes call delete on them again, which just returns false once they are gone.
        for (File file : internalStorageFiles) {
            file.delete();
        }
    }

    @Override
    public void preExecuteAsync(int type, int idAgencia, int value) {
    }

    @Override
    public void postExecuteAsynck(int type) {
        // Type 6 is the seen action started by btn_visto; clearing the field lets the next tap
        // send a new request.
        switch (type) {
            case 6:
                asincronaVisto = null;
                break;
        }
    }

    /**
     * Looks the id up in the seen table first. A hit sets isVisto to true; otherwise the plain row
     * is read. With no idPecioPunto extra, the id defaults to 0 and null is returned.
     */
    private PecioPunto getPuntoPecio() {
        PecioPunto pecio_inmersion = null;

        int id = getIntent().getIntExtra("idPecioPunto", 0);
        if (id > 0) {
            pecio_inmersion = db.getPecioPuntoVisto(id);

            if (pecio_inmersion != null) {
                isVisto = true;
            }
            else {
                pecio_inmersion = db.getPecioPuntoById(id);
            }
        }
        return pecio_inmersion;
    }
}

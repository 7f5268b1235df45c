/*
 * Shows the detail screen for one store. The store id comes from the launching intent and is
 * looked up in the local database; if nothing is found, a GetInfoTienda request fetches it,
 * finishAsync stores it, and the layout is filled a second time. Once data is present,
 * setDataToLayout fills the texts and wires the buttons: social and web links open VistaWeb with a
 * completed URL, phones go through a picker dialog to the dialer, email opens a contact form, and
 * share sends the header image after a storage permission check. Favourite, like and seen-offers
 * taps change the shared item at once, redraw their button and start one SetAccionEntidad per
 * action type, whose handle stays set until postExecuteAsynck clears it. Image files handed to the
 * share chooser are queued and deleted on the next onResume.
 */
package com.brivovik.dat.tiendas;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.R;
import com.brivovik.dat.async.AccionesEntidadListener;
import com.brivovik.dat.async.GetInfoTienda;
import com.brivovik.dat.async.InfoTiendaListener;
import com.brivovik.dat.async.SetAccionEntidad;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.feedback.FeedbackEntidad;
import com.brivovik.dat.objects.Tienda;
import com.brivovik.dat.utils.ImageViewUtils;
import com.brivovik.dat.utils.endless.EndlessZoomImage;
import com.brivovik.dat.webview.VistaWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own listener for the store fetch (finishAsync) and for the per-action requests
 * (preExecuteAsync, postExecuteAsynck), so each request reports back to this instance's fields.
 */
public class DetalleTienda extends AppCompatActivity implements
                                    InfoTiendaListener, AccionesEntidadListener {
    
    /**
     * Set to this in onCreate. Listeners use it to build intents and dialogs that belong to this
     * activity.
     */
    Context                 context;
    /* Componentes del layout */
    private TextView titleToolbar;
    TextView nombreAgencia;
    TextView btn_favorita;
    TextView btn_meGusta;
    TextView btn_contacto_telefono;
    TextView btn_contacto_web;
    TextView btn_contacto_email;
    TextView btn_num_viajes_total;
    TextView btn_num_viajes_nuevos;

    TextView txt_provincia;
    TextView txt_localidad;
    TextView txt_direccion;
    TextView txt_facebook;
    TextView txt_twitter;

    ImageView imagen_main;

    ImageView btn_facebook;
    ImageView btn_twitter;

    RelativeLayout btn_share;
    RelativeLayout btn_num_viajes;
    LinearLayout btn_feedback_detalle_entidad;
    
    /* Objetos de la clase */
    private DataManager db;
    /**
     * Fetch started only when the database has no row for the id; its result comes back through
     * finishAsync.
     */
    private GetInfoTienda async;
    /**
     * Current store shared by every listener. Taps mutate it directly, so the screen and the
     * requests sent read its latest flags and counters.
     */
    private Tienda item;
    private MyApplication app;
    private ProgressDialog dialog;
    /**
     * Pending favourite request; non-null from the tap that starts it until postExecuteAsynck with
     * type 0 resets it.
     */
    private AsyncTask<Void, Void, Boolean> asincronaFavorita;
    /**
     * Pending like request, reset by postExecuteAsynck with type 1.
     */
    private AsyncTask<Void, Void, Boolean> asincronaMegusta;
    
    /**
     * Pending seen-offers request, reset by postExecuteAsynck with type 3; while set, further taps
     * only change local state.
     */
    private AsyncTask<Void, Void, Boolean> asincronaOfertasVistas;

    /* Toolbar */
    private Toolbar toolbar;

    /* Array of images file to be deleted when the activity resumes */
    private List<File> internalStorageFiles;

    /**
     * Get id de la tienda desde el intent
     * @return id de la tienda, o -1 si no viene en el intent
     */
    private int getIdTienda(){
        // The extra is read as a long and narrowed to int. A missing extra yields -1.
        long id = this.getIntent().getLongExtra("idTienda", -1);
        return (int)id;
    }
    
    /**
     * Queries the database only for positive ids. An id of 0 or -1 returns null without a lookup,
     * which sends setDataToLayout down the remote fetch branch.
     */
    private Tienda getTienda(){
        Tienda item = null;
        int idTienda = this.getIdTienda();
        if(idTienda > 0){
            item = this.db.getTiendaById(idTienda);
        }
        return item;
    }
    
    /**
     * Get la referencia a los elementos del layout
     */
    private void setLayoutElements(){
        // Every view is bound before setDataToLayout runs at the end, because its loaded branch
        // writes to all of these fields.
        this.nombreAgencia = (TextView)findViewById(R.id.txt_nombre_tienda_detalle);
        this.btn_num_viajes = (RelativeLayout) findViewById(R.id.btn_num_ofertas_tienda_detalle);
        this.btn_favorita = (TextView)findViewById(R.id.btn_favorita_tienda_detalle);
        this.btn_meGusta = (TextView)findViewById(R.id.btn_gusta_tienda_detalle);
        this.btn_num_viajes_total = (TextView)findViewById(R.id.txt_num_ofertas_centro_detalle);
        this.btn_num_viajes_nuevos = (TextView)findViewById(R.id.btn_oferta_tienda_detalle);
        this.btn_contacto_telefono = (TextView)findViewById(R.id.btn_datos_contacto_telefono_tienda_detalle);
        this.btn_contacto_web = (TextView)findViewById(R.id.btn_datos_contacto_web_tienda_detalle);
        this.btn_contacto_email = (TextView)findViewById(R.id.btn_datos_contacto_email_tienda_detalle);
        this.btn_share = (RelativeLayout) findViewById(R.id.btn_share_tienda_detalle);
        this.txt_direccion = (TextView)findViewById(R.id.txt_contenido_direccion_tienda_detalle);
        this.txt_provincia = (TextView)findViewById(R.id.txt_contenido_provincia_tienda_detalle);
        this.txt_localidad = (TextView)findViewById(R.id.txt_contenido_localidad_tienda_detalle);
        this.txt_facebook = (TextView)findViewById(R.id.txt_contenido_facebook_tienda_detalle);
        this.txt_twitter = (TextView)findViewById(R.id.txt_contenido_twitter_tienda_detalle);
        this.imagen_main = (ImageView)findViewById(R.id.img_main_tienda_detalle);

        this.btn_feedback_detalle_entidad = (LinearLayout)findViewById(R.id.btn_feedback_detalle_entidad);

        this.setDataToLayout();
    }
    
    /**
     * Muestra los datos de la tienda guardada en la base de datos.
     *
     * Si la tienda no está en la base de datos, carga los datos mediante asincrona.
     */
    private void setDataToLayout() {
        // Re-read from the database on every call, so a store inserted by finishAsync is picked up
        // when this method runs the second time.
        this.item = this.getTienda();

        if (this.item != null) {
            this.nombreAgencia.setText(this.item.getNombre());
            this.txt_direccion.setText(this.item.getDireccion());
            this.txt_provincia.setText(this.item.getProvincia());
            this.txt_localidad.setText(this.item.getLocalidad());

            this.txt_facebook.setText(this.item.getCuenta_facebook_display());
            // The listener reads the item field at click time, not at binding. A later pass
            // through this method replaces it, since setOnClickListener keeps only one listener
            // per view.
            this.txt_facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty account makes the tap do nothing. The try turns any failure in
                    // tracking or in starting VistaWeb into a toast.
                    if (!item.getCuenta_facebook().equals("")) {
                        try {
                            app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder()
                                    .setCategory("Tiendas")
                                    .setAction("Facebook")
                                    .build());

                            Intent i = new Intent(getBaseContext(), VistaWeb.class);
                            // The account is passed through validateUrl so a value without a
                            // scheme still opens as a web address.
                            i.putExtra("enlace", validateUrl(item.getCuenta_facebook()));
                            startActivity(i);
                        } catch (Exception e) {
                            Toast.makeText(DetalleTienda.this, "Error al redirigir a cuenta de Facebook", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });

            this.txt_twitter.setText(this.item.getCuenta_twitter_display());
            this.txt_twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same pattern as Facebook: no action for an empty account, and a toast if
                    // tracking or launching throws.
                    if (!item.getCuenta_twitter().equals("")) {
                        try {
                            app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder()
                                    .setCategory("Centros")
                                    .setAction("Twitter")
                                    .build());

                            Intent i = new Intent(getBaseContext(), VistaWeb.class);
                            i.putExtra("enlace", validateUrl(item.getCuenta_twitter()));
                            startActivity(i);
                        } catch (Exception e) {
                            Toast.makeText(DetalleTienda.this, "Error al redirigir a cuenta de Twitter", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });

            // The loader sets the bitmap asynchronously; the callbacks only change the background.
            // The placeholder shows while loading or after a failure, and white shows once a
            // bitmap arrives. The view passed in is the image view itself, so findViewById with
            // its own id returns that same view.
            ImageLoader.getInstance().displayImage(this.item.getImg_url(), this.imagen_main, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    view.findViewById(R.id.img_main_tienda_detalle).setBackgroundResource(R.drawable.bg_no_img);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    view.findViewById(R.id.img_main_tienda_detalle).setBackgroundResource(R.drawable.bg_no_img);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        view.findViewById(R.id.img_main_tienda_detalle).setBackgroundColor(Color.WHITE);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });

            this.imagen_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Zoom opens only when an image URL exists. The id is sent as an int, and
                    // desde_entidad carries the fixed value 4.
                    if (!item.getImg_url().equals("")) {
                        Intent zoom_imagen = new Intent(context, EndlessZoomImage.class);
                        zoom_imagen.putExtra("idEntidad", (int) item.getId());
                        zoom_imagen.putExtra("desde_entidad", 4);
                        context.startActivity(zoom_imagen);
                    }
                }
            });

            // Each contact helper greys its button and attaches no listener when its data is
            // empty, so an unavailable contact is inert rather than failing on tap.
            this.setTelephoneListener(this.item.getTelf_principal(), this.item.getTelf_secundario());
            this.setWebListener(this.item.getWeb());
            this.setEmailListener(this.item.getEmail());

            // Counter text: 0 uses the no-offers string resource, 1 gives "1 oferta", 7 gives "7
            // ofertas".
            this.btn_num_viajes_total.setText(this.item.getNum_ofertas() == 0 ? 
                getResources().getString(R.string.txt_titulo_no_ofertas_tienda_detalle) :
                this.item.getNum_ofertas() ==1 ? this.item.getNum_ofertas()+" oferta" :
                	this.item.getNum_ofertas()+" ofertas");

            this.btn_num_viajes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	// With no offers only a toast appears. Otherwise the list opens and the
                	// new-offer count is zeroed locally before any request runs, so the badge
                	// reads "Todas vistas" at once.
                	if(DetalleTienda.this.item.getNum_ofertas() > 0){
                		final Intent lista_viajes = new Intent(
                                DetalleTienda.this.context, ListaOfertasByIdTienda.class);
                		lista_viajes.putExtra("idTienda", DetalleTienda.this.item.getId());
                		DetalleTienda.this.context.startActivity(lista_viajes);
                		DetalleTienda.this.item.setNuevas_ofertas(0);

                        DetalleTienda.this.setStatusTextViewButtons(DetalleTienda.this.btn_num_viajes_nuevos, 3);

                        // Action type 3 with value 1 reports the offers as seen. While an earlier
                        // request is pending, the tap still zeroes the local count but sends
                        // nothing new.
                        if(DetalleTienda.this.asincronaOfertasVistas == null){
                            DetalleTienda.this.asincronaOfertasVistas = new SetAccionEntidad(
                                    DetalleTienda.this.app.getParametros(),
                                    (int) DetalleTienda.this.item.getId(),
                                    1,
                                    3,
                                    DetalleTienda.this)
                                    .execute();
                        }
                	}else {
						Toast.makeText(DetalleTienda.this, "A\u00fan no hay ofertas de esta tienda", Toast.LENGTH_SHORT)
                                .show();
					}
                }
            });

            // Buttons are drawn from the item's current flags. The type codes 0, 1 and 3 are the
            // same ones SetAccionEntidad is given and the two callbacks switch on.
            this.setStatusTextViewButtons(this.btn_favorita, 0);
            this.setStatusTextViewButtons(this.btn_meGusta, 1);
            this.setStatusTextViewButtons(this.btn_num_viajes_nuevos, 3);

            this.btn_favorita.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // A tap is ignored while a request is pending, so every local change is sent.
                    if(DetalleTienda.this.asincronaFavorita != null) {
                        return;
                    }
                    // The flag is flipped first, so the analytics action, the redraw and the value
                    // sent with getFavorita all describe the new state.
                    DetalleTienda.this.item.setFavorita(!DetalleTienda.this.item.isFavorita());

					DetalleTienda.this.app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder()
							.setCategory("Tiendas")
							.setAction(DetalleTienda.this.item.isFavorita() ? "Favorita" : "No Favorita")
							.build());

                    DetalleTienda.this.setStatusTextViewButtons(DetalleTienda.this.btn_favorita, 0);

                    // Only one favourite request runs at a time; taps are ignored until it ends.
                    if(DetalleTienda.this.asincronaFavorita == null) {
                        DetalleTienda.this.asincronaFavorita = new SetAccionEntidad(
                                DetalleTienda.this.app.getParametros(),
                                (int) DetalleTienda.this.item.getId(),
                                DetalleTienda.this.item.getFavorita(),
                                0,
                                DetalleTienda.this)
                                .execute();
                    }
                }
            });

            this.btn_meGusta.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(DetalleTienda.this.asincronaMegusta != null) {
                        return;
                    }
                    // Toggles the like flag before tracking, so the event names the new state.
                    DetalleTienda.this.item.setMeGusta(!DetalleTienda.this.item.isMeGusta());

					DetalleTienda.this.app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder()
							.setCategory("Tiendas")
							.setAction(DetalleTienda.this.item.isMeGusta() ? "MeGusta" : "No MeGusta")
							.build());

                    // The total follows the toggle. For example, 4 becomes 5 on like and goes back
                    // to 4 on unlike. The label shows the count only while liked.
                    DetalleTienda.this.item.setTotalMeGusta(
                            DetalleTienda.this.item.isMeGusta() ?
                				DetalleTienda.this.item.getTotalMeGusta()+1 :
                				DetalleTienda.this.item.getTotalMeGusta()-1);

                    DetalleTienda.this.setStatusTextViewButtons(DetalleTienda.this.btn_meGusta, 1);

                    // Starts the like request with the value after the toggle; postExecuteAsynck
                    // type 1 later allows another.
                    if(DetalleTienda.this.asincronaMegusta == null) {
                        DetalleTienda.this.asincronaMegusta = new SetAccionEntidad(
                                DetalleTienda.this.app.getParametros(),
                                (int) DetalleTienda.this.item.getId(),
                                DetalleTienda.this.item.getMeGusta(),
                                1,
                                DetalleTienda.this).execute();
                    }
                }
            });

            this.btn_share.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Sharing always goes through the permission check; share runs immediately
                    // when the permission is held or not needed.
                    requestPermissions();
                }
            });

            this.btn_feedback_detalle_entidad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Opens the link returned by getSeguro in the in-app web view, with no scheme
                    // completion.
                    Intent vistaWeb = new Intent(context, VistaWeb.class);
                    vistaWeb.putExtra("enlace", item.getSeguro());
                    context.startActivity(vistaWeb);
                }
            });
        } else {
            // The progress dialog stays up until finishAsync dismisses it and calls this method
            // again. The fetch uses the id from the intent.
            this.startLoading();
            this.async = new GetInfoTienda(this.app.getParametros(), this, this.getIdTienda());
            this.async.execute();
        }

        //Track para el analytics
		try {
			// Sent on every pass, so a store loaded remotely logs the Detalle event twice. A
			// NullPointerException from the tracker is only printed.
			this.app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder()
					.setCategory("Tiendas")
					.setAction("Detalle")
					.build());
		}catch(NullPointerException e){
			e.printStackTrace();
		}
    }

    private void requestPermissions() {
        // Below Android 6, permissions are granted at install, so share runs directly. From
        // Android 6 the runtime check applies, and request code 80 ties the request to
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                        80);
            } else {
                // Permission has already been granted
                share();
            }
        } else {
            share();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 80:
                // An empty result array, which Android delivers when the request is interrupted,
                // is handled as a denial and only shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    share();
                } else {
                    Toast.makeText(this, getString(R.string.permission_share_not_granted), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void share() {
        // Gets a local URI for the bitmap currently shown in imagen_main, so sharing sends
        // whatever image, or placeholder state, is on screen.
        Uri imageUri = ImageViewUtils.getLocalBitmapUri(imagen_main);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");

        // The shared text is the store name followed by a fixed address on a new line.
        String shareBody = item.getNombre() + "\nwww.shopguide.example/movil";

        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // Lets the app picked in the chooser read the image URI.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(sharingIntent, "Compartir con"));

        // The file is rebuilt from the URI's last path segment inside files/temp_files and queued
        // instead of deleted now, because the receiving app may still need it; onResume removes it
        // when the user comes back.
        File file = new File(new File(getFilesDir(), "temp_files"), imageUri.getLastPathSegment());
        internalStorageFiles.add(file);
    }

    /**
     * Redraws one status button from item: type 0 is favourite, 1 is likes, 3 is new offers. Any
     * other type leaves the button unchanged. Singular text is used only at exactly 1; for
     * example, 1 gives "1 nueva" and 2 gives "2 nuevas".
     */
    private void setStatusTextViewButtons(TextView boton, int tipo){
        switch (tipo) {
            
            case 0:
                if (DetalleTienda.this.item.isFavorita()) {
                    boton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_fav_detalle, 0, 0);
                    boton.setText("Es favorita");
                } else {
                    boton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_no_fav_detalle, 0, 0);
                    boton.setText("Hazla favorita");
                }
                break;
            case 1:
                if (DetalleTienda.this.item.isMeGusta()) {
                    boton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_like_detalle, 0, 0);
                    boton.setText(String.format(DetalleTienda.this.item.getTotalMeGusta() == 1 ? 
                        "a %d persona" : "a %d personas", DetalleTienda.this.item.getTotalMeGusta()));
                } else {
                    boton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_no_like_detalle, 0, 0);
                    boton.setText("\u00bfte gusta?");
                }
                break;
            case 3:
                if (DetalleTienda.this.item.getNuevas_ofertas() > 0) {
                    boton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_oferta_detalle, 0, 0);
                    boton.setText(String.format(DetalleTienda.this.item.getNuevas_ofertas() == 1 ? 
                        "%d nueva" : "%d nuevas", DetalleTienda.this.item.getNuevas_ofertas()));
                } else {
                    boton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_no_oferta_detalle, 0, 0);
                    boton.setText("Todas vistas");
                }
                break;
        }
    }
    
    /**
     * Collects up to two non-empty numbers, primary first. With none, the button is greyed and
     * gets no listener.
     */
    private void setTelephoneListener(String telf_primario, String telf_secundario){
        List<String>telfs = new ArrayList<String>();
        if(!TextUtils.isEmpty(telf_primario)) telfs.add(telf_primario);
        if(!TextUtils.isEmpty(telf_secundario)) telfs.add(telf_secundario);

        final String[] numbers = telfs.toArray(new String[telfs.size()]);

        if(numbers.length == 0){
            this.btn_contacto_telefono.setBackgroundColor(Color.LTGRAY);
        }else {
            this.btn_contacto_telefono.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    AlertDialog.Builder b = new AlertDialog.Builder(DetalleTienda.this.context);
                    b.setTitle("Contactar por tel\u00e9fono")
                            .setItems(numbers, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    DetalleTienda.this.app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder()
                                            .setCategory("Tiendas")
                                            .setAction("Llamada")
                                            .build());

                                    // which is the index of the tapped row in numbers. For
                                    // example, " 912 " becomes "tel:912". ACTION_DIAL only fills
                                    // in the dialer and does not place the call.
                                    String number = numbers[which].toString().trim();
                                    number = "tel:"+number;
                                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(number));
                                    DetalleTienda.this.startActivity(callIntent);

                                }
                            });
                    final AlertDialog dialog = b.create();
                    dialog.show();
                }
            });
        }
    }

    private void setWebListener(final String url){
        // An empty URL greys the button. Otherwise the tap tracks the event and opens VistaWeb,
        // and only ActivityNotFoundException is turned into a toast.
        if(url.equals("")){
            this.btn_contacto_web.setBackgroundColor(Color.LTGRAY);
        }else{
            this.btn_contacto_web.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try{

						DetalleTienda.this.app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder()
								.setCategory("Tiendas")
								.setAction("Web")
								.build());

                        Intent vistaWeb = new Intent(DetalleTienda.this.context, VistaWeb.class);
                        vistaWeb.putExtra("enlace", validateUrl(url));
                        DetalleTienda.this.context.startActivity(vistaWeb);
                    }catch(ActivityNotFoundException e){
                        Toast.makeText(DetalleTienda.this, 
                            "Error al redirigir a la p\u00e1gina web de la agencia", 
                            Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
    
    private void setEmailListener(final String email){
        // The address is not used as a mail target. The tap opens the in-app FeedbackEntidad form
        // with contact type 2 and passes the store id as both idEntidad and idItem.
        if(email.equals("")){
            this.btn_contacto_email.setBackgroundColor(Color.LTGRAY);
        }else{
            this.btn_contacto_email.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

					DetalleTienda.this.app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder()
							.setCategory("Tiendas")
							.setAction("Email")
							.build());

					Intent feedback_entidad = new Intent(DetalleTienda.this.context,
                            FeedbackEntidad.class);
					feedback_entidad.putExtra("tipoContacto", 2);
					feedback_entidad.putExtra("idEntidad", DetalleTienda.this.item.getId());
                    feedback_entidad.putExtra("idItem", DetalleTienda.this.item.getId());
					DetalleTienda.this.context.startActivity(feedback_entidad);
				
            }});
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // app and db must be set before setLayoutElements, because it reads the database and may
        // start a request with app's parameters.
        this.app = (MyApplication)this.getApplication();
        this.db = this.app.getDataManager();
        this.context = this;

        setContentView(R.layout.detalle_tienda);
        this.setToolbar();
        this.setLayoutElements();

        // Created after the layout is filled; its first use is in share, which runs only from a
        // tap.
        internalStorageFiles = new ArrayList<>();
    }

    private void setToolbar() {
        // Set toolbars
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title goes into the toolbar's own TextView, and the action bar's default title is
        // turned off so only that view shows it.
        this.titleToolbar = (TextView) toolbar.findViewById(R.id.title_toolbar);

        setSupportActionBar(this.toolbar);

        if (getSupportActionBar() != null) {
            this.titleToolbar.setText("Tienda");
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.detalle_agencia, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu_item) {

        // Whichever case runs, the method falls through to the superclass and returns its result.
        switch (menu_item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.detalle_agencia_menu_ruta:
                this.app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder()
                        .setCategory("Tiendas")
                        .setAction("Como llegar")
                        .build());

                // The route screen opens only once the store is loaded; the tracking event is sent
                // either way.
                if (this.item != null) {
                    Intent como_llegar = new Intent(this, ComoLlegarTienda.class);
                    como_llegar.putExtra("idTienda", this.item.getId());
                    startActivity(como_llegar);
                }
        }
        return super.onOptionsItemSelected(menu_item);
    }

    @Override
    public void finishAsync(Tienda item) {
         // The fetched store is written first so that setDataToLayout, which reads only from the
         // database, can find it.
         this.db.insertTienda(item);
        this.finishLoading();
        this.setDataToLayout();
    }
    
    private void startLoading(){
        // The null check keeps a single dialog on screen. finishLoading sets the field back to
        // null so a later call can show a new one.
        if(this.dialog == null){
            this.dialog = new ProgressDialog(this.context);
            this.dialog.setTitle(R.string.txt_loading_dialog);
            this.dialog.show();
        }
    }
    
    private void finishLoading(){
        if(this.dialog != null){
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    @Override
    public void preExecuteAsync(int tipoAccion, int idEntidad, int value) {
        // Writes one action to the local database. Favourite passes the whole item; likes and seen
        // offers pass the id. value carries the new state for types 0 and 1, and type 3 does not
        // use it.
        switch(tipoAccion){
            case 0:
                this.db.updateFavoritaTienda(this.item, value);
                break;
            case 1:
                this.db.updateMeGustaTienda(idEntidad, value);
                break;
            case 3:
                this.db.updateNuevasOfertasTienda(idEntidad);
                break;
        }
    }

    @Override
    public void postExecuteAsynck(int tipoAccion) {
        // Clears the handle for the finished type, which is what lets the next tap on that button
        // start a new request.
        switch(tipoAccion){
            case 0:
                this.asincronaFavorita = null;
                break;
            case 1:
                this.asincronaMegusta = null;
                break;
            case 3:
                this.asincronaOfertasVistas = null;
                break;
        }
    }

    private String validateUrl(String url){
        String pattern = "https?://";

        final Pattern regEx = Pattern.compile(pattern);
        final Matcher m = regEx.matcher(url);

        return (!m.find()) ? "http://" + url : url;
    }

    @Override
    protected void onResume() {
        // After returning from the share chooser, deletes the queued image files; the boolean
        // result of delete is not checked.
        super.onResume();

        //Delete all files that has been shared
        for (File file : internalStorageFiles) {
            file.delete();
        }
    }
}

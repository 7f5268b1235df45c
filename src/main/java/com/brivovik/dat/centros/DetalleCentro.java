/*
 * Shows the detail screen of one centre, chosen by the long extra "idCentro" in the launching
 * intent. The centre is read from the local DataManager first; if it is missing, a progress dialog
 * is shown and GetInfoCentro fetches it, and its finishAsync callback stores the result and fills
 * the layout again. The follow and notifications buttons change the local Centro and redraw the
 * button at once, then start a SetAccionEntidad task. The callbacks preExecuteAsync and
 * postExecuteAsynck then persist the change and clear the pending-task field, using int codes 0, 1
 * and 4 also used by setStatusTextViewButtons.
 */
package com.brivovik.dat.centros;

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
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.R;
import com.brivovik.dat.async.AccionesEntidadListener;
import com.brivovik.dat.async.GetInfoCentro;
import com.brivovik.dat.async.InfoCentroListener;
import com.brivovik.dat.async.SetAccionEntidad;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.feedback.FeedbackEntidad;
import com.brivovik.dat.notificaciones.ListaNotificaciones;
import com.brivovik.dat.objects.Centro;
import com.brivovik.dat.utils.ImageViewUtils;
import com.brivovik.dat.utils.endless.EndlessZoomImage;
import com.brivovik.dat.webview.VistaWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetalleCentro extends AppCompatActivity implements InfoCentroListener, AccionesEntidadListener {
	
	ImageView imagen_main;
	ImageView btn_facebook;
	ImageView btn_twitter;
	private TextView titleToolbar;
	TextView nombreAgencia;
	TextView btn_favorita;
	LinearLayout btn_feedback_detalle_entidad;
	TextView txt_contactar_user;
	TextView btn_notificaciones;
	TextView btn_num_viajes_nuevos;
	TextView btn_contacto_telefono;
	TextView btn_contacto_web;
	TextView btn_contacto_email;
	TextView txt_direccion;
	TextView txt_provincia;
	TextView txt_localidad;
	TextView txt_facebook;
	TextView txt_twitter;
	TextView txt_seguidores;
	private ProgressDialog dialog;
	/**
	 * Centro on screen, null until found in the local database; the click listeners read it when
	 * tapped, so later changes to it show up there.
	 */
	private Centro item;
	private MyApplication app;
	private DataManager db;
	private GetInfoCentro async;
	/**
	 * Each task field doubles as a pending flag: non-null means a request of that kind is running,
	 * and postExecuteAsynck sets it back to null.
	 */
	private AsyncTask<Void, Void,Boolean> asincronaFavorita;
	private AsyncTask<Void, Void,Boolean> asincronaMegusta;
	private AsyncTask<Void, Void,Boolean> asincronaNotificacionesVistas;
	Context context;
	private List<File> internalStorageFiles;

	
	/**
	 * Id handed to GetInfoCentro when the centre is not stored locally; the long extra is narrowed
	 * to int, and a missing extra gives -1.
	 */
	private int getIdCentro(){
		long id = getIntent().getLongExtra("idCentro", -1);
		return (int) id;
	}
	
	/**
	 * Returns null both when the extra is absent (default 0) and when the database has no row for
	 * the id, which sends setDataToLayout to the network path.
	 */
	private Centro getCentro(){
		Centro item = null;
		long id = getIntent().getLongExtra("idCentro", 0);
		if(id>0){
			item = db.getCentroById(id);
		}
		return item;
	}

	
	
	/**
	 * Binds every view before setDataToLayout runs, since that method and its listeners use these
	 * fields without null checks.
	 */
	private void setLayoutElements(){		
		nombreAgencia = (TextView) findViewById(R.id.txt_nombre_centro_detalle);
		btn_favorita = (TextView) findViewById(R.id.btn_favorita_centro_detalle);
		btn_notificaciones = (TextView) findViewById(R.id.btn_notificaciones_centro_detalle);
		btn_num_viajes_nuevos = (TextView) findViewById(R.id.btn_promocion_centro_detalle);
		btn_contacto_telefono = (TextView) findViewById(R.id.btn_datos_contacto_telefono_centro_detalle);
		btn_contacto_web = (TextView) findViewById(R.id.btn_datos_contacto_web_centro_detalle);
		btn_contacto_email = (TextView) findViewById(R.id.btn_datos_contacto_email_centro_detalle);
		txt_direccion = (TextView) findViewById(R.id.txt_contenido_direccion_centro_detalle);
		txt_provincia = (TextView) findViewById(R.id.txt_contenido_provincia_centro_detalle);
		txt_localidad = (TextView) findViewById(R.id.txt_contenido_localidad_centro_detalle);
		txt_facebook = (TextView) findViewById(R.id.txt_contenido_facebook_centro_detalle);
		txt_twitter = (TextView) findViewById(R.id.txt_contenido_twitter_centro_detalle);
		txt_seguidores = (TextView) findViewById(R.id.txt_contenido_seguidores_centro_detalle);
		imagen_main = (ImageView) findViewById(R.id.img_main_centro_detalle);
		btn_feedback_detalle_entidad = (LinearLayout) findViewById(R.id.btn_feedback_detalle_entidad);
		txt_contactar_user = (TextView) findViewById(R.id.txt_contactar_user);

		setDataToLayout();
	}
	
	/**
	 * Runs twice when the centre is not cached: first with item null, which starts the fetch, then
	 * again from finishAsync after the result has been inserted, so getCentro can read it back.
	 */
	private void setDataToLayout(){
		item = getCentro();
		if(item!=null){
		   	nombreAgencia.setText(item.getNombre());
			
	    	txt_seguidores.setText(getResources().getQuantityString(R.plurals.txt_followers_centro_list_item, item.getFollowers(), item.getFollowers()));
	    	txt_direccion.setText(item.getDireccion());
	    	txt_provincia.setText(item.getProvincia());
	    	txt_localidad.setText(item.getLocalidad());
	    	txt_facebook.setText(item.getCuenta_facebook_display());
			txt_facebook.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty account leaves the tap without effect; any exception from tracking
					// or launching VistaWeb ends in a toast instead of a crash.
					if(!item.getCuenta_facebook().equals("")){
						try{
							app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder().setCategory("Centros").setAction("Facebook").build());
							Intent i = new Intent(getBaseContext(), VistaWeb.class);
							i.putExtra("enlace", validateUrl(item.getCuenta_facebook()));
							startActivity(i);
						}catch (Exception e) {
							Toast.makeText(DetalleCentro.this, "Error al redirigir a cuenta de Facebook", Toast.LENGTH_LONG).show();
						}
					}
				}
			});
	    	txt_twitter.setText(item.getCuenta_twitter_display());
			txt_twitter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!item.getCuenta_twitter().equals("")){
						try{
							app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder().setCategory("Centros").setAction("Twitter").build());
							Intent i = new Intent(getBaseContext(), VistaWeb.class);
							i.putExtra("enlace", validateUrl(item.getCuenta_twitter()));
							startActivity(i);
						}catch (Exception e) {
							Toast.makeText(DetalleCentro.this, "Error al redirigir a cuenta de Twitter", Toast.LENGTH_LONG).show();
						}
					}
				}
			});

            // The background shows a placeholder while the image loads or after it fails, and
            // turns white once a bitmap arrives; the callback's view is imagen_main itself, which
            // findViewById returns because its own id matches.
            ImageLoader.getInstance().displayImage(item.getImg_url(), imagen_main, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    view.findViewById(R.id.img_main_centro_detalle).setBackgroundResource(R.drawable.bg_no_img);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    view.findViewById(R.id.img_main_centro_detalle).setBackgroundResource(R.drawable.bg_no_img);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if(loadedImage!=null){
                        view.findViewById(R.id.img_main_centro_detalle).setBackgroundColor(Color.WHITE);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });

			// Zoom opens only for a centre with an image URL, passing its id narrowed to int plus
			// the source code 3.
			imagen_main.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(!item.getImg_url().equals("")){
						Intent zoom_imagen = new Intent(context, EndlessZoomImage.class);
						zoom_imagen.putExtra("idEntidad", (int)item.getId());
						zoom_imagen.putExtra("desde_entidad", 3);
						context.startActivity(zoom_imagen);
					}
				}
			});
			
			setTelephoneListener(item.getTelf_principal(), item.getTelf_secundario());
			setWebListener(item.getWeb());
			setEmailListener(item.getEmail());

			// Label for the total count: zero uses a string resource, 1 gives "1 noticia", and 3
			// gives "3 noticias".
			btn_notificaciones.setText(item.getNum_notificaciones() == 0 ? getResources().getString(R.string.txt_titulo_no_notificaciones_centro_detalle) :
					item.getNum_notificaciones() == 1 ? item.getNum_notificaciones() + " noticia" : item.getNum_notificaciones() + " noticias");
			btn_notificaciones.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A centre with no notifications only shows a toast; the list screen is never
					// opened for it.
					if(item.getNum_notificaciones() > 0) {
						Intent listaNotificaciones = new Intent(context, ListaNotificaciones.class);
						listaNotificaciones.putExtra("idCentro", item.getId());
						context.startActivity(listaNotificaciones);
						// Zeroes the new-notification count locally and redraws the badge as
						// "Todas vistas" before the server hears of it; the request with code 4 is
						// skipped if one of that kind is still pending.
						item.setNuevas_notificaciones(0);
						setStatusTextViewButtons(btn_num_viajes_nuevos, 4);
						if (asincronaNotificacionesVistas == null) {
							asincronaNotificacionesVistas = new SetAccionEntidad(app.getParametros(), (int) item.getId(), 1, 4, DetalleCentro.this).execute();
						}
					}
					else
						Toast.makeText(DetalleCentro.this, "A\u00fan no ha notificado nada", Toast.LENGTH_SHORT).show();
				}
			});

			setStatusTextViewButtons(btn_favorita, 0);
			setStatusTextViewButtons(btn_num_viajes_nuevos, 4);
			btn_favorita.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A tap is ignored while a request is pending, so every local change made
					// here is also sent.
					if(asincronaFavorita != null)
						return;
					// Follow state flips locally and the button is redrawn first; the request then
					// carries the new value from getFavorita().
					item.setFavorita(!item.isFavorita());
					app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder().setCategory("Centros").setAction(item.isFavorita()?"Seguir":"Siguiendo").build());
					setStatusTextViewButtons(btn_favorita, 0);
					if(asincronaFavorita==null){
						asincronaFavorita = new SetAccionEntidad(app.getParametros(), (int) item.getId(), item.getFavorita(), 0, DetalleCentro.this).execute();
					}
				}
			});

			// An empty insurance link greys the feedback button and changes its caption; the click
			// listener is still set but then only shows a toast.
			if(item.getSeguro().isEmpty()){
				btn_feedback_detalle_entidad.setBackgroundColor(getResources().getColor(R.color.light_gray_menu_separator));
				txt_contactar_user.setText(getString(R.string.txt_seguros_inactive));
			}
			btn_feedback_detalle_entidad.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					if(item.getSeguro().isEmpty()){
						Toast.makeText(DetalleCentro.this, getString(R.string.txt_seguros_no_active), Toast.LENGTH_SHORT).show();
					}
					else {
						Intent vistaWeb = new Intent(context, VistaWeb.class);
						// The insurance link goes to VistaWeb as stored, without validateUrl
						// adding a scheme.
						vistaWeb.putExtra("enlace", item.getSeguro());
						context.startActivity(vistaWeb);
					}
				}
			});
		}else{
			// No local copy: show the loading dialog and fetch the centre; the rest of the layout
			// is filled when finishAsync calls back into this method.
			startLoading();
			async = new GetInfoCentro(app.getParametros(),  this, getIdCentro());
			async.execute();
		}
		// The "Detalle" event is sent on every call of this method, so it goes out a second time
		// after a fetch.
		try{
			app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder().setCategory("Centros").setAction("Detalle").build());
		}catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * From API 23, storage access needs a runtime grant; request code 80 ties the answer to
	 * onRequestPermissionsResult, which calls share only if the grant was given. Older versions
	 * share at once.
	 */
	private void requestPermissions(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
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
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 80: {
				// An empty results array means the request was interrupted, and it is treated like
				// a denial.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					share();
				}
				else {
					Toast.makeText(DetalleCentro.this, getString(R.string.permission_share_not_granted), Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	}

	/**
	 * Builds an ACTION_SEND intent carrying the centre name as text and the local URI of the shown
	 * image as the stream, with read permission granted to the receiving app.
	 */
	private void share() {
		Uri imageUri = ImageViewUtils.getLocalBitmapUri(imagen_main);

		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("image/*");
		String shareBody = item.getNombre()+"\nwww.centros-app.example/app";
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
		sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(sharingIntent, "Compartir con"));

		// Records a file under getFilesDir()/temp_files named after the URI's last path segment,
		// so onResume deletes it when the user returns from the chooser.
		File file = new File(new File(getFilesDir(), "temp_files"), imageUri.getLastPathSegment());
		internalStorageFiles.add(file);
	}
	
	/**
	 * Redraws a button from the state of item: code 0 is follow, 1 is like with its total (1 gives
	 * "a 1 persona", 2 gives "a 2 personas"), 4 is new notifications (1 gives "1 nueva", 2 gives
	 * "2 nuevas"); other codes change nothing.
	 */
	private void setStatusTextViewButtons(TextView button, int type){
		switch (type){
			case 0:
				if(item.isFavorita()) {
					button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_seg_detalle, 0, 0);
					button.setText("Siguiendo");
				}else {
					button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_no_seg_detalle, 0, 0);
					button.setText("Seguir");
				}
				break;
				case 1:
					if(item.isMeGusta()) {
						button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_like_detalle, 0, 0);
						button.setText(String.format(item.getTotalMeGusta() == 1 ? "a %d persona" : "a %d personas", item.getTotalMeGusta()));
					}else {
						button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_no_like_detalle, 0, 0);
						button.setText("¿te gusta?");
					}
					break;
				case 4:
					if (item.getNuevas_notificaciones() > 0) {
						button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_notificacion_detalle, 0, 0);
						button.setText(String.format(item.getNuevas_notificaciones() == 1 ? "%d nueva" : "%d nuevas", item.getNuevas_notificaciones()));
					} else {
						button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_no_notificacion_detalle, 0, 0);
						button.setText("Todas vistas");
					}
					break;
			default:
				break;
		}
	}
	
	/**
	 * Only non-empty numbers are kept, primary first; with none the button turns grey and gets no
	 * listener, otherwise a tap lists one or two numbers to choose from.
	 */
	private void setTelephoneListener(final String principal, final String secundario){
		final List<String> telfs = new ArrayList<String>();
		
		if(!TextUtils.isEmpty(principal)){
			telfs.add(principal);
		}
		if(!TextUtils.isEmpty(secundario)){
			telfs.add(secundario);
		}
		
		final String [] numbers = telfs.toArray(new String[telfs.size()]);
		

		if(numbers.length==0){
			btn_contacto_telefono.setBackgroundColor(Color.LTGRAY);
		}else {
			btn_contacto_telefono.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle("Contactar por tel\u00e9fono")
							.setItems(numbers, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder().setCategory("Centros").setAction("Llamada").build());
									String number = "tel:" + numbers[which].toString().trim();
									// ACTION_DIAL only fills the dialer with the trimmed number,
									// so no call permission is needed and the user still places
									// the call.
									Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(number));
									startActivity(callIntent);
								}
							});
					AlertDialog dialog = builder.create();
					dialog.show();
				}
			});
		}
	}
	
	/**
	 * An empty URL greys the button and sets no listener; otherwise the tap opens VistaWeb with
	 * the URL given a scheme by validateUrl.
	 */
	private void setWebListener(final String url){
		if(url.equals("")){
			btn_contacto_web.setBackgroundColor(Color.LTGRAY);
		}else {
			btn_contacto_web.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder().setCategory("Centros").setAction("Web").build());
						Intent vistaWeb = new Intent(context, VistaWeb.class);
						vistaWeb.putExtra("enlace", validateUrl(url));
						context.startActivity(vistaWeb);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(DetalleCentro.this, "Error al redirigir a la página web de la agencia", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
	}
	
	/**
	 * The tap opens the in-app FeedbackEntidad form with contact type 2, passing the centre id
	 * both as the entity and as the item.
	 */
	private void setEmailListener(final String email){
		if(email.equals("")){
			btn_contacto_email.setBackgroundColor(Color.LTGRAY);
		}else {
			btn_contacto_email.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder().setCategory("Centros").setAction("Contactar").build());
					Intent feedback_entidad = new Intent(context, FeedbackEntidad.class);
					feedback_entidad.putExtra("tipoContacto", 2);
					feedback_entidad.putExtra("idEntidad", item.getId());
					feedback_entidad.putExtra("idItem", item.getId());
					context.startActivity(feedback_entidad);
				}
			});
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The app and db fields must be set before setLayoutElements, because getCentro reads the
		// database and the listeners use app and context.
		app = (MyApplication) getApplication();
		db = app.getDataManager();
		context = this;
		setContentView(R.layout.detalle_centro);
		setToolbar();
		setLayoutElements();
		// The list must exist before onResume, which runs right after onCreate and iterates over
		// it.
		internalStorageFiles = new ArrayList<File>();
	}

	private Toolbar toolbar;
	/**
	 * The toolbar's own TextView carries the title, so the built-in action bar title is hidden;
	 * the up arrow reaches onOptionsItemSelected as android.R.id.home.
	 */
	private void setToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleToolbar = (TextView) toolbar.findViewById(R.id.title_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
        	titleToolbar.setText("Centro");
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detalle_agencia, menu);
        return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menu_item) {
		switch (menu_item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
			case R.id.detalle_agencia_menu_ruta:
				// The route screen opens only once a centre is loaded, since it needs item's id.
				if(item!=null){
					app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder().setCategory("Centros").setAction("Como llegar").build());
					Intent como_llegar = new Intent(this, ComoLlegarCentros.class);
					como_llegar.putExtra("idCentro", item.getId());
					startActivity(como_llegar);
				}
				break;
		
		}
		return super.onOptionsItemSelected(menu_item);
	}
	
	/******************************************* PROGRESS DIALOG *******************************************/
	
	private void startLoading(){
		// The null check keeps repeated calls from stacking dialogs; finishLoading resets the
		// field, so a later call builds a new one.
		if(dialog==null){
			dialog = new ProgressDialog(context);
			dialog.setTitle(R.string.txt_loading_dialog);
			dialog.show();
		}
	}
	
	private void finishLoading(){
		if(dialog!=null){
			dialog.dismiss();
			dialog=null;
		}
	}

	/**
	 * Stores the fetched centre before calling setDataToLayout, whose getCentro reads the database
	 * rather than this parameter.
	 */
	@Override
	public void finishAsync(Centro item) {
		db.insertCentro(item);
		finishLoading();
		setDataToLayout();
	}

	@Override
	public void preExecuteAsync(int type, int idCentro, int value) {
		switch (type){
			case 0:
				db.updateFavoritaCentro(item, value);
                break;
			case 1:
				db.updateMeGustaCentro(idCentro, value);
			    break;
			case 4:
				db.updateNumNotificacionesNuevas(idCentro);
			    break;
            default:
                break;
        }

	}

	@Override
	public void postExecuteAsynck(int type) {
		switch (type) {
			case 0:
				asincronaFavorita=null;
				break;
			case 1:
				asincronaMegusta=null;
				break;
			case 4:
				asincronaNotificacionesVistas=null;
				break;
		}
	}

    private String validateUrl(String url){
        String pattern = "https?://";
        Pattern regEx = Pattern.compile(pattern);
        Matcher m = regEx.matcher(url);

        if (!m.find()) {
            return "http://" + url;
        }

        return url;
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Borra las imágenes temporales creadas al compartir
		for (File file : internalStorageFiles) {
			file.delete();
		}
	}
}

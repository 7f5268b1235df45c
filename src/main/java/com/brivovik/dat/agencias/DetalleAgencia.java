/*
 * Shows one travel agency's details, read from the local DataManager by the "idAgencia" intent
 * extra. If that row is missing, it shows a progress dialog and runs GetInfoAgencia; its
 * finishAsync callback stores the result and runs setDataToLayout again. The favorite, like and
 * seen-trips buttons change the in-memory Agencia at once and start SetAccionEntidad tasks.
 * preExecuteAsync writes each change to the database by action type, and postExecuteAsynck clears
 * the matching pending-task field. Sharing asks for storage permission on Android M and later,
 * sends the displayed image, and records a temp file that onResume deletes.
 */
package com.brivovik.dat.agencias;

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
import android.view.View.OnClickListener;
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
import com.brivovik.dat.async.GetInfoAgencia;
import com.brivovik.dat.async.InfoAgenciaListener;
import com.brivovik.dat.async.SetAccionEntidad;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.feedback.FeedbackEntidad;
import com.brivovik.dat.objects.Agencia;
import com.brivovik.dat.utils.ImageViewUtils;
import com.brivovik.dat.utils.endless.EndlessZoomImage;
import com.brivovik.dat.viajes.ListaViajesByIdAgencia;
import com.brivovik.dat.webview.VistaWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetalleAgencia extends AppCompatActivity implements InfoAgenciaListener, AccionesEntidadListener {

	private MyApplication app;
	private DataManager db;

	private Toolbar toolbar;
	private TextView titleToolbar;

	TextView nombreAgencia;
	RelativeLayout btn_num_viajes;
	TextView btn_favorita, btn_meGusta, btn_num_viajes_total, btn_num_viajes_nuevos;
	TextView btn_contacto_telefono, btn_contacto_web, btn_contacto_email;
	RelativeLayout btn_share;
	TextView txt_provincia, txt_localidad;
	TextView txt_direccion;
	TextView txt_facebook, txt_twitter;
	ImageView btn_twitter, btn_facebook;
	ImageView imagen_main;
	LinearLayout btn_feedback_detalle_entidad;

	private GetInfoAgencia async;
	private Agencia item;

	Context context;

	/**
	 * These fields double as in-flight flags: non-null means a request for that action is running,
	 * and the click handlers use that to drop extra taps. postExecuteAsynck resets them by type: 0
	 * favorite, 1 like, 2 trips seen.
	 */
	private AsyncTask<Void, Void, Boolean> asincronaFavorita, asincronaMegusta, asincronaViajesVistos;
	/**
	 * Filled by share() and emptied from disk in onResume. It is created in onCreate after the
	 * layout is set up, which works because share() only runs from a later tap.
	 */
	private List<File> internalStorageFiles;

	private ProgressDialog dialog;

	//Custom methods

	private int getIdAgencia() {
		// Default -1 here, narrowed to the int that GetInfoAgencia takes. It is only used for the
		// network fetch when no local row exists.
		long result = this.getIntent().getLongExtra("idAgencia", -1);
		return (int) result;
	}

	private Agencia getAgencia() {
		Agencia item = null;
		// Default 0 here, so a missing or non-positive id skips the database and returns null.
		// Example: no extra gives 0, then null, then a GetInfoAgencia fetch with id -1.
		long id = this.getIntent().getLongExtra("idAgencia", 0);
		if(id > 0) {
			item = db.getAgenciaById(id);
		}
		return item;
	}

	private void setLayoutElements() {
		nombreAgencia = (TextView) this.findViewById(R.id.txt_nombre_agencia_detalle);
		btn_num_viajes = (RelativeLayout) this.findViewById(R.id.btn_num_viajes_agencia_detalle);
		btn_favorita = (TextView) this.findViewById(R.id.btn_favorita_agencia_detalle);
		btn_meGusta = (TextView) this.findViewById(R.id.btn_gusta_agencia_detalle); 
		btn_num_viajes_total = (TextView) this.findViewById(R.id.txt_num_viajes_agencia_detalle);
		btn_num_viajes_nuevos = (TextView) this.findViewById(R.id.btn_promocion_agencia_detalle);
		btn_contacto_telefono = (TextView) this.findViewById(R.id.btn_datos_contacto_telefono_agencia_detalle);
		btn_contacto_web = (TextView) this.findViewById(R.id.btn_datos_contacto_web_agencia_detalle);
		btn_contacto_email = (TextView) this.findViewById(R.id.btn_datos_contacto_email_agencia_detalle);
		btn_share = (RelativeLayout) this.findViewById(R.id.btn_share_agencia_detalle);
		txt_direccion = (TextView) this.findViewById(R.id.txt_contenido_direccion_agencia_detalle);
		txt_provincia = (TextView) this.findViewById(R.id.txt_contenido_provincia_agencia_detalle);
		txt_localidad = (TextView) this.findViewById(R.id.txt_contenido_localidad_agencia_detalle);
		txt_facebook = (TextView) this.findViewById(R.id.txt_contenido_facebook_agencia_detalle);
		txt_twitter = (TextView) this.findViewById(R.id.txt_contenido_twitter_agencia_detalle);
		imagen_main = (ImageView) this.findViewById(R.id.img_main_agencia_detalle);
		btn_feedback_detalle_entidad = (LinearLayout) this.findViewById(R.id.btn_feedback_detalle_entidad);

		// Views must be found before this call, because setDataToLayout writes to every one of
		// them.
		setDataToLayout();
	}

	private void setDataToLayout() {

		// Re-read from the database on every call. After finishAsync has inserted the fetched
		// agency, the second call finds the row, and all listeners are registered again.
		item = getAgencia();

		if(item != null) {

			nombreAgencia.setText(item.getNombre());

			txt_direccion.setText(item.getDireccion());
			txt_provincia.setText(item.getProvincia());
			txt_localidad.setText(item.getLocalidad());

			txt_facebook.setText(item.getCuenta_facebook_display());
			txt_facebook.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty account makes the tap do nothing; any exception while opening the
					// page becomes a toast.
					if(!item.getCuenta_facebook().equals("")) {
						try {
							app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder()
									.setCategory("Agencias")
									.setAction("Facebook").build()
							);
							Intent i = new Intent(getBaseContext(), VistaWeb.class);
							i.putExtra("enlace", validateUrl(item.getCuenta_facebook()));
							startActivity(i);
						}
						catch (Exception e) {
							Toast.makeText(DetalleAgencia.this, "Error al redirigir a cuenta de Facebook", Toast.LENGTH_LONG).show();
						}
					}
				}
			});

			txt_twitter.setText(item.getCuenta_twitter_display());
			txt_twitter.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!item.getCuenta_twitter().equals("")) {
						try {
							app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder()
									.setCategory("Agencias")
									.setAction("Twitter").build()
							);
							Intent i = new Intent(getBaseContext(), VistaWeb.class);
							i.putExtra("enlace", validateUrl(item.getCuenta_twitter()));
							startActivity(i);
						}
						catch (Exception e) {
							Toast.makeText(DetalleAgencia.this, "Error al redirigir a cuenta de Twitter", Toast.LENGTH_LONG).show();
						}
					}
				}
			});

			// Until the image arrives, and if it fails, the view keeps the no-image background. A
			// successful load swaps it for white so the placeholder does not show around the
			// bitmap.
			ImageLoader.getInstance().displayImage(item.getImg_url(), imagen_main, new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {
					((ImageView) view.findViewById(R.id.img_main_agencia_detalle)).setBackgroundResource(R.drawable.bg_no_img);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					((ImageView) view.findViewById(R.id.img_main_agencia_detalle)).setBackgroundResource(R.drawable.bg_no_img);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					if(loadedImage != null) {
						((ImageView) view.findViewById(R.id.img_main_agencia_detalle)).setBackgroundColor(Color.WHITE);
					}
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}

			});
			imagen_main.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no image URL, tapping does not open the zoom screen. The screen gets
					// the id narrowed to int plus desde_entidad 1.
					if(! item.getImg_url().equals("")){
						Intent zoom_imagen = new Intent(context, EndlessZoomImage.class);
						zoom_imagen.putExtra("idEntidad", (int) item.getId());
						zoom_imagen.putExtra("desde_entidad", 1);
						context.startActivity(zoom_imagen);
					}
				}
			});

			setTelephoneListener(item.getTelf_principal(), item.getTelf_secundario());
			setWebListener(item.getWeb());
			setEmailListener(item.getEmail());

			// Example: 0 trips shows the string resource, 1 shows "1 viaje", 5 shows "5 viajes".
			btn_num_viajes_total.setText(item.getNum_viajes() == 0?
					getResources().getString(R.string.txt_titulo_no_viajes_agencia_detalle):
						(item.getNum_viajes() == 1?
								item.getNum_viajes() + " viaje":
									item.getNum_viajes() + " viajes"));
			btn_num_viajes.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(item.getNum_viajes() > 0) {
						item.setNuevosViajes(0);
						setStatusTextViewButtons(btn_num_viajes_nuevos, 2);
						Intent listaViajes = new Intent(context, ListaViajesByIdAgencia.class);
						listaViajes.putExtra("idAgencia", item.getId());
						context.startActivity(listaViajes);
						// Only one seen-trips request runs at a time; taps while it is pending
						// still open the list but send nothing.
						if(asincronaViajesVistos == null) 
							asincronaViajesVistos = new SetAccionEntidad(app.getParametros(), 
									(int) item.getId(), 1, 2, DetalleAgencia.this).execute();
					}
					else {
						Toast.makeText(DetalleAgencia.this, "Aún no hay viajes de esta agencia", Toast.LENGTH_SHORT).show();
					}
				}
			});

			setStatusTextViewButtons(btn_favorita, 0);
			setStatusTextViewButtons(btn_meGusta, 1);
			setStatusTextViewButtons(btn_num_viajes_nuevos, 2);

			btn_favorita.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap is ignored while a request is pending, so every local change made
					// here is also sent.
					if(asincronaFavorita != null)
						return;
					// Toggled before the analytics event, so the event names the new state.
					item.setFavorita(!item.isFavorita());

					app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder()
							.setCategory("Agencias")
							.setAction(item.isFavorita()?"Favorita":"No Favorita").build()
					);

					setStatusTextViewButtons(btn_favorita, 0);
					if(asincronaFavorita == null) 
						asincronaFavorita = new SetAccionEntidad(app.getParametros(), 
								(int) item.getId(), item.getFavorita(), 0, DetalleAgencia.this).execute();
				}
			});

			btn_meGusta.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(asincronaMegusta != null)
						return;
					item.setMeGusta(!item.isMeGusta());

					app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder()
							.setCategory("Centros")
							.setAction(item.isMeGusta()?"MeGusta":"No MeGusta").build()
					);

					// The like count is adjusted locally to match the toggle. Example: 4 likes
					// plus a like gives 5, shown as "a 5 personas".
					item.setTotalMeGusta(item.isMeGusta()?
							item.getTotalMeGusta() + 1:
								item.getTotalMeGusta() - 1);

					setStatusTextViewButtons(btn_meGusta, 1);

					if(asincronaMegusta == null) 
						asincronaMegusta = new SetAccionEntidad(app.getParametros(), 
								(int) item.getId(), item.getMeGusta(), 1, DetalleAgencia.this).execute();
				}
			});

			btn_share.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sharing always goes through the permission check, which calls share()
					// directly when no runtime permission is needed.
					requestPermissions();
				}
			});

			btn_feedback_detalle_entidad.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent vistaWeb = new Intent(context, VistaWeb.class);
					// The seguro link is passed to VistaWeb as stored, without going through
					// validateUrl.
					vistaWeb.putExtra("enlace", item.getSeguro());
					context.startActivity(vistaWeb);
				}
			});
		}
		else {
			// No local row: show the progress dialog and fetch. finishAsync later stores the
			// agency and re-enters this method.
			startLoading();
			async = new GetInfoAgencia(app.getParametros() ,this, getIdAgencia());
			async.execute();
		}

		// Sent on every call, so an agency loaded over the network records "Detalle" twice. A
		// NullPointerException, for example from a missing tracker, is only logged.
		try {
			app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder()
					.setCategory("Agencias")
					.setAction("Detalle").build()
			);
		}
		catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	private void requestPermissions() {
		int android_version = Build.VERSION.SDK_INT;

		// Runtime permission checks exist only from API 23. Older versions hold the permission
		// from install and share at once.
		if(android_version >= Build.VERSION_CODES.M) {
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				// 80 is the request code for the storage permission used when sharing
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 80);
			} else {
				share();
			}
		}
		else {
			share();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			// Handles the answer to the request made in requestPermissions. grantResults can be
			// empty when the request is interrupted, which counts as a denial.
			case 80:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
					share();
				else
					Toast.makeText(this, getString(R.string.permission_share_not_granted), Toast.LENGTH_SHORT).show();
				break;
		}
	}

	private void share() {
		Uri imageUri = ImageViewUtils.getLocalBitmapUri(imagen_main);
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("image/*");

		String shareBody = item.getNombre() + "\n" + "www.agencias-viaje.example/app";
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

		sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
		sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(sharingIntent, "Compartir con"));

		// The temp file path is rebuilt from the URI's last segment under filesDir/temp_files. It
		// is recorded so onResume deletes it when the user returns from the chooser.
		File file = new File(new File(getFilesDir(), "temp_files"), imageUri.getLastPathSegment());
		internalStorageFiles.add(file);
	}

	/**
	 * Type codes match the action types used by SetAccionEntidad and the listener callbacks: 0
	 * favorite, 1 like, 2 new trips. Example: a liked agency with 1 like reads "a 1 persona".
	 */
	private void setStatusTextViewButtons(TextView button, int type) {
		switch(type) {
		case 0:
			if(item.isFavorita()) {
				button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_fav_detalle, 0, 0);
				button.setText("Es favorita");
			}
			else {
				button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_no_fav_detalle, 0, 0);
				button.setText("Hazla favorita");
			}
			break;
		case 1:
			if(item.isMeGusta()) {
				button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_like_detalle, 0, 0);
				button.setText(String.format(item.getTotalMeGusta() == 1?
						"a %d persona":"a %d personas", item.getTotalMeGusta()));
			}
			else {
				button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_no_like_detalle, 0, 0);
				button.setText("¿te gusta?");
			}
			break;
		case 2:
			if(item.getNuevosViajes() > 0) {
				button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_buzo_detalle, 0, 0);
				button.setText(String.format(item.getNuevosViajes() == 1?
						"%d nuevo":"%d nuevos", item.getNuevosViajes()));
			}
			else {
				button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_no_buzo_detalle, 0, 0);
				button.setText("Todos vistos");
			}
			break;
		}
	}

	/**
	 * Only non-empty numbers are kept. With neither present, the button is greyed and gets no
	 * listener, so taps do nothing.
	 */
	private void setTelephoneListener(String principal, String secundario) {
		List<String> telfs = new ArrayList<>();
		if(!TextUtils.isEmpty(principal)) {
			telfs.add(principal);
		}
		if(!TextUtils.isEmpty(secundario)) {
			telfs.add(secundario);
		}

		final String [] numbers = telfs.toArray(new String[telfs.size()]);
		if (numbers.length == 0) {
			btn_contacto_telefono.setBackgroundColor(Color.LTGRAY);
		}
		else {
			btn_contacto_telefono.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle("Contactar por teléfono")
					.setItems(numbers, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder()
									.setCategory("Agencias")
									.setAction("Llamada").build()
							);

							// which is the tapped row, so it indexes numbers directly. ACTION_DIAL
							// opens the dialer with the number filled in and does not place the
							// call.
							String number = "tel:" + numbers[which].toString().trim();
							Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(number));
							startActivity(callIntent);
						}
					});
					final AlertDialog dialog = builder.create();
					dialog.show();

				}
			});
		}
	}

	private void setWebListener(final String url) {
		// An empty address greys the button and leaves it without a listener.
		if(url.equals("")) {
			btn_contacto_web.setBackgroundColor(Color.LTGRAY);
		}
		else {
			btn_contacto_web.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder()
								.setCategory("Agencias")
								.setAction("Web").build()
						);

						Intent vistaWeb = new Intent(context, VistaWeb.class);
						vistaWeb.putExtra("enlace", validateUrl(url));
						context.startActivity(vistaWeb);
					}
					catch (ActivityNotFoundException e) {
						Toast.makeText(DetalleAgencia.this, "Error al redirigir a la página web de la agencia", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
	}

	private void setEmailListener(String email) {
		if(email.equals("")) {
			btn_contacto_email.setBackgroundColor(Color.LTGRAY);
		}
		else {
			btn_contacto_email.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder()
							.setCategory("Agencias")
							.setAction("Email").build()
					);

					// The address itself is not passed on. FeedbackEntidad gets tipoContacto 2 and
					// the agency id as both idEntidad and idItem.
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

		// app and db must be set before setLayoutElements, because setDataToLayout reads the
		// database and app parameters right away.
		app = (MyApplication) getApplication();
		db = app.getDataManager();
		context = this;

		setContentView(R.layout.detalle_agencia);
		setToolbar();
		setLayoutElements();

		internalStorageFiles = new ArrayList<>();
	}

	private void setToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		titleToolbar = (TextView) toolbar.findViewById(R.id.title_toolbar);
		setSupportActionBar(toolbar);

		// The title is shown in the toolbar's own TextView, so the default action bar title is
		// hidden.
		if(getSupportActionBar() != null) {
			titleToolbar.setText("Agencia");
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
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
			app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder()
					.setCategory("Agencias")
					.setAction("Como llegar").build()
			);

			// Before the agency has loaded, the menu entry only logs the analytics event.
			if(item == null)
				break;
			Intent como_llegar = new Intent(this, ComoLlegarAgencia.class);
			como_llegar.putExtra("idAgencia", item.getId());
			startActivity(como_llegar);
			break;
		}

		// Each case falls through to the superclass result instead of returning true itself.
		return super.onOptionsItemSelected(menu_item);
	}

	@Override
	public void finishAsync(Agencia item) {
		// Stored first so that getAgencia, called from setDataToLayout, finds the row instead of
		// starting another fetch.
		db.insertAgencia(item);
		finishLoading();
		setDataToLayout();
	}

	/**
	 * The null check keeps dialogs from stacking; finishLoading sets the field back to null so a
	 * later load can show one again.
	 */
	private void startLoading() {
		if(dialog == null) {
			dialog = new ProgressDialog(context);
			dialog.setTitle(R.string.txt_loading_dialog);
			dialog.show();
		}
	}

	private void finishLoading() {
		if(dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public void preExecuteAsync(int type, int idAgencia, int value) {
		switch (type){
		case 0:
			db.updateFavoritaAgencia(item, value);
			break;
		case 1:
			db.updateMeGustaAgencia(idAgencia, value);
			break;
		case 2:
			db.updateViajesNuevos(idAgencia, 0);
			break;
		}
	}

	@Override
	public void postExecuteAsynck(int type) {
		switch (type) {
		case 0:
			asincronaFavorita = null;
			break;
		case 1:
			asincronaMegusta = null;
			break;
		case 2:
			asincronaViajesVistos = null;
			break;
		}
	}

	private String validateUrl(String url) {
		String pattern = "https?://";
		Pattern regEx = Pattern.compile(pattern);
		Matcher m = regEx.matcher(url);
		if(m.find())
			return url;
		return "http://" + url;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Deletes every recorded share file, including ones already gone. The list is never
		// cleared, so it grows with each share during the activity's life.
		for(File file : internalStorageFiles) {
			file.delete();
		}
	}
}

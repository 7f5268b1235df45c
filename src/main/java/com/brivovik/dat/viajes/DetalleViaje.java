/*
 * Trip detail screen that prefers the local database and falls back to the server. onCreate looks
 * the id up and either shows the stored trip at once or starts GetInfoViaje with this activity as
 * listener. Its finishAsync then stores the fetched trip under the requested id and shows it.
 * show() fills title, subtitle, body, picture and agency button from one Viaje.
 */
package com.brivovik.dat.viajes;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivovik.dat.R;
import com.brivovik.dat.agencias.DetalleAgencia;
import com.brivovik.dat.async.GetInfoViaje;
import com.brivovik.dat.async.InfoViajeListener;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.objects.Viaje;
import com.brivovik.dat.utils.Constants;
import com.brivovik.dat.utils.OldToolbars;
import com.brivovik.dat.utils.TimestampFormat;
import com.brivovik.dat.utils.endless.EndlessZoomImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Locale;

/**
 * One trip (extra idViaje), read from the database, or fetched from the server and stored when
 * missing. Its agency button opens DetalleAgencia, unless the trip was opened from that agency
 * (extra "infinito" 1).
 */
public class DetalleViaje extends AppCompatActivity implements InfoViajeListener {

	private DataManager db;
	private long idViaje;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_detalle_ficha);
		OldToolbars.setUp(this, getString(R.string.old_titulo_viaje));

		MyApplication app = (MyApplication) getApplication();
		db = app.getDataManager();
		// A missing extra gives 0, which skips the database and goes straight to the server
		// request.
		idViaje = getIntent().getLongExtra(Constants.ID_VIAJE, 0);

		Viaje item = idViaje > 0 ? db.getViajeById(idViaje) : null;
		if (item != null) {
			show(item);
		} else {
			// No stored trip (or no id), so nothing is shown until finishAsync delivers the
			// server's answer.
			new GetInfoViaje(app.getParametros(), this, idViaje).execute();
		}
	}

	@Override
	public void finishAsync(Viaje viaje) {
		// The requested id is forced onto the fetched trip, so it is stored and later passed to
		// the zoom screen under the same id that opened this screen.
		viaje.setId(idViaje);
		db.insertViaje(viaje);
		show(viaje);
	}

	/**
	 * Subtitle example: country Peru, a date formatted day-month-year and price 1234.5 give "Peru
	 * · <date> · 1234.50" followed by the character 0x20AC, using the default locale's decimal
	 * separator.
	 */
	private void show(final Viaje item) {
		((TextView) findViewById(R.id.old_txt_titulo_ficha)).setText(item.getNombre());
		((TextView) findViewById(R.id.old_txt_subtitulo_ficha)).setText(String.format(Locale.getDefault(),
				"%s · %s · %.2f %c", item.getPais(),
				TimestampFormat.getFormattedDateFromTimeStamp(item.getFecha(), TimestampFormat.FORMATO_DIA_MES_ANYO),
				item.getPrecio(), (char) 0x20AC));
		((TextView) findViewById(R.id.old_txt_cuerpo_ficha)).setText(getString(R.string.old_txt_incluye_viaje,
				item.getIncluye(), item.getAclaraciones()));

		ImageView imagen = (ImageView) findViewById(R.id.old_img_ficha);
		// ImageLoader fills the view asynchronously, so the screen is usable before the picture
		// arrives.
		ImageLoader.getInstance().displayImage(item.getImg_url(), imagen);
		imagen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!item.getImg_url().equals("")) {
					Intent zoom = new Intent(DetalleViaje.this, EndlessZoomImage.class);
					// The zoom screen receives the trip id cast to int plus a type constant
					// telling it which kind of entity the id belongs to.
					zoom.putExtra(Constants.ZOOM_DESDE_ENTIDAD_ID, (int) item.getId());
					zoom.putExtra(Constants.ZOOM_DESDE_ENTIDAD, Constants.ZOOM_TYPE_VIAJE);
					startActivity(zoom);
				}
			}
		});

		Button agencia = (Button) findViewById(R.id.old_btn_ficha);
		agencia.setText(item.getNombreAgencia());
		// When the extra is 1 the button still shows the agency name but is disabled and gets no
		// listener.
		if (getIntent().getIntExtra(Constants.AGENCIA_DESDE_VIAJE, 0) == 1) {
			agencia.setEnabled(false);
		} else {
			agencia.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent detalle = new Intent(DetalleViaje.this, DetalleAgencia.class);
					detalle.putExtra(Constants.ID_AGENCIA, (long) item.getId_agencia());
					startActivity(detalle);
				}
			});
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The up arrow set by OldToolbars acts exactly like the Back key.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

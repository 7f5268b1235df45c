/*
 * Shows one offer, taking it from the local database first and otherwise asking GetInfoOferta. The
 * finishAsync callback stores the fetched offer, so the next opening reads it locally. Both paths
 * end in show, which fills the shared detail layout and sets up the shop link, the image zoom and
 * the purchase button from the offer.
 */
package com.brivovik.dat.tiendas;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivovik.dat.R;
import com.brivovik.dat.async.GetInfoOferta;
import com.brivovik.dat.async.InfoOfertaListener;
import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.objects.Oferta;
import com.brivovik.dat.utils.Constants;
import com.brivovik.dat.utils.OldToolbars;
import com.brivovik.dat.utils.TimestampFormat;
import com.brivovik.dat.utils.endless.EndlessZoomImage;
import com.brivovik.dat.webview.VistaWeb;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Locale;

/**
 * One offer (extra idOferta), read from the database, or fetched from the server and stored when
 * missing. Its button opens the purchase page; the shop's name opens DetalleTienda, unless the
 * offer was opened from that shop (extra desde_ofertas 1).
 */
public class DetalleOferta extends AppCompatActivity implements InfoOfertaListener {

	private DataManager db;
	private long idOferta;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_detalle_ficha);
		OldToolbars.setUp(this, getString(R.string.old_titulo_oferta));

		MyApplication app = (MyApplication) getApplication();
		db = app.getDataManager();
		idOferta = getIntent().getLongExtra(Constants.ID_OFERTA, 0);

		// An id of 0 or less skips the database and goes straight to the server request.
		Oferta item = idOferta > 0 ? db.getOfertaById(idOferta) : null;
		if (item != null) {
			show(item);
		} else {
			new GetInfoOferta(app.getParametros(), this, idOferta).execute();
		}
	}

	@Override
	public void finishAsync(Oferta oferta) {
		// The fetched offer is given the requested id before it is stored, so the stored row is
		// keyed by the id this screen was opened with.
		oferta.setId(idOferta);
		db.insertOferta(oferta);
		show(oferta);
	}

	private void show(final Oferta item) {
		((TextView) findViewById(R.id.old_txt_titulo_ficha)).setText(item.getTitulo());
		TextView tienda = (TextView) findViewById(R.id.old_txt_subtitulo_ficha);
		// The line shows the shop name, the first and current price with two decimals and the
		// currency sign, then the expiry date. The default locale picks the decimal separator:
		// 15.5 prints as 15.50 in English and 15,50 in Spanish.
		tienda.setText(String.format(Locale.getDefault(), "%s · %.2f %c → %.2f %c · %s", item.getNombreTienda(),
				item.getPrecio_inicial(), (char) 0x20AC, item.getPrecio_actual(), (char) 0x20AC,
				TimestampFormat.getFormattedDateFromTimeStamp(item.getCaducidad(), TimestampFormat.FORMATO_DIA_MES_ANYO)));
		// When the offer was opened from the shop's own offer list, the name is not made a link,
		// so the shop screen is not stacked on top of itself.
		if (getIntent().getIntExtra(Constants.TIENDA_DESDE_OFERTAS, 0) != 1) {
			tienda.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent detalle = new Intent(DetalleOferta.this, DetalleTienda.class);
					// Put as a long, the same type that ListaOfertasByIdTienda and
					// ComoLlegarTienda read this extra with.
					detalle.putExtra(Constants.ID_TIENDA, (long) item.getIdTienda());
					startActivity(detalle);
				}
			});
		}
		((TextView) findViewById(R.id.old_txt_cuerpo_ficha)).setText(item.getDescripcion());

		ImageView imagen = (ImageView) findViewById(R.id.old_img_ficha);
		ImageLoader.getInstance().displayImage(item.getUrl_img(), imagen);
		imagen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The image opens the zoom screen only when the offer has an image URL; with none,
				// a tap does nothing.
				if (!item.getUrl_img().equals("")) {
					Intent zoom = new Intent(DetalleOferta.this, EndlessZoomImage.class);
					// The zoom screen takes the id as an int, so the long id is narrowed here.
					zoom.putExtra(Constants.ZOOM_DESDE_ENTIDAD_ID, (int) item.getId());
					zoom.putExtra(Constants.ZOOM_DESDE_ENTIDAD, Constants.ZOOM_TYPE_OFERTA);
					startActivity(zoom);
				}
			}
		});

		Button comprar = (Button) findViewById(R.id.old_btn_ficha);
		comprar.setText(R.string.old_btn_comprar_oferta);
		// With no purchase URL, the button stays visible but disabled.
		if (item.getUrl_compra().equals("")) {
			comprar.setEnabled(false);
		} else {
			comprar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent web = new Intent(DetalleOferta.this, VistaWeb.class);
					web.putExtra("enlace", item.getUrl_compra());
					startActivity(web);
				}
			});
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow acts as back, so it returns to the previous screen rather than a
		// fixed parent.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

/*
 * Looks up one chamber by the long extra Constants.ID_CAMARA through the application's DataManager
 * and fills the shared old_detalle_ficha layout with its name, an address line, its notes and its
 * image. Tapping the image opens EndlessZoomImage with the chamber id and the camera zoom type.
 * The button shows the main phone number and opens the dialer with it. When no chamber matches,
 * the title shows the no-data text, the button is disabled and nothing else is bound.
 */
package com.brivovik.dat.camaras;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.objects.Camara;
import com.brivovik.dat.utils.Constants;
import com.brivovik.dat.utils.OldToolbars;
import com.brivovik.dat.utils.endless.EndlessZoomImage;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One hyperbaric chamber (extra idCamara), as stored in the database: address, notes and a button
 * that dials its phone.
 */
public class DetalleCamaras extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_detalle_ficha);
		OldToolbars.setUp(this, getString(R.string.old_titulo_camara));

		MyApplication app = (MyApplication) getApplication();
		// A missing extra defaults to id 0, which is looked up like any other id; the null check
		// below covers an id with no row.
		final Camara item = app.getDataManager().getCamaraById(getIntent().getLongExtra(Constants.ID_CAMARA, 0));
		if (item == null) {
			((TextView) findViewById(R.id.old_txt_titulo_ficha)).setText(R.string.old_txt_sin_datos);
			findViewById(R.id.old_btn_ficha).setEnabled(false);
			return;
		}

		((TextView) findViewById(R.id.old_txt_titulo_ficha)).setText(item.getNombre());
		((TextView) findViewById(R.id.old_txt_subtitulo_ficha)).setText(
				item.getDireccion() + "\n" + item.getLocalidad() + " (" + item.getPais() + ")");
		((TextView) findViewById(R.id.old_txt_cuerpo_ficha)).setText(item.getObservaciones());

		ImageView imagen = (ImageView) findViewById(R.id.old_img_ficha);
		ImageLoader.getInstance().displayImage(item.getImg_url(), imagen);
		imagen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With an empty image URL the tap does nothing, so the zoom screen is opened only
				// for a chamber that has a picture.
				if (!item.getImg_url().equals("")) {
					Intent zoom = new Intent(DetalleCamaras.this, EndlessZoomImage.class);
					// The long id is cast to int, so an id above Integer.MAX_VALUE would wrap to a
					// different value.
					zoom.putExtra(Constants.ZOOM_DESDE_ENTIDAD_ID, (int) item.getId());
					zoom.putExtra(Constants.ZOOM_DESDE_ENTIDAD, Constants.ZOOM_TYPE_CAMERA);
					startActivity(zoom);
				}
			}
		});

		Button llamar = (Button) findViewById(R.id.old_btn_ficha);
		// The text is set even when the number is empty, so the button then shows no text and is
		// disabled just below.
		llamar.setText(item.getTelf_principal());
		if (TextUtils.isEmpty(item.getTelf_principal())) {
			llamar.setEnabled(false);
		} else {
			llamar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// trim() drops surrounding spaces so the tel: URI holds only the number;
					// ACTION_DIAL opens the dialer prefilled, without placing the call and without
					// needing call permission.
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getTelf_principal().trim())));
				}
			});
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow behaves like Back.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

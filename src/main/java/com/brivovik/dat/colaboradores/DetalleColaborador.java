/*
 * Loads a collaborator by the Constants.ID_COLABORADOR extra and fills the shared
 * old_detalle_ficha layout: the name as title, the description as subtitle, the curriculum as body
 * and the image through ImageLoader. The layout's action button is hidden, because this screen has
 * no action. Tapping a non-empty image opens EndlessZoomImage with the collaborator id and the
 * collaborator-image zoom type.
 */
package com.brivovik.dat.colaboradores;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.objects.Colaborador;
import com.brivovik.dat.utils.Constants;
import com.brivovik.dat.utils.OldToolbars;
import com.brivovik.dat.utils.endless.EndlessZoomImage;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One collaborator of the biology catalogue (extra idColaborador), as stored in the database:
 * photo, description and curriculum.
 */
public class DetalleColaborador extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_detalle_ficha);
		OldToolbars.setUp(this, getString(R.string.old_titulo_colaborador));
		// Hidden before the lookup, so the button also stays gone on the no-data path.
		findViewById(R.id.old_btn_ficha).setVisibility(View.GONE);

		MyApplication app = (MyApplication) getApplication();
		final Colaborador item = app.getDataManager().getColaboradorById(
				(int) getIntent().getLongExtra(Constants.ID_COLABORADOR, 0));
		// When nothing matches, only the title changes to the no-data text; the image and the
		// other texts keep the layout's defaults and no click listener is set.
		if (item == null) {
			((TextView) findViewById(R.id.old_txt_titulo_ficha)).setText(R.string.old_txt_sin_datos);
			return;
		}

		((TextView) findViewById(R.id.old_txt_titulo_ficha)).setText(item.getNombre());
		((TextView) findViewById(R.id.old_txt_subtitulo_ficha)).setText(item.getDescripcion());
		((TextView) findViewById(R.id.old_txt_cuerpo_ficha)).setText(item.getCurriculum());

		ImageView imagen = (ImageView) findViewById(R.id.old_img_ficha);
		ImageLoader.getInstance().displayImage(item.getUrlImagen(), imagen);
		imagen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With an empty image URL the tap does nothing.
				if (!item.getUrlImagen().equals("")) {
					Intent zoom = new Intent(DetalleColaborador.this, EndlessZoomImage.class);
					// The long id is cast to int, so an id above Integer.MAX_VALUE would wrap.
					zoom.putExtra(Constants.ZOOM_DESDE_ENTIDAD_ID, (int) item.getId());
					zoom.putExtra(Constants.ZOOM_DESDE_ENTIDAD, Constants.ZOOM_TYPE_COLABORADOR_IMG);
					startActivity(zoom);
				}
			}
		});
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

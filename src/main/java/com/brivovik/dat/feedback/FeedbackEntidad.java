/*
 * Reads the entity id, item id and contact kind from the intent. On send it validates the three
 * fields and starts SetFeedbackEntidad with the app's Parametros and the trimmed values, passing
 * itself as the FeedbackListener. The send button stays disabled while the request runs.
 * finishAsync, the listener's callback, shows a confirmation and closes the screen. Invalid input
 * only shows a toast and leaves the button enabled.
 */
package com.brivovik.dat.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brivovik.dat.R;
import com.brivovik.dat.async.FeedbackListener;
import com.brivovik.dat.async.SetFeedbackEntidad;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.utils.Constants;

/**
 * Contact form for an agency, centre or shop (extras idEntidad and idItem, and tipoContacto, the
 * kind of item asked about): name, e-mail and message go to the server (SetFeedbackEntidad).
 */
public class FeedbackEntidad extends AppCompatActivity implements FeedbackListener {

	/**
	 * Kept as fields so the click listener reads their current text at send time.
	 */
	private EditText nombre, email, comentario;
	private Button enviar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_feedback_entidad);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView titleToolbar = (TextView) toolbar.findViewById(R.id.title_toolbar);
		setSupportActionBar(toolbar);
		// The title goes into the toolbar's own title view and the default title is hidden, so it
		// isn't shown twice.
		if (getSupportActionBar() != null) {
			titleToolbar.setText(R.string.old_titulo_feedback_entidad);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		nombre = (EditText) findViewById(R.id.old_txt_nombre_feedback);
		email = (EditText) findViewById(R.id.old_txt_email_feedback);
		comentario = (EditText) findViewById(R.id.old_txt_comentario_feedback);
		enviar = (Button) findViewById(R.id.old_btn_enviar_feedback);

		// Missing extras default to 0, and a missing tipoContacto falls back to
		// WS_CONTACTO_FROM_ENTIDAD.
		final long idEntidad = getIntent().getLongExtra(Constants.WS_CONTACTO_ID_ENTIDAD, 0);
		final long idItem = getIntent().getLongExtra(Constants.WS_CONTACTO_ID_ITEM, 0);
		final int tipoContacto = getIntent().getIntExtra(Constants.WS_TIPO_CONTACTO, Constants.WS_CONTACTO_FROM_ENTIDAD);

		enviar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String n = nombre.getText().toString().trim();
				String e = email.getText().toString().trim();
				String c = comentario.getText().toString().trim();
				// The name and message must be non-blank after trimming, and the e-mail must match
				// Android's address pattern; for example, a name of only spaces or an e-mail
				// "user@" stops the send.
				if (TextUtils.isEmpty(n) || TextUtils.isEmpty(c) || !Patterns.EMAIL_ADDRESS.matcher(e).matches()) {
					Toast.makeText(FeedbackEntidad.this, R.string.old_txt_feedback_incompleto, Toast.LENGTH_SHORT).show();
					return;
				}
				// Disabled before the request starts, so repeated taps don't send the message
				// twice. Nothing here enables it again, so leaving the screen is left to
				// finishAsync.
				enviar.setEnabled(false);
				MyApplication app = (MyApplication) getApplication();
				new SetFeedbackEntidad(app.getParametros(), idEntidad, idItem, tipoContacto, n, e, c,
						FeedbackEntidad.this).execute();
			}
		});
	}

	@Override
	public void finishAsync() {
		// Runs when the async send ends; finish() returns to the previous screen.
		Toast.makeText(this, R.string.old_txt_feedback_enviado, Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Up closes the form without sending anything.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

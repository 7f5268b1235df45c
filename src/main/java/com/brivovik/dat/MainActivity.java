/*
 * Sets up the layout's toolbar as the action bar and hides the action bar's own title. The title
 * is then shown only by the views inside the layout.
 */
package com.brivovik.dat;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The older version's host screen: a toolbar holding the title (title_toolbar) and a small
 * progress wheel (progress_toolbar), above a container for the older version's tab pages
 * (tablero.MainTablero, viajes.MainViajesAgencias, scubaDiving.ScubaDiving), which look these
 * views up through getActivity().
 */
public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_main);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// getSupportActionBar can return null, so the title is hidden only when an action bar was
		// actually installed.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
	}
}

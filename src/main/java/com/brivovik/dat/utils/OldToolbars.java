/*
 * Shared toolbar setup for the older activities, so each of them shows its title in the layout's
 * own text view next to an up arrow.
 */
package com.brivovik.dat.utils;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brivovik.dat.R;

/**
 * The toolbar of the older screens: title in title_toolbar, an up arrow, no default title.
 */
public final class OldToolbars {

	private OldToolbars() {
	}

	public static void setUp(AppCompatActivity activity, CharSequence title) {
		// The layout must hold R.id.toolbar containing R.id.title_toolbar; otherwise findViewById
		// gives null and the next call throws.
		Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
		TextView titleToolbar = (TextView) toolbar.findViewById(R.id.title_toolbar);
		// Must come before getSupportActionBar(), which returns the action bar built from this
		// toolbar.
		activity.setSupportActionBar(toolbar);
		titleToolbar.setText(title);
		if (activity.getSupportActionBar() != null) {
			activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
			activity.getSupportActionBar().setHomeButtonEnabled(true);
			activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}
}

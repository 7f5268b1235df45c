/*
 * Activity that shows one web address in a WebView under the older toolbar and hides its progress
 * bar once a page finishes. Back goes through goBackWebView, which steps back in the page history
 * and reports whether it did; the up arrow instead closes the screen at once.
 */
package com.brivovik.dat.webview;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brivovik.dat.R;
import com.brivovik.dat.utils.VerSeguroBack;

/**
 * In-app web view: opens the address of the "enlace" extra. Links inside the page open in the
 * same view, and Back first steps back through the page history.
 */
public class VistaWeb extends AppCompatActivity implements VerSeguroBack {

	private WebView webView;
	private ProgressBar progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_vista_web);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView titleToolbar = (TextView) toolbar.findViewById(R.id.title_toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		String enlace = getIntent().getStringExtra("enlace");
		// The address itself becomes the toolbar title; an absent extra gives an empty title.
		titleToolbar.setText(enlace != null ? enlace : "");

		progress = (ProgressBar) findViewById(R.id.old_progress_vista_web);
		webView = (WebView) findViewById(R.id.old_vista_web);
		// JavaScript runs in every page loaded here, links followed inside the view included.
		webView.getSettings().setJavaScriptEnabled(true);
		// Setting any WebViewClient keeps link taps inside this view instead of handing them to
		// another app.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Fires for every finished page, later ones opened from links too; nothing here
				// makes the bar visible again.
				progress.setVisibility(View.GONE);
			}
		});
		if (enlace != null && !enlace.isEmpty()) {
			webView.loadUrl(enlace);
		} else {
			// With no address nothing loads, so onPageFinished never fires and the bar has to be
			// hidden here.
			progress.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean goBackWebView() {
		// webView is null before onCreate has set it; Back then falls through to the activity.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		if (!goBackWebView()) {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// finish() closes the screen directly, skipping the page history that Back walks
			// through.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

/*
 * Shows and hides a blocking loading overlay over an activity's content. The overlay is built on
 * the first show, kept in overlay and reused; later calls only raise and reveal it or hide it.
 */
package loading;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Loading overlay of an activity: a spinner over a dimmed layer that takes the touches while a
 * request runs. show() puts it over the activity's content, hide() takes it away.
 */
public final class LoadingViewHandler {
    private final Activity activity;
    private FrameLayout overlay;

    public LoadingViewHandler(Activity activity) {
        this.activity = activity;
    }

    public final void show() {
        if (this.overlay == null) {
            FrameLayout layer = new FrameLayout(this.activity);
            // Black at alpha 96 of 255, about 38% opacity, dims the screen without hiding it.
            layer.setBackgroundColor(Color.argb(96, 0, 0, 0));
            // A clickable, focusable layer consumes touches, so views beneath it cannot be pressed
            // while it shows.
            layer.setClickable(true);
            layer.setFocusable(true);
            ProgressBar spinner = new ProgressBar(this.activity);
            spinner.setIndeterminate(true);
            layer.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // The layer is added to the activity's content view, so it covers the layout set with
            // setContentView.
            ViewGroup content = this.activity.findViewById(android.R.id.content);
            content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.overlay = layer;
        }
        // Raised on every show, so views added to the content after the first show do not cover
        // it.
        this.overlay.bringToFront();
        this.overlay.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        // Before any show there is no overlay, and hide does nothing.
        if (this.overlay != null) {
            this.overlay.setVisibility(View.GONE);
        }
    }

    /**
     * showLoading, hideLoading and makeGone only forward to show and hide.
     */
    public final void showLoading() {
        show();
    }

    public final void hideLoading() {
        hide();
    }

    public final void makeGone() {
        hide();
    }
}

/*
 * Inflates the alert layout and keeps its root and its two child views in final fields.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivovik.dat.R;

/** Binding of places_alert_layout: the new-POI explanation dialog (a text and a skip button). */
public final class AlertLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView alert;
    public final Button buttonSkip;

    public AlertLayoutBinding(LinearLayout root, TextView alert, Button buttonSkip) {
        this.root = root;
        this.alert = alert;
        this.buttonSkip = buttonSkip;
    }

    /**
     * When attachToParent is true and parent is non-null, LayoutInflater returns the parent rather
     * than the new layout. The LinearLayout cast then only holds if the parent is itself a
     * LinearLayout.
     */
    public static AlertLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.places_alert_layout, parent, attachToParent);
        // findViewById returns null for an id the layout lacks, so alert or buttonSkip can be null
        // if the layout changes.
        return new AlertLayoutBinding((LinearLayout) view, view.findViewById(R.id.places_alert_text),
                view.findViewById(R.id.places_alert_skip));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

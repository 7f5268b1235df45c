/*
 * Inflates the single-view loader row and exposes its RelativeLayout root; the row has no child
 * views to bind.
 */
package com.brivovik.dat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.brivovik.dat.R;

/** Binding of places_loader_row: a spinner row at the end of a list. */
public final class PlacesLoaderRowBinding implements ViewBinding {
    public final RelativeLayout root;

    public PlacesLoaderRowBinding(RelativeLayout root) {
        this.root = root;
    }

    public static PlacesLoaderRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching, so the caller adds the row to parent; the root must be a
        // RelativeLayout or the cast throws.
        return new PlacesLoaderRowBinding((RelativeLayout) inflater.inflate(R.layout.places_loader_row, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

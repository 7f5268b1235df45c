/*
 * Binding shared by two kinds of layout. bind builds the loading row from core_loader_row, while
 * the public constructor wraps a one-button sheet; button and holder repeat view and root.
 */
package app.session;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;

/** Binding of the lists' loading row (layout core_loader_row): a spinner centred in the row. */
public final class LoaderRowBinding implements ViewBinding {
    /** The row (a RelativeLayout for the loading row; the sheet's root for the one-button sheets). */
    public final ViewGroup root;
    /**
     * This is null for a sheet built with the public constructor; only bind sets it.
     */
    public final ProgressBar progress;
    /** The one view the one-button sheets (HintFragment, ActionFragment) bind; the spinner in the loading row. */
    public final View view;
    public final View button;
    public final View holder;

    /**
     * For the loading row, view and button both point at the spinner and holder points at the row.
     */
    private LoaderRowBinding(RelativeLayout root, ProgressBar progress) {
        this.root = root;
        this.progress = progress;
        this.view = progress;
        this.button = progress;
        this.holder = root;
    }

    /** A one-button sheet's binding: its root and its button (btnRetry / detailMessage). */
    public LoaderRowBinding(ViewGroup root, View view) {
        this.root = root;
        this.progress = null;
        this.view = view;
        this.button = view;
        this.holder = root;
    }

    @Override
    public ViewGroup getRoot() {
        return this.root;
    }

    public static LoaderRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.core_loader_row, parent, false));
    }

    public static LoaderRowBinding bind(View view) {
        // This throws with the id's name if the spinner is missing, and the root must be a
        // RelativeLayout or the cast below fails.
        ProgressBar progress = ViewBindings.findChildViewById(view, R.id.core_loader_progress);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: core_loader_progress");
        }
        return new LoaderRowBinding((RelativeLayout) view, progress);
    }
}

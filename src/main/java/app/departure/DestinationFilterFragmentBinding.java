/*
 * Holds the root and the four views of the destination filter screen so the fragment can reach
 * them without lookups. There is no inflate or bind here, so whoever creates it must pass views
 * that were already found.
 */
package app.departure;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of destination_filter_fragment: the checkbox column, its progress bar, the confirm
 * button and the toolbar.
 */
public final class DestinationFilterFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout layout;
    public final ProgressBar progressBar;
    public final Button button;
    public final Toolbar toolbar;

    public DestinationFilterFragmentBinding(LinearLayout rootView, LinearLayout layout, ProgressBar progressBar, Button button, Toolbar toolbar) {
        this.rootView = rootView;
        this.layout = layout;
        this.progressBar = progressBar;
        this.button = button;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

/*
 * Keeps the root and the single list view of a places list page. The two-argument constructor
 * stores both, while the empty one leaves them null for the owner to assign before getRoot is
 * used.
 */
package views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.place.ui.PlacesListFragment.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class FragmentPlacesListBinding implements ViewBinding {

    public View root;

    public FragmentPlacesListBinding() {
    }

    // places list page (app.place.ui.PlacesListFragment, layout 0x7f0c00db places_list)
    public androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Stores both arguments as given, without null checks.
     */
    public FragmentPlacesListBinding(android.widget.RelativeLayout root, androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}

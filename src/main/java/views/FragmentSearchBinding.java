/*
 * Serves two screens with one set of fields. One is a trip destination detail, whose fields are
 * assigned by its owner. The other is a places search tab, which the static inflate method builds
 * from a layout and fills by id. Fields of the screen not in use stay null, and the toolbar field
 * is shared by both. getContainer returns the loading container under a second name.
 */
package views;

import com.brivovik.dat.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.departure.TripDetailFragment, app.place.ui.PlacesUpdateTask, app.place.ui.DeferredTask, app.place.ui.PlacesFragment, app.review.CollapsingToolbarListener.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class FragmentSearchBinding implements ViewBinding {

    public View root;
    // trips destination detail (app.departure.TripDetailFragment)
    public com.google.android.material.appbar.AppBarLayout appBar;
    public android.widget.ImageView heroImage;
    public android.widget.TextView descriptionText;
    public android.widget.TextView titleText;
    public androidx.recyclerview.widget.RecyclerView imagesRecycler;
    public androidx.cardview.widget.CardView mapCard;
    public androidx.appcompat.widget.Toolbar toolbar;
    public android.widget.TextView infoText;
    public android.widget.LinearLayout whatsappButton;
    public android.widget.TextView whatsappText;
    // places tab (app.place.ui.PlacesFragment; layout places_search; toolbar above is shared)
    public android.widget.TextView toolbarTitle;
    public android.widget.SearchView searchView;
    public com.google.android.material.tabs.TabLayout tabLayout;
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public android.view.View listPanel;
    public androidx.viewpager2.widget.ViewPager2 viewPager;
    public android.view.View mapPanel;
    public android.view.View loadingContainer;
    public androidx.cardview.widget.CardView actionCard;

    /**
     * Inflates the places layout, then finds each places view with findViewById. findViewById
     * returns null for an id that is not in the layout instead of throwing, so a missing view
     * surfaces only when a caller uses the null field. The destination detail fields are never
     * filled here.
     */
    public static FragmentSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed straight to the inflater. When it is true and parent is not
        // null, inflate returns the parent rather than the layout's own root, so root would then
        // hold the parent.
        View view = inflater.inflate(com.brivovik.dat.R.layout.places_search, parent, attachToParent);
        FragmentSearchBinding binding = new FragmentSearchBinding();
        binding.root = view;
        binding.toolbar = view.findViewById(com.brivovik.dat.R.id.places_toolbar);
        binding.toolbarTitle = view.findViewById(com.brivovik.dat.R.id.places_toolbar_title);
        binding.searchView = view.findViewById(com.brivovik.dat.R.id.places_search_view);
        binding.tabLayout = view.findViewById(com.brivovik.dat.R.id.places_tab_layout);
        binding.swipeRefresh = view.findViewById(com.brivovik.dat.R.id.places_swipe_refresh);
        binding.listPanel = view.findViewById(com.brivovik.dat.R.id.places_list_panel);
        binding.viewPager = view.findViewById(com.brivovik.dat.R.id.places_view_pager);
        binding.mapPanel = view.findViewById(com.brivovik.dat.R.id.places_map_panel);
        binding.loadingContainer = view.findViewById(com.brivovik.dat.R.id.places_loading_container);
        binding.actionCard = view.findViewById(com.brivovik.dat.R.id.places_action_card);
        return binding;
    }

    public FragmentSearchBinding() {
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** The places screen's row of loader icons the loading animation tints (AnimatorUpdateListener reads it as container). */
    public android.view.View getContainer() {
        // Returns the same object as the loadingContainer field, so it is null until inflate or
        // the owner sets that field.
        return loadingContainer;
    }
}

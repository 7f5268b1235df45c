/*
 * Holds the views of one inflated layout so screens can reach them without repeated lookups;
 * getRoot returns the root passed to whichever constructor ran. Only activity_main is inflated and
 * checked here, through inflate and bind; the other constructors take views their callers already
 * found. Several fields alias one view under a second name, and since they are separate fields,
 * reassigning one later does not update its alias.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;
import com.brivovik.dat.common.NavigationMenu;

/**
 * View binding shared by three layouts: the main screen (activity_main: container, menu, divider,
 * version), the report form (fragment_place_info) and the departure list (kind 4). Fields that a
 * layout does not have stay null.
 */
public final class InfoBinding implements ViewBinding {
    /**
     * rootView is the only final field and every constructor sets it.
     */
    public final View rootView;

    // activity_main
    public ViewGroup container;
    public NavigationMenu menu;
    public NavigationMenu navigationMenu;
    public View divider;
    public View overlay;
    public TextView version;

    // fragment_place_info (ReportFragment)
    public EditText inputText;
    /** The same view under the name app.clicks.ClickDispatcher reads. */
    public EditText input;
    public Button sendButton;
    public Toolbar toolbar;
    public TextView headerTitleText;

    // info page of the insurance tab (app.click.InfoFragment, kind 6): four texts and the toolbar
    public View first;
    public View second;
    public View third;
    public View fourth;
    public View fifth;

    // departure list
    public LinearLayout loaderLayout;
    public TextView emptyText;
    public LinearLayout headerLayout;
    public RecyclerView recycler;
    public SwipeRefreshLayout swipeLayout;
    /**
     * kind stays 0 for the activity_main and report-form constructors, which never set it.
     */
    public int kind;

    /**
     * Private and reached only through bind, so an activity_main binding always has all four views
     * non-null; menu and divider are also stored as navigationMenu and overlay.
     */
    private InfoBinding(View rootView, ViewGroup container, NavigationMenu menu, View divider, TextView version) {
        this.rootView = rootView;
        this.container = container;
        this.menu = menu;
        this.navigationMenu = menu;
        this.divider = divider;
        this.overlay = divider;
        this.version = version;
    }

    public InfoBinding(LinearLayout rootView, EditText inputText, LinearLayout container, Button sendButton, Toolbar toolbar, TextView headerTitleText) {
        this.rootView = rootView;
        this.inputText = inputText;
        this.input = inputText;
        this.container = container;
        this.sendButton = sendButton;
        this.toolbar = toolbar;
        this.headerTitleText = headerTitleText;
    }

    /**
     * Besides its own fields it fills the alias names: swipeRefresh and departuresList point to
     * swipeLayout and recycler, container and favoritesContainer to loaderLayout, and
     * listContainer to headerLayout.
     */
    public InfoBinding(RelativeLayout rootView, LinearLayout loaderLayout, TextView emptyText, LinearLayout headerLayout, RecyclerView recycler, SwipeRefreshLayout swipeLayout, int kind) {
        this.rootView = rootView;
        this.loaderLayout = loaderLayout;
        this.emptyText = emptyText;
        this.headerLayout = headerLayout;
        this.recycler = recycler;
        this.swipeLayout = swipeLayout;
        this.kind = kind;
        this.swipeRefresh = swipeLayout;
        this.departuresList = recycler;
        this.container = loaderLayout;
        this.favoritesContainer = loaderLayout;
        this.listContainer = headerLayout;
    }

    // departure list (market): the names DepartureListener and AnimatorUpdateListener kind 10 use
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView departuresList;
    // the same two rows under the names app.adapter.FragmentResultHandler (kind 9) uses
    public LinearLayout favoritesContainer;
    public LinearLayout listContainer;

    /**
     * The Toolbar is stored in fifth, which is typed View, so callers must cast it back to
     * Toolbar.
     */
    public InfoBinding(LinearLayout rootView, TextView first, TextView second, TextView third, TextView fourth, Toolbar fifth, int kind) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static InfoBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false gives the root no layout params from
        // a parent; bind then checks the required children.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static InfoBinding bind(View view) {
        // The four required children are looked up in order and the lookup stops at the first
        // missing one. id always holds the last id tried, so the exception names the absent view.
        // For example, if container and menu exist but divider does not, the message names
        // R.id.divider.
        int id = R.id.container;
        ViewGroup container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = R.id.menu;
            NavigationMenu menu = ViewBindings.findChildViewById(view, id);
            if (menu != null) {
                id = R.id.divider;
                View divider = ViewBindings.findChildViewById(view, id);
                if (divider != null) {
                    id = R.id.version;
                    TextView version = ViewBindings.findChildViewById(view, id);
                    if (version != null) {
                        return new InfoBinding(view, container, menu, divider, version);
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}

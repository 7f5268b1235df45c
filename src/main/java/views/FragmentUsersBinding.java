/*
 * Holds the views of a searchable, pull-to-refresh list screen so that each screen owning it can
 * reach them under the field name it reads. Only the six-argument constructor fills fields. It
 * stores each view once under its own name and then assigns the same reference to every alias, so
 * list, recyclerView and rvCities are one RecyclerView, and the same holds for the search field,
 * the status layout and the refresh layout. The no-argument constructor leaves every field null,
 * and getRoot returns null until a caller assigns root.
 */
package views;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.place.ui.CountryListener, app.clicks.CityListener, app.clicks.ProvinceListener.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class FragmentUsersBinding implements ViewBinding {

    /**
     * Typed as a plain View so that either constructor can leave or fill it; the six-argument
     * constructor stores a CoordinatorLayout here.
     */
    public View root;
    public RecyclerView recyclerView;
    public SearchView searchView;
    public RelativeLayout searchLayout;
    public SwipeRefreshLayout swipeRefresh;
    // social_a: names CityListener and ProvinceListener read, set by the constructor below
    public RecyclerView rvCities;
    public SearchView search;
    public RelativeLayout statusLayout;
    public SwipeRefreshLayout refreshLayout;

    public FragmentUsersBinding() {
    }

    // searchable paged list (CountryListener, CityListener, ProvinceListener): all three call this ctor
    public androidx.recyclerview.widget.RecyclerView list;
    public android.widget.SearchView searchField;
    public android.widget.RelativeLayout searchPageView;
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public androidx.appcompat.widget.Toolbar toolbar;

    public FragmentUsersBinding(androidx.coordinatorlayout.widget.CoordinatorLayout root,
                                androidx.recyclerview.widget.RecyclerView list, android.widget.SearchView searchField,
                                android.widget.RelativeLayout searchPageView,
                                androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout,
                                androidx.appcompat.widget.Toolbar toolbar) {
        this.root = root;
        this.list = list;
        this.searchField = searchField;
        this.searchPageView = searchPageView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        // These are reference assignments, so a listener set through rvCities is seen through list
        // and recyclerView as well; assigning one alias later does not update the others.
        this.recyclerView = list;
        this.rvCities = list;
        this.searchView = searchField;
        this.search = searchField;
        this.searchLayout = searchPageView;
        this.statusLayout = searchPageView;
        this.swipeRefresh = swipeRefreshLayout;
        this.refreshLayout = swipeRefreshLayout;
    }

    /**
     * Satisfies ViewBinding by returning root as is, which is null after the no-argument
     * constructor.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}

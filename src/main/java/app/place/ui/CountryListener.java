/*
 * Screen that lists countries page by page, with a search field, pull-to-refresh and scroll-driven
 * paging. onCreateView builds the binding from the inflated layout, and onViewCreated wires the
 * listeners, creates the adapter and starts the first load. loadCountries cancels any request
 * still held, builds a getCountries URL with the current page and optional search text, and queues
 * it with CountriesResponseCallback as both listeners. That callback writes the adapter's items
 * and loader flag, increments page and calls onLoadFinished, which clears loading. The binding
 * must exist before onViewCreated, and the adapter must exist before the first load.
 */
package app.place.ui;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.MultiTypeAdapter2;
import app.adapter.PostsScrollListener;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;
import app.productfilter.SearchQueryListener;
import views.FragmentUsersBinding;

import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import config.ApiConfig;
import general.RecommendedVersion;
import kotlin.NoWhenBranchMatchedException;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;

import java.util.ArrayList;

public final class CountryListener extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in onViewCreated; CountriesResponseCallback replaces or extends its items and sets
     * showLoader.
     */
    public MultiTypeAdapter2 adapter;
    /**
     * Set only in onCreateView; each read below checks it and throws if the view was never built.
     */
    public FragmentUsersBinding binding;
    /**
     * The last queued request, kept so that the next load can cancel it first.
     */
    public ApiRequest currentRequest;
    /**
     * Starts true, so a pull-to-refresh is ignored until the first response arrives. Each load
     * sets it again, and only onLoadFinished clears it.
     */
    public boolean loading;
    /**
     * One-based number of the next page to request; the response callback increments it after each
     * successful page.
     */
    public int page;

    public CountryListener() {
        this.loading = true;
        this.page = 1;
    }

    @Override
    public final void onRefresh() {
        // Resetting page to 1 makes the callback replace the list instead of appending to it.
        if (!this.loading) {
            this.page = 1;
            this.loadCountries();
        }
    }

    public final void loadCountries() {
        Context context = getContext();
        // Without an attached context nothing is sent, and loading keeps its current value.
        if (context != null) {
            this.loading = true;
            ApiRequest apiRequest = this.currentRequest;
            if (apiRequest != null) {
                // An earlier request that is still held is cancelled before the new one is built.
                apiRequest.cancel();
            }
            int page = this.page;
            FragmentUsersBinding binding = this.binding;
            String query = null;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Search text is sent only from three characters on: ab loads unfiltered, while spa
            // adds text=spa.
            if (binding.searchField.getQuery().toString().length() >= 3) {
                FragmentUsersBinding binding1 = this.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                query = binding1.searchField.getQuery().toString();
            }

            // Two separate callback objects of the same class serve as the success and error
            // listeners, and both act on this fragment.
            CountriesResponseCallback listener = new CountriesResponseCallback(this);
            CountriesResponseCallback errorListener = new CountriesResponseCallback(this);
            RecommendedVersion endpoint = RecommendedVersion.GET_COUNTRIES;
            // The URL is made of the ApiConfig scheme and authority, its path segments, then api,
            // v1 and the action, followed by page and optional text. For page 2 and query spain it
            // ends in api/v1/getCountries?page=2&text=spain.
            Uri.Builder builder = new Uri.Builder();
            builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
            String[] pathSegments = ApiConfig.pathSegments;
            for (String segment : pathSegments) {
                builder.appendPath(segment);
            }
            builder.appendPath("api");
            builder.appendPath("v1");
            String action;
            // With the endpoint fixed to GET_COUNTRIES just above, the action segment is
            // getCountries.
            switch (endpoint) {
                case GET_COUNTRIES:
                    action = "getCountries";
                    break;
                case GET_PROVINCES:
                    action = "getProvinces";
                    break;
                case GET_CITIES:
                    action = "getCities";
                    break;
                case GET_RECOMMENDED_VERSION:
                    action = "getRecommendedVersion";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            builder.appendPath(action);
            builder.appendQueryParameter("page", String.valueOf(page));
            if (query != null) {
                builder.appendQueryParameter("text", query);
            }
            String url = builder.build().toString();
            ApiRequest request = new ApiRequest(context, 0, false, url, null, listener, errorListener);
            ((ApiRequestQueue) ApiRequestQueue.instanceHolder.getInstance(context)).add(request);
            // Stored so that the next loadCountries call can cancel it.
            this.currentRequest = request;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onOptionsItemSelected to receive the toolbar's home item.
        this.setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        DimensionUtils.checkMenuParameters(menu, "menu", menuInflater, "inflater");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(2131492923, viewGroup, false);
        // viewId tracks the view being checked, so the exception names the first missing one.
        // appBarLayout, collapsingToolbar and toolbar_title must exist even though the binding
        // does not keep them.
        int viewId = R.id.appbarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.appbarLayout);
        if (appBarLayout != null) {
            viewId = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, R.id.collapsingToolbar);
            if (collapsingToolbar != null) {
                viewId = R.id.list;
                RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.list);
                if (recyclerview != null) {
                    viewId = R.id.searchField;
                    SearchView searchField = (SearchView) ViewBindings.findChildViewById(inflate, R.id.searchField);
                    if (searchField != null) {
                        viewId = R.id.searchPageView;
                        RelativeLayout searchPageView = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.searchPageView);
                        if (searchPageView != null) {
                            viewId = R.id.swipeRefreshLayout;
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.swipeRefreshLayout);
                            if (swipeRefreshLayout != null) {
                                viewId = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                if (toolbar != null) {
                                    viewId = R.id.toolbar_title;
                                    TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(inflate, R.id.toolbar_title);
                                    if (toolbarTitle != null) {
                                        CoordinatorLayout view = (CoordinatorLayout) inflate;
                                        binding = new FragmentUsersBinding(view, recyclerview, searchField, searchPageView, swipeRefreshLayout, toolbar);
                                        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
                                        return view;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Home pops back through MainActivity; the event counts as handled even when the host is
        // some other activity.
        if (menuItem.getItemId() == android.R.id.home) {
            FragmentActivity host = this.getHostActivity();
            MainActivity activity = host instanceof MainActivity ? ((MainActivity) host) : null;
            if (activity != null) {
                activity.popToCurrentTag();
            }

            return true;
        }

        return false;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity host = this.getHostActivity();
        // The toolbar is set up only when the host is an AppCompatActivity; other hosts skip this.
        AppCompatActivity toolbarHost = host instanceof AppCompatActivity ? (AppCompatActivity) host : null;
        if (toolbarHost != null) {
            FragmentUsersBinding usersBinding = this.binding;
            if (usersBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            DimensionUtils.setupToolbar(toolbarHost, usersBinding.toolbar, true);
        }

        Context context = getContext();
        // Listener wiring, the adapter and the first load all depend on an attached context;
        // without one, none of them happen.
        if (context != null) {
            FragmentUsersBinding usersBinding = this.binding;
            if (usersBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            usersBinding.searchField.setOnQueryTextListener(new SearchQueryListener(1, this));
            usersBinding = this.binding;
            if (usersBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // This fragment's onRefresh handles the pull gesture.
            usersBinding.swipeRefreshLayout.setOnRefreshListener(this);
            usersBinding = this.binding;
            if (usersBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            int[] colors = new int[]{context.getColor(2131034915), context.getColor(2131034930)};
            // The returned LinearLayoutManager is used both by the list and by the paging scroll
            // listener below.
            LinearLayoutManager manager = DimensionUtils.setupRefreshLayout(usersBinding.swipeRefreshLayout, colors, 1);
            // The adapter starts empty and must exist before loadCountries, because the response
            // callback writes into it.
            this.adapter = new MultiTypeAdapter2(context, new ArrayList(), this);
            usersBinding = this.binding;
            if (usersBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            usersBinding.list.setLayoutManager(manager);
            usersBinding = this.binding;
            if (usersBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                MultiTypeAdapter2 currentAdapter = this.adapter;
                if (currentAdapter != null) {
                    usersBinding.list.setAdapter(currentAdapter);
                    PostsScrollListener scrollListener = new PostsScrollListener(this, manager, 6);
                    usersBinding = this.binding;
                    if (usersBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    usersBinding.list.addOnScrollListener(scrollListener);
                    // The first request uses the current page, which is 1 on a fresh fragment.
                    this.loadCountries();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            }
        }

        FragmentActivity currentHost = this.getHostActivity();
        MainActivity activity = currentHost instanceof MainActivity ? (MainActivity) currentHost : null;
        if (activity != null) {
            // The host's loading indicator is shown here and hidden again in onLoadFinished.
            activity.showLoading();
        }
    }

    /**
     * Called by CountriesResponseCallback after both success and error. It hides the host's
     * loading indicator, makes the search area visible, stops the refresh spinner and clears
     * loading, so a pull-to-refresh is accepted again.
     */
    public final void onLoadFinished() {
        FragmentActivity host = this.getHostActivity();
        MainActivity activity = host instanceof MainActivity ? (MainActivity) host : null;
        if (activity != null) {
            activity.hideLoading();
        }

        FragmentUsersBinding usersBinding = this.binding;
        if (usersBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        usersBinding.searchPageView.setVisibility(View.VISIBLE);
        usersBinding = this.binding;
        if (usersBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        usersBinding.swipeRefreshLayout.setRefreshing(false);
        this.loading = false;
    }
}

/*
 * Shows a paged, searchable list of cities for one province, whose id arrives in the fragment
 * arguments. onViewCreated wires the views, adapter and listeners, then starts the first
 * loadCities. Each load builds a getCities URL from the current page, the province id and the
 * search text, and queues it with CityListCallback listeners; that callback fills the adapter,
 * moves page forward and calls refreshUi. The loading flag is set by loadCities and cleared only
 * by refreshUi, and onRefresh is ignored while it is set. Back navigation and loading indicators
 * go to the host, which may be a MainActivity or an ActivateUserActivity.
 */
package app.clicks;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentActivity;

import app.adapter.MultiTypeAdapter2;
import app.adapter.PostsScrollListener;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import app.productfilter.SearchQueryListener;
import app.startup.IllegalPlaceTypeException;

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

import general.RecommendedVersion;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brivovik.dat.login.ActivateUserActivity;
import com.brivovik.dat.main.MainActivity;

import config.ApiConfig;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.network.ApiRequest;
import app.network.ApiRequestQueue;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import views.FragmentUsersBinding;

public final class CityListener extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in onViewCreated. CityListCallback reads and fills it, so it must exist before any
     * response arrives.
     */
    public MultiTypeAdapter2 adapter;
    /**
     * Set in onCreateView. Every access checks it and throws if onCreateView has not run yet.
     */
    public FragmentUsersBinding binding;
    /**
     * Starts true, so a pull-to-refresh before the first response arrives is ignored.
     */
    public boolean loading = true;
    /**
     * The page to request next. A value of 1 makes the response replace the list; larger values
     * add to its end.
     */
    public int page = 1;
    public long provinceId;
    /**
     * The last queued request, kept so loadCities can cancel it before sending another.
     */
    public ApiRequest request;

    /**
     * Ends a load, after success or error. It hides the host's loading indicator, shows the status
     * layout, stops the swipe spinner and clears loading so onRefresh works again.
     */
    public final void refreshUi() {
        FragmentActivity hostActivity = getHostActivity();
        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        // A MainActivity host skips the ActivateUserActivity branch. Any other host type gets no
        // hideLoading call at all.
        if (mainActivity != null) {
            FragmentActivity hostActivity2 = getHostActivity();
            mainActivity = hostActivity2 instanceof MainActivity ? (MainActivity) hostActivity2 : null;
            if (mainActivity != null) {
                mainActivity.hideLoading();
            }
        } else {
            FragmentActivity hostActivity3 = getHostActivity();
            ActivateUserActivity activateUserActivity = hostActivity3 instanceof ActivateUserActivity ? (ActivateUserActivity) hostActivity3 : null;
            if (activateUserActivity != null) {
                FragmentActivity hostActivity4 = getHostActivity();
                ActivateUserActivity activateUserActivity2 = hostActivity4 instanceof ActivateUserActivity ? (ActivateUserActivity) hostActivity4 : null;
                if (activateUserActivity2 != null) {
                    activateUserActivity2.hideLoading();
                }
            }
        }
        FragmentUsersBinding fragmentUsersBinding = this.binding;
        if (fragmentUsersBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // 0 is View.VISIBLE.
        fragmentUsersBinding.statusLayout.setVisibility(0);
        FragmentUsersBinding fragmentUsersBinding2 = this.binding;
        if (fragmentUsersBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentUsersBinding2.swipeRefresh.setRefreshing(false);
        this.loading = false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needed for onOptionsItemSelected to receive the toolbar home button.
        setHasOptionsMenu(true);
        // Without the argument the id defaults to 0, and that value is still sent as province_id.
        this.provinceId = requireArguments().getLong("INTENT_PROVINCE_ID", 0L);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Adds no menu items; only the arguments are checked.
        DimensionUtils.checkParametersNotNull(menu, "menu", menuInflater, "inflater");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Each required child is looked up in turn, and i keeps the id of the last lookup. That
        // way the exception below names the first view that is missing.
        View viewInflate = layoutInflater.inflate(2131492912, viewGroup, false);
        int i = com.brivovik.dat.R.id.appBar;
        if (((AppBarLayout) ViewBindings.findChildViewById(viewInflate, i)) != null) {
            i = com.brivovik.dat.R.id.collapsingToolbar;
            if (((CollapsingToolbarLayout) ViewBindings.findChildViewById(viewInflate, i)) != null) {
                i = com.brivovik.dat.R.id.rvCities;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, i);
                if (recyclerView != null) {
                    i = com.brivovik.dat.R.id.searchView;
                    SearchView searchView = (SearchView) ViewBindings.findChildViewById(viewInflate, i);
                    if (searchView != null) {
                        i = com.brivovik.dat.R.id.statusLayout;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(viewInflate, i);
                        if (relativeLayout != null) {
                            i = com.brivovik.dat.R.id.swipeRefresh;
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(viewInflate, i);
                            if (swipeRefreshLayout != null) {
                                i = com.brivovik.dat.R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(viewInflate, i);
                                if (toolbar != null) {
                                    i = com.brivovik.dat.R.id.txtTitle;
                                    if (((TextView) ViewBindings.findChildViewById(viewInflate, i)) != null) {
                                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) viewInflate;
                                        // The app bar, collapsing toolbar and title are only
                                        // checked for presence. The binding keeps the list, search
                                        // view, status layout, swipe layout and toolbar.
                                        this.binding = new FragmentUsersBinding(coordinatorLayout, recyclerView, searchView, relativeLayout, swipeRefreshLayout, toolbar);
                                        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "getRoot(...)");
                                        return coordinatorLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id held in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only the home button is handled. It returns true even when the host is neither activity
        // type, and false lets other items pass on.
        if (menuItem.getItemId() == android.R.id.home) {
            FragmentActivity hostActivity = getHostActivity();
            MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
            if (mainActivity != null) {
                FragmentActivity hostActivity2 = getHostActivity();
                mainActivity = hostActivity2 instanceof MainActivity ? (MainActivity) hostActivity2 : null;
                if (mainActivity != null) {
                    mainActivity.popToCurrentTag();
                }
            } else {
                FragmentActivity hostActivity3 = getHostActivity();
                ActivateUserActivity activateUserActivity = hostActivity3 instanceof ActivateUserActivity ? (ActivateUserActivity) hostActivity3 : null;
                if (activateUserActivity != null) {
                    FragmentActivity hostActivity4 = getHostActivity();
                    ActivateUserActivity activateUserActivity2 = hostActivity4 instanceof ActivateUserActivity ? (ActivateUserActivity) hostActivity4 : null;
                    if (activateUserActivity2 != null) {
                        // An ActivateUserActivity host pops its fragment back stack instead of a
                        // tag.
                        FragmentManager fragmentManager = activateUserActivity2.getSupportFragmentManager();
                        fragmentManager.getClass();
                        fragmentManager.popBackStack();
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity hostActivity = getHostActivity();
        AppCompatActivity toolbarHost = hostActivity instanceof AppCompatActivity ? (AppCompatActivity) hostActivity : null;
        if (toolbarHost != null) {
            FragmentUsersBinding fragmentUsersBinding = this.binding;
            if (fragmentUsersBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            DimensionUtils.setupToolbar(toolbarHost, fragmentUsersBinding.toolbar, true);
        }
        Context context = getContext();
        // Without a context, no listeners, adapter or first load are set up, and the adapter stays
        // unset.
        if (context != null) {
            FragmentUsersBinding fragmentUsersBinding2 = this.binding;
            if (fragmentUsersBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            fragmentUsersBinding2.searchView.setOnQueryTextListener(new SearchQueryListener(6, this));
            FragmentUsersBinding fragmentUsersBinding3 = this.binding;
            if (fragmentUsersBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            fragmentUsersBinding3.swipeRefresh.setOnRefreshListener(this);
            FragmentUsersBinding fragmentUsersBinding4 = this.binding;
            if (fragmentUsersBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // setupSwipeRefresh gets two colour values and returns the layout manager that the
            // list and the scroll listener below share.
            LinearLayoutManager layoutManager = DimensionUtils.setupSwipeRefresh(fragmentUsersBinding4.swipeRefresh, new int[]{context.getColor(2131034915), context.getColor(2131034930)}, 1);
            // The adapter starts empty; the first page replaces its items.
            this.adapter = new MultiTypeAdapter2(context, new ArrayList(), this);
            FragmentUsersBinding fragmentUsersBinding5 = this.binding;
            if (fragmentUsersBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            fragmentUsersBinding5.rvCities.setLayoutManager(layoutManager);
            FragmentUsersBinding fragmentUsersBinding6 = this.binding;
            if (fragmentUsersBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MultiTypeAdapter2 multiTypeAdapter = this.adapter;
            if (multiTypeAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            fragmentUsersBinding6.rvCities.setAdapter(multiTypeAdapter);
            PostsScrollListener postsScrollListener = new PostsScrollListener(this, layoutManager, 13);
            FragmentUsersBinding fragmentUsersBinding7 = this.binding;
            if (fragmentUsersBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            fragmentUsersBinding7.rvCities.addOnScrollListener(postsScrollListener);
            // The first load runs with page 1 and whatever query the search view holds.
            loadCities();
        }
        FragmentActivity hostActivity2 = getHostActivity();
        MainActivity mainActivity = hostActivity2 instanceof MainActivity ? (MainActivity) hostActivity2 : null;
        // The host's loading indicator is shown for a MainActivity and hidden for an
        // ActivateUserActivity. refreshUi hides it when the load ends.
        if (mainActivity != null) {
            FragmentActivity hostActivity3 = getHostActivity();
            mainActivity = hostActivity3 instanceof MainActivity ? (MainActivity) hostActivity3 : null;
            if (mainActivity != null) {
                mainActivity.showLoading();
                return;
            }
            return;
        }
        FragmentActivity hostActivity4 = getHostActivity();
        ActivateUserActivity activateUserActivity = hostActivity4 instanceof ActivateUserActivity ? (ActivateUserActivity) hostActivity4 : null;
        if (activateUserActivity != null) {
            FragmentActivity hostActivity5 = getHostActivity();
            ActivateUserActivity activateUserActivity2 = hostActivity5 instanceof ActivateUserActivity ? (ActivateUserActivity) hostActivity5 : null;
            if (activateUserActivity2 != null) {
                activateUserActivity2.hideLoading();
            }
        }
    }

    @Override // swiperefresh.RefreshListener
    public final void onRefresh() {
        // A load already in progress takes priority, so the refresh gesture is dropped; refreshUi
        // stops its spinner when that load ends.
        if (this.loading) {
            return;
        }
        // Back to page 1, so the response replaces the list instead of adding to it.
        this.page = 1;
        loadCities();
    }

    public final void loadCities() {
        Context context = getContext();
        // Without a context nothing is sent and loading keeps its old value.
        if (context != null) {
            this.loading = true;
            ApiRequest previousRequest = this.request;
            // Only the latest request is kept: a new load cancels one still in flight, such as a
            // page load overtaken by a refresh.
            if (previousRequest != null) {
                previousRequest.cancel();
            }
            int currentPage = this.page;
            long currentProvinceId = this.provinceId;
            FragmentUsersBinding fragmentUsersBinding = this.binding;
            if (fragmentUsersBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The search text is only sent once it has at least 3 characters
            String string = fragmentUsersBinding.searchView.getQuery().toString().length() >= 3 ? fragmentUsersBinding.searchView.getQuery().toString() : null;
            // Two callbacks bound to this fragment are passed to ApiRequest. Each one implements
            // both the success listener and the error listener.
            CityListCallback cityListCallback = new CityListCallback(this);
            CityListCallback cityListCallback2 = new CityListCallback(this);
            RecommendedVersion endpoint = RecommendedVersion.GET_CITIES;
            Intrinsics.checkNotNullParameter(endpoint, "e");
            Uri.Builder builder = new Uri.Builder();
            Uri.Builder uriBuilder = builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
            // Path segments come from ApiConfig first, then api, v1 and the endpoint name.
            for (String segment : ApiConfig.basePath) {
                uriBuilder.appendPath(segment);
            }
            uriBuilder.appendPath("api");
            uriBuilder.appendPath("v1");
            String path;
            // Only GET_CITIES reaches this switch here, giving getCities. Any endpoint value not
            // listed throws IllegalPlaceTypeException.
            switch (endpoint) {
                case GET_COUNTRIES:
                    path = "getCountries";
                    break;
                case GET_PROVINCES:
                    path = "getProvinces";
                    break;
                case GET_CITIES:
                    path = "getCities";
                    break;
                case GET_RECOMMENDED_VERSION:
                    path = "getRecommendedVersion";
                    break;
                default:
                    throw new IllegalPlaceTypeException();
            }
            uriBuilder.appendPath(path);
            // Example: page 2, province 7 and search text Ber give
            // .../api/v1/getCities?page=2&province_id=7&text=Ber.
            uriBuilder.appendQueryParameter("page", String.valueOf(currentPage));
            uriBuilder.appendQueryParameter("province_id", String.valueOf(currentProvinceId));
            if (string != null) {
                uriBuilder.appendQueryParameter("text", string);
            }
            String string2 = uriBuilder.build().toString();
            Intrinsics.checkNotNullExpressionValue(string2, "toString(...)");
            ApiRequest apiRequest = new ApiRequest(context, 0, false, string2, null, cityListCallback, cityListCallback2);
            ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(apiRequest);
            // Stored after queueing so the next loadCities can cancel it.
            this.request = apiRequest;
        }
    }
}

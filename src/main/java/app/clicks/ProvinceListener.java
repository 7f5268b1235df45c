/*
 * A fragment that shows a searchable, pull-to-refresh, paged list filled from the provinces API.
 * onCreateView inflates the layout and builds the binding. onViewCreated wires the toolbar, the
 * search, the refresh spinner, the adapter and the scroll listener, starts the first fetchUsers,
 * and then shows the host's loading indicator. fetchUsers cancels the previous request and queues
 * a new one for the current page and search text, with ProvinceLoadCallback for both success and
 * error. showResults, also reached through updateViews, hides the loading indicator and clears the
 * loading flag, which onRefresh checks before it starts another fetch.
 */
package app.clicks;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import app.parcel.DimensionUtils;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brivovik.dat.R;
import com.brivovik.dat.login.ActivateUserActivity;
import com.brivovik.dat.main.MainActivity;

import java.util.ArrayList;

import app.adapter.MultiTypeAdapter2;
import app.adapter.PostsScrollListener;
import general.RecommendedVersion;
import config.ApiConfig;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.productfilter.SearchQueryListener;
import views.FragmentUsersBinding;

public final class ProvinceListener
        extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null until onCreateView succeeds; every read checks it and throws an uninitialized-property
     * exception if it is still null.
     */
    public FragmentUsersBinding binding;
    /**
     * The most recent request, kept so the next fetchUsers can cancel it before queuing a new one.
     */
    public ApiRequest request;
    public MultiTypeAdapter2 adapter;
    /** The same adapter, under the name ProvinceLoadCallback reads. */
    public MultiTypeAdapter2 mAdapter;
    /**
     * Starts true because the first fetch begins in onViewCreated; it is cleared only in
     * showResults, so a pull-to-refresh before that is ignored.
     */
    public boolean loading = true;
    /**
     * Sent as the "page" query parameter; onRefresh resets it to 1.
     */
    public int page = 1;

    /**
     * Ends a load: it hides whichever host indicator applies, reveals the search layout, stops the
     * refresh spinner and clears loading so the next refresh is accepted.
     */
    public final void showResults() {

        FragmentActivity host = this.getActivity();
        // The host may be a MainActivity, an ActivateUserActivity or neither; in the last case no
        // loading indicator is touched.
        if ((host instanceof MainActivity ? (MainActivity) host : null) != null) {
            host = this.getActivity();
            MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
            if (mainActivity != null) {
                mainActivity.hideLoading();
            }
        } else {
            host = this.getActivity();
            if ((host instanceof ActivateUserActivity ? (ActivateUserActivity) host : null) != null) {
                host = this.getActivity();
                ActivateUserActivity activateActivity =
                        host instanceof ActivateUserActivity ? (ActivateUserActivity) host : null;
                if (activateActivity != null) {
                    activateActivity.hideLoading();
                }
            }
        }

        FragmentUsersBinding usersBinding = this.binding;
        if (usersBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // 0 is View.VISIBLE; the search layout is revealed once results arrive.
        usersBinding.searchLayout.setVisibility(0);
        usersBinding = this.binding;
        if (usersBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        usersBinding.refreshLayout.setRefreshing(false);
        this.loading = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment would not receive onOptionsItemSelected for the toolbar's
        // navigation item.
        this.setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds no menu items; it only checks that both arguments are non-null.
        DimensionUtils.checkNotNullParameters(menu, "menu", inflater, "inflater");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_users, container, false);
        // Each required child is looked up in turn; the first missing one is reported.
        int id = 2131296358;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = 2131296443;
            CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.search;
                    SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
                    if (searchView != null) {
                        id = R.id.searchlayout;
                        RelativeLayout searchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (searchLayout != null) {
                            id = 2131297209;
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                            if (refreshLayout != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    id = 2131297265;
                                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        // The app bar, collapsing toolbar and title are only
                                        // checked for presence; the binding keeps the root, list,
                                        // search, search layout, refresh layout and toolbar.
                                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                                        this.binding = new FragmentUsersBinding(
                                                coordinatorLayout,
                                                recyclerView,
                                                searchView,
                                                searchLayout,
                                                refreshLayout,
                                                toolbar
                                        );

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

        // id still holds the view that failed the lookup, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        Intrinsics.checkNotNullParameter(item, "item");
        // For the matching item the click is handled as a back press in the host, and the method
        // returns true to consume the event; any other item returns false.
        if (item.getItemId() == 16908332) {
            FragmentActivity host = this.getActivity();
            if ((host instanceof MainActivity ? (MainActivity) host : null) != null) {
                host = this.getActivity();
                MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
                if (mainActivity != null) {
                    // MainActivity goes back through popToCurrentTag, while ActivateUserActivity
                    // pops its fragment back stack.
                    mainActivity.popToCurrentTag();
                }
            } else {
                host = this.getActivity();
                if ((host instanceof ActivateUserActivity ? (ActivateUserActivity) host : null) != null) {
                    host = this.getActivity();
                    ActivateUserActivity activateActivity =
                            host instanceof ActivateUserActivity ? (ActivateUserActivity) host : null;
                    if (activateActivity != null) {
                        androidx.fragment.app.FragmentManager fragmentManager = activateActivity.getSupportFragmentManager();
                        fragmentManager.popBackStack();
                    }
                }
            }

            // Returns true even when the host is neither activity type, so the event is consumed
            // either way.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        FragmentActivity host = this.getActivity();
        // The toolbar is set as the action bar only when the host is an AppCompatActivity.
        AppCompatActivity toolbarHost = host instanceof AppCompatActivity ? (AppCompatActivity) host : null;
        if (toolbarHost != null) {
            FragmentUsersBinding usersBinding = this.binding;
            if (usersBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            DimensionUtils.setupToolbar(toolbarHost, usersBinding.toolbar, true);
        }

        Context context = this.getContext();
        // The whole setup and the first fetch need a context for the colors, the adapter and the
        // request, so they run only when one exists.
        if (context != null) {

            FragmentUsersBinding pessoaCriadaSucesso = this.binding;
            if (pessoaCriadaSucesso == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            SearchQueryListener searchQuery = new SearchQueryListener(7, this);
            pessoaCriadaSucesso.search.setOnQueryTextListener(searchQuery);
            pessoaCriadaSucesso = this.binding;
            if (pessoaCriadaSucesso == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            // A swipe gesture calls onRefresh below, which resets to page 1.
            pessoaCriadaSucesso.refreshLayout.setOnRefreshListener(this);
            pessoaCriadaSucesso = this.binding;
            if (pessoaCriadaSucesso == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            int[] colors = new int[]{
                    context.getColor(R.color.color2),
                    context.getColor(R.color.status_check3)};

            // The same layout manager is given to the recycler view and to the scroll listener, so
            // both see the same scroll state.
            LinearLayoutManager manager = DimensionUtils.setupRefreshLayout(pessoaCriadaSucesso.refreshLayout, colors, 1);

            // The list starts empty; adapter and mAdapter refer to the same instance.
            this.adapter = new MultiTypeAdapter2(context, new ArrayList(), this);
            this.mAdapter = this.adapter;
            pessoaCriadaSucesso = this.binding;
            if (pessoaCriadaSucesso == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            pessoaCriadaSucesso.recyclerView.setLayoutManager(manager);

            pessoaCriadaSucesso = this.binding;
            if (pessoaCriadaSucesso == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            MultiTypeAdapter2 saveTextField = this.adapter;
            if (saveTextField == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }

            pessoaCriadaSucesso.recyclerView.setAdapter(saveTextField);
            PostsScrollListener scrollListener = new PostsScrollListener(this, manager, 14);

            pessoaCriadaSucesso = this.binding;
            if (pessoaCriadaSucesso == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            pessoaCriadaSucesso.recyclerView.addOnScrollListener(scrollListener);
            // The first fetch runs with page 1 and with loading already true from its initial
            // value.
            this.fetchUsers();
        }

        // The indicator is shown after the request is queued; showResults hides it again.
        host = this.getActivity();
        if ((host instanceof MainActivity ? (MainActivity) host : null) != null) {
            host = this.getActivity();
            MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
            if (mainActivity != null) {
                mainActivity.showLoading();
            }
        } else {
            host = this.getActivity();
            if ((host instanceof ActivateUserActivity ? (ActivateUserActivity) host : null) != null) {
                host = this.getActivity();
                ActivateUserActivity activateActivity =
                        host instanceof ActivateUserActivity ? (ActivateUserActivity) host : null;
                if (activateActivity != null) {
                    activateActivity.showLoading();
                }
            }
        }
    }

    @Override
    public final void onRefresh() {
        // Blocks a refresh while a load is running, so two fetches never overlap from this path.
        if (!this.loading) {
            this.page = 1;
            this.fetchUsers();
        }
    }

    public final void fetchUsers() {

        Context context = this.getContext();
        if (context != null) {

            // Set first, so any refresh that arrives during the request is ignored until
            // showResults runs.
            this.loading = true;
            ApiRequest previousRequest = this.request;
            // Any earlier request is cancelled before the new one replaces it in this.request.
            if (previousRequest != null) {
                previousRequest.cancel();
            }
            int saveUserButton = this.page;

            FragmentUsersBinding usersBinding = this.binding;
            if (usersBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            String query = null;
            // Search text is sent only when it has at least 3 characters: "ab" sends no text,
            // while "abc" sends text=abc.
            if (usersBinding.search.getQuery().length() >= 3) {
                usersBinding = this.binding;
                if (usersBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                query = usersBinding.search.getQuery().toString();
            }

            ProvinceLoadCallback responseCallback = new ProvinceLoadCallback(this);
            ProvinceLoadCallback errorCallback = new ProvinceLoadCallback(this);
            // The endpoint is fixed, so the switch below always picks "getProvinces".
            RecommendedVersion endpoint = RecommendedVersion.GET_PROVINCES;
            Intrinsics.checkNotNullParameter(endpoint, "e");

            // The URL is the configured scheme, authority and path segments, followed by
            // api/v1/getProvinces and the query. For example, page 2 with search "lis" ends in
            // api/v1/getProvinces?page=2&text=lis, with Uri.Builder encoding the values.
            Uri.Builder builder = new Uri.Builder();
            builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
            String[] domainsSegments = ApiConfig.pathSegments;
            int pathSegments = domainsSegments.length;

            for (int i = 0; i < pathSegments; ++i) {
                String part = domainsSegments[i];
                builder.appendPath(part);
            }

            builder.appendPath("api");
            builder.appendPath("v1");
            String finalPart = "";
            switch (endpoint) {
                case GET_COUNTRIES:
                    finalPart = "getCountries";
                    break;
                case GET_PROVINCES:
                    finalPart = "getProvinces";
                    break;
                case GET_CITIES:
                    finalPart = "getCities";
                    break;
                case GET_RECOMMENDED_VERSION:
                    finalPart = "getRecommendedVersion";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            builder.appendPath(finalPart);
            builder.appendQueryParameter("page", String.valueOf(saveUserButton));
            if (query != null) {
                builder.appendQueryParameter("text", query);
            }

            String user = builder.build().toString();
            Intrinsics.checkNotNullExpressionValue(user, "toString(...)");

            // Both callbacks are ProvinceLoadCallback instances bound to this fragment.
            ApiRequest newRequest = new ApiRequest(context, 0, false, user,
                    null, responseCallback, errorCallback);

            ApiRequestQueue limitTextField = (ApiRequestQueue) ApiRequestQueue.Instance.get(context);
            limitTextField.add(newRequest);
            // Stored so the next fetchUsers can cancel this request.
            this.request = newRequest;
        }
    }

    // Name ProvinceLoadCallback uses for showResults().
    public final void updateViews() {
        showResults();
    }
}

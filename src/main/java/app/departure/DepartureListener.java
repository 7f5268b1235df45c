/*
 * Shows departures in a RecyclerView as a paged list, with pull-to-refresh, date-header decoration
 * and a looping color animation. onViewCreated wires the views and starts the first load.
 * loadDepartures builds a GET_DEPARTURES URL from the current page and destination filter and
 * queues the request. onDeparturesResponse replaces or appends the items, advances the page,
 * reports the total and destinations to the parent through fragment results, and finally calls
 * hideLoading. The loading flag and page field are shared across these calls: onRefresh resets to
 * page 1 only when no request is in flight.
 */
package app.departure;

import androidx.viewbinding.ViewBindings;

import app.core.InfoBinding;
import app.core.ResponseListener;

import app.adapter.CallbackDispatcher;
import app.adapter.AnimatorUpdateListener;
import app.adapter.FragmentResultHandler;
import app.adapter.MultiTypeAdapter2;
import app.adapter.PostsScrollListener;

import app.actions.ServiceCallDispatcher;

import app.posts.DateHeaderDecoration;

import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;

import app.util.BitmapDescriptors;

import api.ApiEndpoint;

import config.ApiConfig;

import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;

import util.StringFormatter;



import app.items.ItemsProvider;

import androidx.fragment.app.FragmentKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivovik.dat.models.trip.DestinationFilter;
import com.brivovik.dat.models.trip.SimpleDestination;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class DepartureListener extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned in onCreateView; each method below throws an uninitialized-property exception if it
     * reads this while it is still null.
     */
    public InfoBinding binding;
    /**
     * Set by loadDepartures before the request is queued and cleared by hideLoading; while it is
     * true, onRefresh ignores pulls.
     */
    public boolean loading;
    /**
     * Next page to request, starting at 1. onRefresh resets it to 1, and onDeparturesResponse
     * increments it only when the response has a non-null next link.
     */
    public int page = 1;
    public MultiTypeAdapter2 adapter;
    /**
     * Its sections are pointed at the adapter's current list after every response, so the headers
     * match the rows shown.
     */
    public DateHeaderDecoration decoration;
    /**
     * Read by loadDepartures; when it is null, or has no selected destinations, no destination
     * query parameters are sent.
     */
    public DestinationFilter filter;
    /**
     * Kept so onDestroyView can stop the infinitely repeating animator.
     */
    private ValueAnimator colorAnimation;

    public DepartureListener() {}

    /**
     * Undoes what loadDepartures started: it stops the swipe spinner, clears the loading flag and
     * hides the loader (visibility 4 is View.INVISIBLE, so the layout keeps its space).
     */
    public final void hideLoading() {
        InfoBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
        // Clearing this lets the next pull or scroll-triggered load proceed.
        this.loading = false;
        InfoBinding binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) binding1.loaderLayout).setVisibility(4);
    }

    @Override // app.parcel.BaseFragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, so it is set up once per fragment instance rather than each time
        // the view is recreated.
        FragmentKt.setFragmentResultListener(this, "DEPARTURES_FRAGMENT_REQUEST_KEY", new FragmentResultHandler(9, this));
    }

    @Override // app.parcel.BaseFragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching; the fragment manager adds the returned root itself.
        View v = inflater.inflate(2131492933, container, false);

        // i always holds the id being looked up, so when a lookup returns null the error names
        // that view. For example, a null recycler leaves i at the recycler's id when the throw is
        // reached.
        int i = 2131296887;
        LinearLayout loaderLayout = (LinearLayout) ViewBindings.findChildViewById(v, 2131296887);
        if (loaderLayout != null) {
            i = 2131296888;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(v, 2131296888);
            if (emptyText != null) {
                i = 2131297021;
                LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(v, 2131297021);
                if (headerLayout != null) {
                    i = 2131297073;
                    RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(v, 2131297073);
                    if (recycler != null) {
                        i = 2131297209;
                        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(v, 2131297209);
                        if (swipeLayout != null) {
                            RelativeLayout root = (RelativeLayout) v;
                            this.binding = new InfoBinding(root, loaderLayout, emptyText, headerLayout, recycler, swipeLayout, 4);
                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                            return root;
                        }
                    }
                }
            }
        }
        // Resolves the failing id to its resource name for a readable message.
        String missingId = v.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // app.parcel.BaseFragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A null context means the fragment is detached; then nothing is wired and no load starts.
        Context context = getContext();
        if (context != null) {
            InfoBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(this);

            InfoBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            int[] colors = {
                    context.getColor(2131034915),
                    context.getColor(2131034930)
            };

            // The returned layout manager is shared by the RecyclerView and the scroll listener
            // below, so both see the same positions.
            LinearLayoutManager layoutManager = DimensionUtils.setupRefreshLayout(
                    (SwipeRefreshLayout) binding2.swipeRefresh, colors, 1);

            ArrayList items = new ArrayList<>();
            // Starts empty; onDeparturesResponse fills it.
            this.adapter = new MultiTypeAdapter2(context, items, this);

            InfoBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            ((RecyclerView) binding3.departuresList).setLayoutManager(layoutManager);

            InfoBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            MultiTypeAdapter2 adapter = this.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }

            ((RecyclerView) binding4.departuresList).setAdapter(adapter);

            // Receives the same layout manager as the list, so it can read the visible positions
            // from it.
            PostsScrollListener scrollListener = new PostsScrollListener(this, layoutManager, 8);
            InfoBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            ((RecyclerView) binding5.departuresList).addOnScrollListener(scrollListener);

            // Header height 52 and margin 16 are converted through applyDimension with unit type 1
            // before the decoration is given them.
            int headerHeight = (int) DimensionUtils.applyDimension(1, Float.valueOf(52));
            int headerMargin = (int) DimensionUtils.applyDimension(1, Float.valueOf(16));

            // The decoration starts from a copy of the adapter's items, which is empty at this
            // point; onDeparturesResponse later re-points its sections at the adapter's list.
            List adapterItems = this.adapter.items;
            List items2 = CollectionsKt.toList(adapterItems);

            ArrayList decorationItems = new ArrayList<>(items2);
            ItemsProvider itemsProvider = new ItemsProvider(decorationItems);

            this.decoration = new DateHeaderDecoration(headerHeight, headerMargin, itemsProvider);

            InfoBinding binding6 = this.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            ((RecyclerView) binding6.departuresList).addItemDecoration(this.decoration);

            // Builds a 700 ms animator between two colors; a repeat count of -1
            // (ValueAnimator.INFINITE) makes it run until onDestroyView cancels it.
            ArgbEvaluator evaluator = new ArgbEvaluator();
            int startColor = context.getColor(2131034242);
            int endColor = context.getColor(2131034243);

            ValueAnimator colorAnimation = DimensionUtils.createColorAnimator(
                    evaluator, new Object[]{startColor, endColor}, 700L, 2);

            colorAnimation.setRepeatCount(-1);
            colorAnimation.addUpdateListener(new AnimatorUpdateListener(10, this));

            colorAnimation.start();
            this.colorAnimation = colorAnimation;

            // The first load runs only after the adapter, decoration and listeners exist, because
            // the response writes into all of them.
            loadDepartures();
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the listeners and cancelling stops the endless animator from calling into this
        // fragment after its views are gone; nulling the field prevents a second cancel.
        if (this.colorAnimation != null) {
            this.colorAnimation.removeAllUpdateListeners();
            this.colorAnimation.cancel();
            this.colorAnimation = null;
        }
        super.onDestroyView();
    }

    @Override // app.feed.FeedActionListener
    public final void onRefresh() {
        // While a request is in flight the pull is ignored. Otherwise page 1 is fetched again, and
        // its response replaces the whole list.
        if (!this.loading) {
            this.page = 1;
            loadDepartures();
        }
    }

    /**
     * A page of GET_DEPARTURES: {"data": [departure, ...], "links": {"next": url or null},
     * "meta": {"total": n}, "destinations": [{"id", "name"}, ...]}. Page 1 replaces the list,
     * later pages append; the total goes to the tabs and the destinations to the filter.
     */
    public final void onDeparturesResponse(org.json.JSONObject response) {
        try {
            org.json.JSONArray data = response.getJSONArray("data");
            org.json.JSONObject links = response.optJSONObject("links");
            // True only when links exists, contains next, and next is not JSON null. For example,
            // {"links":{"next":null}} gives false, which hides the loader row and leaves page
            // unchanged.
            boolean hasNext = links != null && links.has("next") && !links.isNull("next");
            // The underscore naming policy maps snake_case JSON keys such as departure_date onto
            // camelCase fields.
            com.google.gson.Gson gson = new com.google.gson.GsonBuilder()
                    .setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            ArrayList list = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                list.add(DimensionUtils.parseArrayItem(data, i, gson, com.brivovik.dat.models.trip.Departure.class));
            }
            // page still holds the page just requested. For page 1 the new list object replaces
            // the adapter's list; when next exists, page becomes 2, and the next response (page ==
            // 2) is appended.
            if (this.page == 1) {
                this.adapter.items = list;
            } else {
                this.adapter.items.addAll(list);
            }
            this.adapter.showLoader = hasNext;
            this.adapter.notifyDataSetChanged();
            if (this.decoration != null) {
                // Needed because a page-1 response swaps in a new list object, which the
                // decoration would otherwise not see.
                this.decoration.getSections().items = this.adapter.items;
            }
            if (hasNext) {
                this.page++;
            }
            if (this.binding != null) {
                // The empty message shows only when, after the replace or append, no items remain.
                this.binding.emptyText.setVisibility(this.adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
            }
            // getParentFragmentManager throws when the fragment is not added, so both results are
            // sent only while it is attached.
            if (isAdded()) {
                org.json.JSONObject meta = response.optJSONObject("meta");
                // Falls back to the item count when meta or total is absent. For example, no meta
                // with 20 items reports "20".
                int total = meta != null ? meta.optInt("total", this.adapter.items.size()) : this.adapter.items.size();
                Bundle counts = new Bundle();
                counts.putString("DEPARTURES_NUMBER_RESULT_KEY", String.valueOf(total));
                getParentFragmentManager().setFragmentResult("CHILDREN_REQUEST_KEY", counts);
                // Destinations are optional, but each entry must have name and id, or a
                // JSONException is thrown.
                org.json.JSONArray destinations = response.optJSONArray("destinations");
                if (destinations != null) {
                    ArrayList<SimpleDestination> simpleDestinations = new ArrayList<>();
                    for (int i = 0; i < destinations.length(); i++) {
                        org.json.JSONObject destination = destinations.getJSONObject(i);
                        simpleDestinations.add(new SimpleDestination(destination.getString("name"), destination.getLong("id")));
                    }
                    Bundle result = new Bundle();
                    result.putParcelableArrayList("SIMPLE_DESTINATIONS_RESULT_KEY", simpleDestinations);
                    getParentFragmentManager().setFragmentResult("TRIPS_CONTAINER_FRAGMENT_REQUEST_KEY", result);
                }
            }
        } catch (org.json.JSONException e) {
            // The JSON error propagates unchecked, and the finally block still runs hideLoading
            // before it leaves.
            throw new IllegalStateException(e);
        } finally {
            hideLoading();
        }
    }

    public final void loadDepartures() {
        Context context = getContext();
        // Without a context no request is made, and loading stays false.
        if (context != null) {
            // Set before queueing, so onRefresh cannot start a second load for the same page.
            this.loading = true;

            // The holder is filled only after the request is built and queued, so
            // noInternetCallback can reach a request that does not exist yet when the callback is
            // constructed.
            Ref.ObjectRef requestHolder = new Ref.ObjectRef();
            // page and filter are captured here, so the URL reflects their values at call time.
            int currentPage = this.page;
            DestinationFilter currentFilter = this.filter;

            ResponseListener responseCallback = new ResponseListener(28, this);
            CallbackDispatcher errorCallback = new CallbackDispatcher(22, this);
            ServiceCallDispatcher noInternetCallback = new ServiceCallDispatcher(context, requestHolder, 15);

            ApiEndpoint endpoint = ApiEndpoint.GET_DEPARTURES;
            // Scheme, authority and path segments come from ApiConfig, so every departures call
            // targets the configured server.
            Uri.Builder uriBuilder = DimensionUtils.newUriBuilder(endpoint, "e");

            uriBuilder.scheme(ApiConfig.scheme);
            uriBuilder.encodedAuthority(ApiConfig.authority);

            for (String segment : ApiConfig.pathSegments) {
                uriBuilder.appendPath(segment);
            }

            String pageParam = DimensionUtils.pageValue(uriBuilder, "api", "v1", endpoint, currentPage);

            uriBuilder.appendQueryParameter("page", pageParam);

            if (currentFilter != null) {
                Set<SimpleDestination> destinations = currentFilter.getSelectedDestinations();

                if (destinations != null) {
                    // Indices follow the set's iteration order and start at 0. Two selected
                    // destinations with ids 7 and 9 become destinations[0]=7&destinations[1]=9.
                    int index = 0;
                    for (SimpleDestination dest : destinations) {
                        String key = "destinations[" + index + "]";
                        uriBuilder.appendQueryParameter(key, String.valueOf(dest.getId()));
                        index++;
                    }
                }
            }

            String requestUrl = uriBuilder.build().toString();
            ApiRequest request = new ApiRequest(context, 0, true, requestUrl, null, responseCallback,
                    new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), errorCallback, noInternetCallback));

            ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
            // Stored after add, completing the holder that noInternetCallback reads.
            requestHolder.element = request;
        }
    }
}

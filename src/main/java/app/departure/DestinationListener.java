/*
 * Shows a pull-to-refresh, paged list of destinations inside the trips pager. onViewCreated wires
 * the swipe layout, adapter, scroll listener and an endlessly repeating color animation, then
 * calls loadDestinations for the first page. loadDestinations builds the GET_DESTINATIONS URL with
 * the current page number and queues the request. onDestinationsResponse replaces or extends the
 * adapter's items, advances page when the server reports a next link, and sends the total count to
 * the parent fragment manager. These steps share the page and isLoading fields: onRefresh resets
 * page to 1 only when no load is running, and stopRefreshing clears isLoading after each parsed
 * response.
 */
package app.departure;

import androidx.viewbinding.ViewBindings;

import api.ApiEndpoint;

import app.actions.ServiceCallDispatcher;

import app.adapter.CallbackDispatcher;
import app.adapter.AnimatorUpdateListener;
import app.adapter.MultiTypeAdapter2;
import app.adapter.PostsScrollListener;

import config.ApiConfig;

import app.core.ResponseHandler;

import app.util.BitmapDescriptors;

import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;

import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;



import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import views.ImageRowBinding;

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

import java.util.ArrayList;

public final class DestinationListener extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public ImageRowBinding binding;
    public MultiTypeAdapter2 adapter;
    /**
     * Next page to request, starting at 1; onRefresh sets it back to 1, and onDestinationsResponse
     * raises it by one only when the response carries a non-null links.next.
     */
    public int page = 1;
    /**
     * True from the moment loadDestinations starts a request until stopRefreshing runs; while it
     * is true, onRefresh does nothing, so a swipe cannot reset page in the middle of a load.
     */
    public boolean isLoading;
    /**
     * Kept so onDestroyView can stop the infinitely repeating animation started in onViewCreated.
     */
    private ValueAnimator colorAnimator;

    public DestinationListener() {
    }

    /**
     * Ends a load: hides the swipe spinner, clears isLoading and makes the loader INVISIBLE (4),
     * which keeps its layout space. Throws if called before onCreateView has set binding.
     */
    public final void stopRefreshing() {
        ImageRowBinding binding = this.binding;
        if (binding != null) {
            binding.swipeRefresh.setRefreshing(false);
            this.isLoading = false;
            binding = this.binding;
            if (binding != null) {
                binding.loader.setVisibility(4);
                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Each required child is looked up in turn, and missingId holds the ID currently being
        // checked, so when a lookup returns null the exception below names that view by its
        // resource name. The binding is created only when all six children are found.
        View view = inflater.inflate(2131492952, container, false);
        int missingId = 2131296889;
        TextView firstText = (TextView) ViewBindings.findChildViewById(view, 2131296889);
        if (firstText != null) {
            missingId = 2131296890;
            LinearLayout messageLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296890);
            if (messageLayout != null) {
                missingId = 2131296891;
                TextView secondText = (TextView) ViewBindings.findChildViewById(view, 2131296891);
                if (secondText != null) {
                    missingId = 2131297021;
                    LinearLayout loader = (LinearLayout) ViewBindings.findChildViewById(view, 2131297021);
                    if (loader != null) {
                        missingId = 2131297073;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131297073);
                        if (recyclerView != null) {
                            missingId = 2131297209;
                            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131297209);
                            if (swipeRefresh != null) {
                                RelativeLayout root = (RelativeLayout) view;
                                this.binding = new ImageRowBinding(root, firstText, messageLayout, secondText, loader, recyclerView, swipeRefresh);
                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                return root;
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Without a host context nothing is wired, no load starts and adapter stays null.
        Context context = this.getHostContext();
        if (context != null) {
            ImageRowBinding binding = this.binding;
            if (binding != null) {
                binding.swipeRefresh.setOnRefreshListener(this);
                binding = this.binding;
                if (binding != null) {
                    // Two colors for the refresh spinner; setupRefreshLayout also returns the
                    // layout manager that is then shared by the recycler view and the scroll
                    // listener.
                    int[] refreshColors = {context.getColor(2131034915), context.getColor(2131034930)};
                    LinearLayoutManager layoutManager = DimensionUtils.setupRefreshLayout(binding.swipeRefresh, refreshColors, 1);
                    // The adapter starts with an empty list and receives this fragment;
                    // onDestinationsResponse later assigns or extends its items list.
                    this.adapter = new MultiTypeAdapter2(context, new ArrayList(), this);
                    binding = this.binding;
                    if (binding != null) {
                        binding.recyclerView.setLayoutManager(layoutManager);
                        binding = this.binding;
                        if (binding != null) {
                            MultiTypeAdapter2 adapter = this.adapter;
                            if (adapter != null) {
                                binding.recyclerView.setAdapter(adapter);
                                PostsScrollListener scrollListener = new PostsScrollListener(this, layoutManager, 9);
                                binding = this.binding;
                                if (binding != null) {
                                    binding.recyclerView.addOnScrollListener(scrollListener);
                                    ValueAnimator animator = DimensionUtils.createColorAnimator(new ArgbEvaluator(),
                                            new Object[]{context.getColor(2131034242), context.getColor(2131034243)}, 700L, 2);
                                    // -1 is ValueAnimator.INFINITE, so the animation never ends by
                                    // itself and must be cancelled in onDestroyView.
                                    animator.setRepeatCount(-1);
                                    animator.addUpdateListener(new AnimatorUpdateListener(11, this));
                                    animator.start();
                                    this.colorAnimator = animator;
                                    // The first load uses page 1, the field's initial value.
                                    this.loadDestinations();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed and the animator cancelled before the view goes away; otherwise
        // the repeating animation would keep running and keep alive the update listener that was
        // given this fragment.
        if (this.colorAnimator != null) {
            this.colorAnimator.removeAllUpdateListeners();
            this.colorAnimator.cancel();
            this.colorAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onRefresh() {
        // A refresh during a running load is dropped; otherwise the list restarts from page 1,
        // which onDestinationsResponse treats as a full replacement.
        if (!this.isLoading) {
            this.page = 1;
            this.loadDestinations();
        }
    }

    /**
     * A page of GET_DESTINATIONS: {"data": [destination, ...], "links": {"next": url or null},
     * "meta": {"total": n}}. Page 1 replaces the list, later pages append; the total goes to the
     * tabs.
     */
    public final void onDestinationsResponse(org.json.JSONObject response) {
        try {
            org.json.JSONArray data = response.getJSONArray("data");
            org.json.JSONObject links = response.optJSONObject("links");
            // A next page exists only when links is present and next is neither missing nor JSON
            // null; for example {"links":{"next":null}} gives false.
            boolean hasNext = links != null && links.has("next") && !links.isNull("next");
            // The naming policy maps snake_case JSON keys onto camelCase fields of Destination,
            // e.g. a key item_count onto a field itemCount.
            com.google.gson.Gson gson = new com.google.gson.GsonBuilder()
                    .setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            ArrayList list = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                list.add(DimensionUtils.parseArrayItem(data, i, gson, com.brivovik.dat.models.trip.Destination.class));
            }
            // Page 1 replaces the list object itself; later pages append to the existing list, so
            // the adapter's items keep growing across pages.
            if (this.page == 1) {
                this.adapter.items = list;
            } else {
                this.adapter.items.addAll(list);
            }
            // The loader row shows exactly while more pages remain. Trace: page 1 with a next link
            // shows the loader and sets page to 2; a page 2 without one hides it and leaves page
            // at 2.
            this.adapter.showLoader = hasNext;
            this.adapter.notifyDataSetChanged();
            if (hasNext) {
                this.page++;
            }
            if (this.binding != null) {
                // The empty-state message is visible only when no items remain after this
                // response.
                this.binding.messageLayout.setVisibility(this.adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
            }
            // Only while attached, because getParentFragmentManager throws when the fragment has
            // no fragment manager.
            if (isAdded()) {
                org.json.JSONObject meta = response.optJSONObject("meta");
                // Falls back to the number of loaded items when meta or meta.total is missing;
                // e.g. 40 loaded items and no meta sends "40".
                int total = meta != null ? meta.optInt("total", this.adapter.items.size()) : this.adapter.items.size();
                Bundle counts = new Bundle();
                counts.putString("DESTINATIONS_NUMBER_RESULT_KEY", String.valueOf(total));
                // Pages of a FragmentStateAdapter built on a fragment live in that fragment's
                // child manager, so this reaches TripsFragment's child-manager listener for
                // CHILDREN_REQUEST_KEY.
                getParentFragmentManager().setFragmentResult("CHILDREN_REQUEST_KEY", counts);
            }
        } catch (org.json.JSONException e) {
            // A malformed body, for instance one with no data array, becomes an unchecked
            // exception, but the finally block still runs stopRefreshing before it propagates.
            throw new IllegalStateException(e);
        } finally {
            stopRefreshing();
        }
    }

    public final void loadDestinations() {
        // Returns without touching isLoading or page when the fragment has no host context.
        Context context = this.getHostContext();
        if (context == null) {
            return;
        }

        // Set before the request is queued so that onRefresh ignores swipes until stopRefreshing
        // runs.
        this.isLoading = true;
        // Holder handed to the service callback before the request exists; its element is filled
        // only after the request has been queued.
        Ref.ObjectRef requestRef = new Ref.ObjectRef();
        // Captured once, so the URL carries the page number as it stood when this call started.
        int page = this.page;
        ResponseHandler responseListener = new ResponseHandler(29, this);
        CallbackDispatcher errorCallback = new CallbackDispatcher(23, this);
        ServiceCallDispatcher serviceCallback = new ServiceCallDispatcher(context, requestRef, 16);
        ApiEndpoint endpoint = ApiEndpoint.GET_DESTINATIONS;
        Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
        // Scheme, authority and leading path segments come from ApiConfig, with the segments
        // appended in order; the page query parameter follows them.
        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
        String[] pathSegments = ApiConfig.pathSegments;
        for (String segment : pathSegments) {
            builder.appendPath(segment);
        }
        builder.appendQueryParameter("page", DimensionUtils.pageValue(builder, "api", "v1", endpoint, page));
        String targetUrl = builder.build().toString();
        ApiRequest request = new ApiRequest(context, 0, true, targetUrl, null, responseListener,
                new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), errorCallback, serviceCallback));
        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
        requestRef.element = request;
    }

}

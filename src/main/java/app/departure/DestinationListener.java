package app.departure;

import api.ApiEndpoint;

import app.actions.ServiceCallDispatcher;

import app.adapter.CallbackDispatcher;
import app.adapter.ColorAnimationListener;
import app.adapter.MultiTypeAdapter;
import app.adapter.PostsScrollListener;

import app.config.ApiConfig;

import app.core.ResponseHandler;

import app.names.EndpointNames;

import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;

import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;

import app.refresh.FeedActionListener;

import app.runtime.Intrinsics;
import app.runtime.ObjectRef;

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

/**
 * Paged destinations list with pull-to-refresh. page holds the page to request next, and isLoading
 * stops a pull from starting an overlapping load.
 */
public final class DestinationListener extends BaseFragment implements FeedActionListener {
    public ImageRowBinding binding;
    public MultiTypeAdapter adapter;
    public int page = 1;
    public boolean isLoading;

    public DestinationListener() {
    }

    /**
     * Ends a load. It stops the refresh spinner, clears isLoading so a pull can start a new load,
     * and hides the loader with INVISIBLE (4), which keeps its layout space.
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
        View view = inflater.inflate(2131492952, container, false);
        // missingId is set before each lookup, so the exception below names the first required
        // view that is absent from the inflated layout.
        int missingId = 2131296889;
        TextView firstText = (TextView) com.bumptech.glide.c.g(view, 2131296889);
        if (firstText != null) {
            missingId = 2131296890;
            LinearLayout messageLayout = (LinearLayout) com.bumptech.glide.c.g(view, 2131296890);
            if (messageLayout != null) {
                missingId = 2131296891;
                TextView secondText = (TextView) com.bumptech.glide.c.g(view, 2131296891);
                if (secondText != null) {
                    missingId = 2131297021;
                    LinearLayout loader = (LinearLayout) com.bumptech.glide.c.g(view, 2131297021);
                    if (loader != null) {
                        missingId = 2131297073;
                        RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.c.g(view, 2131297073);
                        if (recyclerView != null) {
                            missingId = 2131297209;
                            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) com.bumptech.glide.c.g(view, 2131297209);
                            if (swipeRefresh != null) {
                                // Reached only when all six views exist; the root is the inflated
                                // view itself, cast to RelativeLayout.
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
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // With no context, nothing is wired up and no load starts.
        Context context = this.getSafeContext();
        if (context != null) {
            ImageRowBinding binding = this.binding;
            if (binding != null) {
                binding.swipeRefresh.setOnRefreshListener(this);
                binding = this.binding;
                if (binding != null) {
                    int[] refreshColors = {context.getColor(2131034915), context.getColor(2131034930)};
                    LinearLayoutManager layoutManager = DimensionUtils.createRefreshManager(binding.swipeRefresh, refreshColors, 1);
                    // The adapter starts with an empty list; rows come from loadDestinations.
                    this.adapter = new MultiTypeAdapter(context, new ArrayList(), this);
                    binding = this.binding;
                    if (binding != null) {
                        binding.recyclerView.setLayoutManager(layoutManager);
                        binding = this.binding;
                        if (binding != null) {
                            MultiTypeAdapter adapter = this.adapter;
                            if (adapter != null) {
                                binding.recyclerView.setAdapter(adapter);
                                // The scroll listener gets the same layout manager the
                                // RecyclerView uses, so it reads positions from the live list.
                                PostsScrollListener scrollListener = new PostsScrollListener(this, layoutManager, 9);
                                binding = this.binding;
                                if (binding != null) {
                                    binding.recyclerView.h(scrollListener);
                                    ValueAnimator animator = DimensionUtils.animateColors(new ArgbEvaluator(),
                                            new Object[]{context.getColor(2131034242), context.getColor(2131034243)}, 700L, 2);
                                    // -1 is ValueAnimator.INFINITE, so the animation between the
                                    // two colors, with its 700 ms duration, never ends on its own.
                                    animator.setRepeatCount(-1);
                                    animator.addUpdateListener(new ColorAnimationListener(11, this));
                                    animator.start();
                                    // The first load runs last, after the adapter and listeners
                                    // exist for the response to land in.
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
    public final void onRefresh() {
        // A pull while a load is running is ignored. Otherwise the list restarts from page 1.
        if (!this.isLoading) {
            this.page = 1;
            this.loadDestinations();
        }
    }

    /**
     * Queues a request for the current page. With no context it returns at once and leaves
     * isLoading unchanged.
     */
    public final void loadDestinations() {
        Context context = this.getSafeContext();
        if (context == null) {
            return;
        }

        // Set before queueing, so onRefresh ignores pulls until stopRefreshing clears the flag.
        this.isLoading = true;
        // This empty holder is handed to the service callback before the request exists. It is
        // filled only after the request is queued.
        ObjectRef requestRef = new ObjectRef();
        // page is read once here, so later changes to the field do not affect this request.
        int page = this.page;
        ResponseHandler responseListener = new ResponseHandler(29, this);
        CallbackDispatcher errorCallback = new CallbackDispatcher(23, this);
        ServiceCallDispatcher serviceCallback = new ServiceCallDispatcher(context, requestRef, 16);
        ApiEndpoint endpoint = ApiEndpoint.GET_DESTINATIONS;
        Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
        // Scheme, authority and base path come from ApiConfig. The page value is then added as the
        // "page" query parameter.
        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
        String[] pathSegments = ApiConfig.pathSegments;
        for (String segment : pathSegments) {
            builder.appendPath(segment);
        }
        builder.appendQueryParameter("page", DimensionUtils.appendEndpointPath(builder, "api", "v1", endpoint, page));
        String targetUrl = builder.build().toString();
        // Errors are reported under the endpoint's name and routed to both errorCallback and
        // serviceCallback.
        ApiRequest request = new ApiRequest(context, 0, true, targetUrl, null, responseListener,
                new ApiErrorListener(context, EndpointNames.nameOf(endpoint), errorCallback, serviceCallback));
        ((ApiRequestQueue) ApiRequestQueue.Instance.get(context)).add(request);
        requestRef.element = request;
    }

}

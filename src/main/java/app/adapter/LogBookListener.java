/*
 * Fragment that lists a user's logbook dives one page at a time with pull-to-refresh and
 * load-on-scroll. onCreate reads the user from the arguments, onCreateView binds the views,
 * onViewCreated wires the list and loader animation, then loadDives() queues the first request.
 * Each response appends items, advances page and calls stopRefreshing(), which clears the loading
 * flag that onRefresh() checks. The fields binding, adapter, user, loading and page are public, so
 * helpers built with this fragment can read and change them.
 */
package app.adapter;

import com.brivovik.dat.models.logbook.SimpleLogBook;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.viewbinding.ViewBindings;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.ResponseListener;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import app.util.BitmapDescriptors;
import api.ApiEndpoint;
import com.brivovik.dat.R;
import com.brivovik.dat.models.user.AnyUser;
import config.ApiConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import views.ImageRowBinding;

import java.util.ArrayList;

public final class LogBookListener extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set only in onCreateView; every reader checks it and throws Kotlin's uninitialized-property
     * error when it is still null.
     */
    public ImageRowBinding binding;
    public MultiTypeAdapter2 adapter;
    public AnyUser user;
    /**
     * True from loadDives() until stopRefreshing(); while set, onRefresh() ignores swipes so two
     * first-page loads cannot overlap.
     */
    public boolean loading;
    /**
     * Next page to request, starting at 1; reset to 1 on view creation and on refresh, incremented
     * after each parsed response.
     */
    public int page = 1;
    /**
     * Kept so onDestroyView() can stop the endless animation started in onViewCreated().
     */
    private ValueAnimator loaderAnimator;

    /**
     * Ends a load: hides the swipe spinner, clears loading and hides the loader row.
     */
    public final void stopRefreshing() {
        ImageRowBinding binding = this.binding;
        ImageRowBinding imageRowBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.swipeRefresh.setRefreshing(false);
        this.loading = false;
        ImageRowBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            imageRowBinding = binding2;
        }
        // Visibility 4 is View.INVISIBLE, so the loader stays in the layout and keeps its space.
        imageRowBinding.layoutLoader.setVisibility(4);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fragment needs an AnyUser under INTENT_USER; requireArguments() throws
        // IllegalStateException with no arguments, and checkNotNull throws when that key is
        // missing.
        Parcelable parcelable = requireArguments().getParcelable("INTENT_USER");
        Intrinsics.checkNotNull(parcelable);
        this.user = (AnyUser) parcelable;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_logbook_dives_recycler, container, false);
        // id is updated before each lookup, so when one is missing it still holds that view's ID
        // and the thrown message can name it.
        int id = 2131296898;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131296898);
        if (textView != null) {
            id = 2131296899;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296899);
            if (linearLayout != null) {
                id = 2131296900;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131296900);
                if (textView2 != null) {
                    id = R.id.layoutLoader;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layoutLoader);
                    if (linearLayout2 != null) {
                        id = R.id.recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
                        if (recyclerView != null) {
                            id = R.id.swipe_refresh;
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.swipe_refresh);
                            if (swipeRefreshLayout != null) {
                                this.binding = new ImageRowBinding((RelativeLayout) inflate, textView, linearLayout, textView2, linearLayout2, recyclerView, swipeRefreshLayout);
                                Intrinsics.checkNotNullExpressionValue(inflate, "getRoot(...)");
                                return inflate;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; for example, a layout without swipe_refresh
        // gives "Missing required view with ID: " followed by that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = getContext();
        // Without a context nothing is wired and no load starts.
        if (context != null) {
            ImageRowBinding imageRowBinding = this.binding;
            if (imageRowBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            imageRowBinding.swipeRefresh.setOnRefreshListener(this);
            ImageRowBinding imageRowBinding3 = this.binding;
            if (imageRowBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The swipe spinner cycles between the primary and button colors; the same helper call
            // returns the layout manager the list uses.
            int[] intArray = {context.getColor(R.color.colorPrimary), context.getColor(R.color.colorButton)};
            LinearLayoutManager layoutManager = DimensionUtils.setupRefreshLayout(imageRowBinding3.swipeRefresh, intArray, 1);
            this.page = 1;
            // The adapter starts empty and keeps this fragment, so its rows can reach back to it.
            this.adapter = new MultiTypeAdapter2(context, new ArrayList(), this);
            ImageRowBinding imageRowBinding4 = this.binding;
            if (imageRowBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            imageRowBinding4.recyclerView.setLayoutManager(layoutManager);
            ImageRowBinding imageRowBinding5 = this.binding;
            if (imageRowBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MultiTypeAdapter2 multiTypeAdapter2 = this.adapter;
            if (multiTypeAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            imageRowBinding5.recyclerView.setAdapter(multiTypeAdapter2);
            // The scroll listener gets this fragment and the layout manager, which lets it start
            // the next page as the list nears its end.
            PostsScrollListener postsScrollListener = new PostsScrollListener(this, layoutManager, 2);
            ImageRowBinding imageRowBinding6 = this.binding;
            if (imageRowBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            imageRowBinding6.recyclerView.addOnScrollListener(postsScrollListener);
            // Fades between the dark and light loader colors over 700 ms; the update listener
            // applies each color to this fragment's loader.
            ValueAnimator animator = DimensionUtils.createAnimator(new ArgbEvaluator(), new Object[]{Integer.valueOf(context.getColor(R.color.facebookDarkBackgroundForLoader)), Integer.valueOf(context.getColor(R.color.facebookLightBackgroundForLoader))}, 700L, 2);
            // -1 is ValueAnimator.INFINITE, which is why the animator has to be cancelled when the
            // view goes away.
            animator.setRepeatCount(-1);
            animator.addUpdateListener(new AnimatorUpdateListener(2, this));
            animator.start();
            this.loaderAnimator = animator;
            loadDives();
        }
    }

    @Override
    public void onDestroyView() {
        if (this.loaderAnimator != null) {
            // Cancelling before super.onDestroyView() stops updates from reaching views that are
            // being torn down.
            this.loaderAnimator.cancel();
            this.loaderAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onRefresh() {
        // A swipe during a load is dropped; otherwise the list restarts from page 1.
        if (this.loading) {
            return;
        }
        this.page = 1;
        loadDives();
    }

    public final void loadDives() {
        Context context = getContext();
        if (context != null) {
            this.loading = true;
            // The holder is given to ActionCallback before the request exists and filled only
            // after queuing, so the callback can reach the request later.
            Ref.ObjectRef requestRef = new Ref.ObjectRef();
            int currentPage = this.page;
            AnyUser anyUser = this.user;
            if (anyUser == null) {
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            }
            long id = anyUser.getId();
            ResponseListener responseListener = new ResponseListener(9, this);
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(3, this);
            ActionCallback actionCallback = new ActionCallback(context, requestRef, 7);
            ApiEndpoint apiEndpoint = ApiEndpoint.GET_USER_LOGBOOK_DIVES;
            Uri.Builder builder = DimensionUtils.newUriBuilder(apiEndpoint, "e");
            builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
            // The URL gets the configured scheme, authority and base path segments first, then the
            // helper below adds the API path.
            for (String str : ApiConfig.pathSegments) {
                builder.appendPath(str);
            }
            // The helper runs before appendQueryParameter, so its path parts are added to the
            // builder first; its return value, built from currentPage, becomes the page parameter.
            builder.appendQueryParameter("page", DimensionUtils.appendApiPath(builder, "api", "v1", apiEndpoint, currentPage));
            builder.appendQueryParameter("particular_id", String.valueOf(id));
            // Each page asks for 10 dives; for a user whose id is 42, the query also carries
            // particular_id=42.
            builder.appendQueryParameter("pagination_number", "10");
            String string = builder.build().toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            // A request built with the listeners above joins the shared queue for this context;
            // ApiErrorListener gets the endpoint's name plus the dispatcher and action callback
            // for failures.
            ApiRequest apiRequest = new ApiRequest(context, 0, true, string, null, responseListener, new ApiErrorListener(context, BitmapDescriptors.endpointName(apiEndpoint), callbackDispatcher, actionCallback));
            ((ApiRequestQueue) ApiRequestQueue.Instance.getInstance(context)).add(apiRequest);
            requestRef.element = apiRequest;
        }
    }

    /**
     * A page of the user's dives arrived (GET_USER_LOGBOOK_DIVES). The dives loaded so far go to
     * the logbook screen, which puts their sites on its map.
     */
    public final void onDivesResponse(JSONObject response) {
        Context context = getContext();
        // A response that arrives after the view or context is gone is dropped before any binding
        // access.
        if (context == null || this.binding == null) {
            return;
        }
        try {
            boolean firstPage = this.page == 1;
            // The parsed dives go into the adapter's list, and the call reports whether another
            // page follows.
            boolean hasNext = LogbookPage.read(response, SimpleLogBook.class, this.adapter.items, firstPage);
            // showLoader follows the server's answer, so the loader row stays only while more
            // pages exist.
            this.adapter.showLoader = hasNext;
            this.adapter.notifyDataSetChanged();
            // page advances only after a successful parse; a JSONException skips this, so the next
            // load asks for the same page.
            this.page++;
            // The message layout shows only when no dives are loaded at all, not when a later page
            // is empty.
            this.binding.messageLayout.setVisibility(this.adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
            // getParentFragmentManager() throws when the fragment is not attached, so the result
            // is sent only while attached; it is a copy of all items loaded so far.
            if (isAdded()) {
                Bundle result = new Bundle();
                result.putParcelableArrayList("LOGBOOKS_RESULT_KEY", new ArrayList<>(this.adapter.items));
                getParentFragmentManager().setFragmentResult("USER_LOGBOOK_RESULT_KEY", result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after both a successful parse and a JSONException, so loading is always cleared
        // once a response is handled.
        stopRefreshing();
    }
}

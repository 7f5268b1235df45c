/*
 * Lists notifications in a paged RecyclerView and opens the screen each one refers to.
 * onCreateView binds the views, and onViewCreated builds the adapter, scroll listener and looping
 * loader animation, then requests page one and, when showDatabase is set, starts a database task
 * on a separate thread. loadNotifications and hideLoading share the loading flag: the first sets
 * it before queuing a request, the second clears it, and onRefresh starts a new first-page load
 * only while it is clear. openUser and respondToFollow are called from row click listeners, and
 * each open method replaces the current fragment through MainActivity.
 */
package app.actions;

import kotlin.NoWhenBranchMatchedException;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentKt;
import kotlin.jvm.internal.Ref;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.logbook.LogBook;
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.place.SimplePoi;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.UserNotification;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiEndpoint;
import app.adapter.ActionCallback;
import app.adapter.CallbackDispatcher;
import app.adapter.AnimatorUpdateListener;
import app.adapter.FragmentResultHandler;
import app.adapter.LogBookDetailFragment;
import app.adapter.PostsScrollListener;
import app.clicks.UserProfileFragment;
import config.ApiConfig;
import app.core.DispatchTask;
import app.core.ResultCallback;
import app.feed.PostListFragment;
import app.home.BackgroundTask;
import app.util.BitmapDescriptors;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.place.ui.PoiDetailFragment;
import app.profile2.ProfessionalProfileFragment;
import app.ratings.ProfessionalRatingsFragment;
import app.review.ProductDetailFragment;
import views.NotificationsBinding;

/**
 * Fragment that lists the user notifications and opens the content they refer to.
 */
public final class NotificationsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /** The page load ended: the loader goes (app.core.DispatchTask's name for hideLoading()). */
    public final void finishLoading() {
        hideLoading();
    }


    /**
     * Assigned in onCreateView; hideLoading reads its loading layout, so hideLoading must not run
     * before the view exists.
     */
    public NotificationsBinding binding;
    /**
     * The SwipeRefreshLayout object
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The notifications list
     */
    public RecyclerView recyclerView;
    /**
     * The current page query parameter
     */
    public int page = 1;
    /**
     * True while a page of notifications is loading
     */
    public boolean loading;
    /**
     * True if the database data has to be shown
     */
    public boolean showDatabase = true;
    /**
     * Boolean used to show the initial loader only on the first loading
     */
    public boolean showLoader = true;
    /**
     * The list adapter object
     */
    public NotificationListAdapter adapter;
    /**
     * Kept so onDestroyView can stop the endlessly repeating animator.
     */
    private ValueAnimator colorAnimation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setHasOptionsMenu(true);

        BaseBundle arguments = this.getArguments();
        // Without an arguments bundle the database data is shown; with a bundle that lacks the
        // key, getBoolean yields false, so it is hidden.
        this.showDatabase = arguments != null ? arguments.getBoolean("INTENT_SHOW_DATABASE") : true;

        // Registered in onCreate, so results sent under this key reach the handler even while this
        // fragment is not on screen.
        FragmentKt.setFragmentResultListener(this, "PRODUCT_DETAIL_FRAGMENT_RESULT_KEY", new FragmentResultHandler(6, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493076, container, false);

        // Bind the required views, remembering the id of the first one missing
        int id = 2131296904;
        // Each lookup is guarded in order and id is advanced just before it, so the exception
        // below names the first missing view. The two title-style text views are only checked for
        // presence and are not kept.
        if ((TextView) ViewBindings.findChildViewById(view, 2131296904) != null) {
            id = 2131296905;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296905);
            if (infoLayout != null) {
                id = 2131296906;
                if ((TextView) ViewBindings.findChildViewById(view, 2131296906) != null) {
                    id = 2131297021;
                    LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297021);
                    if (loadingLayout != null) {
                        id = 2131297073;
                        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, 2131297073);
                        if (list != null) {
                            id = 2131297209;
                            SwipeRefreshLayout loader = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131297209);
                            if (loader != null) {
                                id = 2131297262;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297262);
                                if (toolbar != null) {
                                    id = 2131297265;
                                    if ((TextView) ViewBindings.findChildViewById(view, 2131297265) != null) {
                                        LinearLayout root = (LinearLayout) view;
                                        this.binding = new NotificationsBinding(root, infoLayout, loadingLayout, list, loader, toolbar);

                                        // Cached outside the binding because onViewCreated,
                                        // onRefresh and hideLoading use these two views directly.
                                        this.swipeRefreshLayout = loader;
                                        this.recyclerView = list;

                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The resource name of the first missing view goes into the message, so a layout change
        // that drops a view fails at once with a clear name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();
        // The toolbar is only installed when the host activity is an AppCompatActivity; other hosts keep the
        // layout toolbar untouched.
        AppCompatActivity toolbarHost = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;

        if (toolbarHost != null) {
            DimensionUtils.setupToolbar(toolbarHost, this.binding.toolbar, true);
        }

        Context context = this.getContext();
        // Without a context the toolbar is set up but the list, adapter, animation and first load
        // are all skipped, so the screen stays empty.
        if (context == null) return;

        this.swipeRefreshLayout.setOnRefreshListener(this);
        // The same layout manager is given to both the list and the scroll listener, so the
        // listener reads positions from the manager that actually lays out the rows.
        LinearLayoutManager layoutManager = DimensionUtils.setupRefreshLayout(this.swipeRefreshLayout, new int[]{
                context.getColor(R.color.bg_primary),
                context.getColor(R.color.primary)
        }, RecyclerView.VERTICAL);

        // The adapter starts with an empty list; notifications are added after the view is built.
        this.adapter = new NotificationListAdapter(context, new ArrayList<>(), this);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);

        this.recyclerView.addOnScrollListener(
                new PostsScrollListener(this, layoutManager, 5)
        );

        // Start the loading color animation
        ValueAnimator colorAnimation = DimensionUtils.createColorAnimator(new ArgbEvaluator(), new Object[]{context.getColor(R.color.border_faded), context.getColor(R.color.bg_tertiary)}, 700L, 2);
        // The animator repeats forever, which is why onDestroyView must cancel it, or it keeps
        // running after the views are gone.
        colorAnimation.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimation.addUpdateListener(new AnimatorUpdateListener(7, this));
        colorAnimation.start();
        this.colorAnimation = colorAnimation;

        // Load the first page of notifications
        this.loadNotifications();

        // The database task runs on its own thread, while the network request for page one is
        // already queued, so the two run side by side.
        if (this.showDatabase) {
            // Run the database task in a background thread
            BackgroundTask backgroundTask = new BackgroundTask(3, context, this);

            new Thread(backgroundTask::invoke).start();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops updates to the destroyed view. Clearing the field releases the
        // animator, and a later call finds null and does nothing.
        if (this.colorAnimation != null) {
            this.colorAnimation.cancel();
            this.colorAnimation = null;
        }
        super.onDestroyView();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Unlike the other open methods, home pops through MainActivity without checking whether
        // this fragment is on top. Returning true marks the click handled even when the host is
        // not a MainActivity.
        if (item.getItemId() == android.R.id.home) {
            FragmentActivity activity = this.getActivity();
            MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;

            if (mainActivity != null) {
                mainActivity.popToCurrentTag();
            }

            return true;
        }

        return false;
    }

    /**
     * Stops the refresh indicator and hides the loading layout
     */
    public final void hideLoading() {
        // Clearing loading lets onRefresh start the next load. Clearing showLoader keeps the
        // initial loader from showing again on later pages.
        this.swipeRefreshLayout.setRefreshing(false);
        this.loading = false;
        this.showLoader = false;

        ((LinearLayout) this.binding.s).setVisibility(View.INVISIBLE);
    }

    /**
     * Reloads the notifications from the first page when the list is pulled to refresh.
     */
    @Override
    public final void onRefresh() {
        // A pull made while a page is loading is ignored, so two requests are never queued at once
        // from refreshes; otherwise paging restarts at page 1.
        if (!this.loading) {
            this.page = 1;
            this.showLoader = false;

            this.loadNotifications();
        }
    }

    /**
     * Loads the current page of notifications from the server.
     */
    public final void loadNotifications() {
        Context context = this.getContext();
        // Returning here leaves loading unchanged, so no request is started and the flag is not
        // set.
        if (context == null) return;

        // Set before the request is queued; it stays true until hideLoading runs.
        this.loading = true;

        // The holder is handed to the dispatcher before the request exists and is filled in after
        // the request is queued, so the dispatcher can reach the request object when it is
        // invoked.
        Ref.ObjectRef value = new Ref.ObjectRef();
        // The page is captured now, so a later change to the field does not alter the URL of this
        // request.
        int page = this.page;
        DispatchTask callback = new DispatchTask(15, this, context);
        CallbackDispatcher errorCallback = new CallbackDispatcher(17, this);
        ServiceCallDispatcher dispatcher = new ServiceCallDispatcher(context, value, 0);

        ApiEndpoint endpoint = ApiEndpoint.GET_NOTIFICATIONS;
        Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
        // The URL is built from the configured scheme, authority and base path segments, then the
        // page query parameter.
        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
        for (String segment : ApiConfig.basePath) {
            builder.appendPath(segment);
        }
        builder.appendQueryParameter("page", DimensionUtils.pageValue(builder, "api", "v1", endpoint, page));
        String url = builder.build().toString();

        // No body is sent; the page is carried only in the URL.
        ApiRequest request = new ApiRequest(context, 0, true, url, null, callback, new ApiErrorListener(context, BitmapDescriptors.endpointTag(endpoint), errorCallback, dispatcher));

        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
        value.element = request;
    }

    /**
     * Generate and open the fragment of the given model.
     *
     * @param model the model to show
     */
    public final void openDetail(Parcelable model) {
        FragmentActivity activity = this.getActivity();
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;

        if (mainActivity != null) {
            // Detail models open in a post list fragment set to show that model, with the keyboard
            // kept hidden.
            Fragment replaceTo = new PostListFragment();
            Bundle bundle = new Bundle();

            bundle.putParcelable("INTENT_MODEL", model);
            bundle.putBoolean("INTENT_SHOW_MODEL", true);
            bundle.putBoolean("INTENT_SHOW_KEYBOARD", false);

            replaceTo.setArguments(bundle);
            mainActivity.replaceCurrentFragment(replaceTo, null);
        }
    }

    /**
     * Send an API request and answer to the current notification.
     *
     * @param notification the current notification
     * @param accept true if the follow request has been accepted
     * @param model the current {@link AnyUser} object
     */
    public final void respondToFollow(UserNotification notification, boolean accept, AnyUser model) {
        Context context = this.getContext();
        // Without a context no request is sent, although the click listener has already changed
        // the local follow status.
        if (context == null) return;

        // Same holder pattern as loadNotifications: filled with the request after it is queued.
        Ref.ObjectRef value = new Ref.ObjectRef();
        ResultCallback callback = new ResultCallback(accept, context, notification);
        UserActionCallback errorCallback = new UserActionCallback(0, this, notification);
        ActionCallback ignoredCallback = new ActionCallback(context, value, 29);

        ApiEndpoint endpoint = ApiEndpoint.ANSWER_FOLLOWER;
        Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
        for (String segment : ApiConfig.basePath) {
            builder.appendPath(segment);
        }
        String url = DimensionUtils.buildUrl(builder, "api", "v1", endpoint, "toString(...)");

        JSONObject postData = new JSONObject();
        try {
            // The follower id is sent as a decimal string, for example id 42 becomes "42".
            postData.put("following_id", String.valueOf(model.getId()));
            String followingType;
            // PARTICULAR maps to "1" and PROFESSIONAL to "2"; any other type throws
            // NoWhenBranchMatchedException, which the JSONException catch does not handle, so it
            // leaves the method and no request is sent.
            switch (model.getUserType()) {
                case PARTICULAR -> followingType = "1";
                case PROFESSIONAL -> followingType = "2";
                default -> throw new NoWhenBranchMatchedException();
            }
            postData.put("following_type", followingType);
            // The answer is sent as the string "1" for accept and "0" for deny.
            postData.put("accept", accept ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest request = new ApiRequest(context, 1, true, url, postData, callback, new ApiErrorListener(context, BitmapDescriptors.endpointTag(endpoint), errorCallback, ignoredCallback));

        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
        value.element = request;
    }

    /**
     * Generate and open the log book detail fragment.
     *
     * @param logBook the {@link LogBook} object
     */
    public final void openLogBook(LogBook logBook) {
        FragmentActivity activity = this.getActivity();
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;

        if (mainActivity != null) {
            Fragment replaceTo = new LogBookDetailFragment();
            Bundle bundle = new Bundle();

            bundle.putParcelable("LOGBOOK_INTENT", logBook);

            replaceTo.setArguments(bundle);

            mainActivity.replaceCurrentFragment(replaceTo, null);
        }
    }

    /**
     * Generate and open the POI detail fragment.
     *
     * @param simplePoi the minimal POI object
     */
    public final void openPoi(SimplePoi simplePoi) {
        // Inactive POIs are ignored, so tapping one does nothing.
        if (!simplePoi.isActive()) return;

        FragmentActivity activity = this.getActivity();
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;

        if (mainActivity != null) {
            long id = simplePoi.getId();
            String name = simplePoi.getName();
            Number distance = simplePoi.getDistance();

            Fragment replaceTo = new PoiDetailFragment();
            Bundle bundle = new Bundle();

            bundle.putLong("INTENT_ID", id);
            bundle.putString("INTENT_NAME", name);
            // Distance is optional; it is stored only when present and truncated to a whole
            // number, so 12.7 becomes 12.
            if (distance != null) {
                bundle.putLong("INTENT_DISTANCE", distance.longValue());
            }

            replaceTo.setArguments(bundle);
            mainActivity.replaceCurrentFragment(replaceTo, null);
        }
    }

    /**
     * Generate and open the product detail fragment.
     *
     * @param product the {@link Product} object
     */
    public final void openProduct(Product product) {
        FragmentActivity activity = this.getActivity();
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;

        if (mainActivity != null) {
            Fragment replaceTo = new ProductDetailFragment();
            Bundle bundle = new Bundle();

            bundle.putParcelable("INTENT_PRODUCT", product);

            replaceTo.setArguments(bundle);

            mainActivity.replaceCurrentFragment(replaceTo, null);
        }
    }

    /**
     * Generate and open the profile fragment based on a {@link AnyUser} object.
     *
     * @param model the current {@link AnyUser} object
     */
    public final void openUser(AnyUser model) {
        // PROFESSIONAL users open the professional profile and PARTICULAR users the user profile;
        // any other type throws NoWhenBranchMatchedException.
        switch (model.getUserType()) {
            case PROFESSIONAL -> {
                FragmentActivity professionalActivity = this.getActivity();
                MainActivity professionalMain = professionalActivity instanceof MainActivity ? (MainActivity) professionalActivity : null;

                if (professionalMain != null) {
                    ProfessionalProfileFragment replaceTo = new ProfessionalProfileFragment();
                    DimensionUtils.putParcelableArgument("INTENT_PROFESSIONAL_USER", model, replaceTo);
                    professionalMain.replaceCurrentFragment(replaceTo, null);
                }
            }
            case PARTICULAR -> {
                FragmentActivity particularActivity = this.getActivity();
                MainActivity particularMain = particularActivity instanceof MainActivity ? (MainActivity) particularActivity : null;

                if (particularMain != null) {
                    Fragment replaceTo = new UserProfileFragment();
                    Bundle bundle = new Bundle();

                    bundle.putParcelable("INTENT_PARTICULAR_USER", model);
                    replaceTo.setArguments(bundle);

                    particularMain.replaceCurrentFragment(replaceTo, null);
                }
            }
            default -> throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Generate and open the professional user fragment based on a {@link AnyUser} object.
     *
     * @param model the current {@link AnyUser} object
     */
    public final void openProfessionalUser(AnyUser model) {
        FragmentActivity activity = this.getActivity();
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;

        if (mainActivity != null) {
            // Opens the professional's ratings screen, not the profile that openUser opens; the
            // flag marks it as not opened from the bottom menu.
            Fragment replaceTo = new ProfessionalRatingsFragment();
            Bundle bundle = new Bundle();

            bundle.putParcelable("INTENT_PROFESSIONAL_USER", model);
            bundle.putBoolean("INTENT_IS_BOTTOM_MENU", false);
            replaceTo.setArguments(bundle);

            mainActivity.replaceCurrentFragment(replaceTo, null);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only checks that both parameters are non-null; no menu items are inflated.
        DimensionUtils.checkNotNullParameters(menu, "menu", inflater, "inflater");
    }
}

/*
 * Fragment showing a paged list of users, either suggestions or search results, with
 * pull-to-refresh. onCreate asks SessionStore for location updates, and the first
 * onLocationChanged triggers loadUsers. loadUsers cancels any previous request and stores the new
 * one in activeRequest. Replies reach handleUsersResponse through UserListResponseCallback, which
 * fills or extends the UserAdapter, advances page and calls finishLoading; failures reach
 * finishLoading through UserListErrorHandler. These paths share the loading flag, page, searchMode
 * and the last known coordinates. Steps that touch views or the adapter throw if onCreateView and
 * onViewCreated have not run.
 */
package app.clicks;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentActivity;

import app.adapter.AnimatorUpdateListener;
import app.adapter.PostsScrollListener;

import app.actions.UserActionCallback;
import app.actions.ServiceCallDispatcher;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.brivovik.dat.login.ActivateUserActivity;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;

import java.util.ArrayList;

import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import app.productfilter.SearchQueryListener;
import app.session.LocationCallback;
import api.ApiRequests;
import app.network.api.ApiRequestFactory;
import app.network.ApiRequest;
import handlers.ResponseHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.followers.CameraMoveTask;
import views.UserListBinding;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment registers itself as the refresh listener in onViewCreated and as the location
 * callback in initLocation.
 */
public final class UserListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LocationCallback {

    /**
     * Assigned in onCreateView; every accessor here throws an uninitialized-property error while
     * it is null.
     */
    public UserListBinding binding;

    /**
     * Same view object as the binding's refresh layout, kept in its own field for direct use.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    public RecyclerView recyclerView;

    /**
     * Created in onViewCreated; handleUsersResponse and UserListErrorHandler write its items and
     * showLoader fields directly.
     */
    public UserAdapter adapter;

    /**
     * Most recent user-list request. loadUsers cancels it before issuing the next one, and
     * CancelRequestAction cancels it through the shared queue.
     */
    public ApiRequest activeRequest;

    /**
     * Null until a non-null location arrives. It is passed unchanged into each request, so the
     * first load goes out without coordinates if the first callback carries no location.
     */
    public Double latitude;

    public Double longitude;

    /**
     * True until the first location callback, which uses it to start the initial load exactly
     * once.
     */
    public boolean awaitingLocation = true;

    /**
     * Starts true, so pull-to-refresh is ignored until the first load completes; loadUsers sets it
     * and finishLoading clears it.
     */
    public boolean loading = true;

    /**
     * Next page to request, starting at 1; a response for page 1 replaces the list, and any later
     * page appends to it.
     */
    public int page = 1;

    /**
     * When true, loadUsers sends a search request instead of the suggestions request.
     */
    public boolean searchMode;

    /**
     * Kept so onDestroyView can stop the endlessly repeating animation.
     */
    private ValueAnimator pulseAnimator;

    public UserListFragment() {
    }

    /**
     * Called at the end of a parsed response and by the error handler. It stops the refresh
     * spinner, clears loading and swaps the empty-state view for the list container. emptyState
     * becomes INVISIBLE rather than GONE, so it keeps its layout space. Throws if the view has not
     * been created.
     */
    public final void finishLoading() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            this.loading = false;
            UserListBinding userListBinding = this.binding;
            if (userListBinding != null) {
                userListBinding.emptyState.setVisibility(View.INVISIBLE);
                UserListBinding userListBinding2 = this.binding;
                if (userListBinding2 != null) {
                    userListBinding2.listContainer.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
            throw null;
        }
    }

    /**
     * Parses a page of users: each entry of the data array becomes an AnyUser, and more pages
     * exist when next_page_url is present and not null. For example,
     * {"data":[a,b],"next_page_url":null} gives two users and hasMore false, so no loader row
     * follows them.
     */
    public final void handleUsersResponse(JSONObject jSONObject) {
        try {
            JSONArray dataList = jSONObject.getJSONArray("data");
            boolean hasMore = false;
            if (jSONObject.has("next_page_url") && !jSONObject.isNull("next_page_url")) {
                hasMore = true;
            }
            ArrayList item = new ArrayList();
            int length = dataList.length();
            // An empty data array yields an empty list; on page 1 that clears the adapter.
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    item.add(new AnyUser(dataList.getJSONObject(i)));
                }
            }

            // First page: replace the whole list, and show the loader row only if another page
            // exists.
            if (this.page == 1) {
                UserAdapter friendSuggestionAdapter = this.adapter;
                UserAdapter currentAdapter;
                if (friendSuggestionAdapter != null) {
                    currentAdapter = friendSuggestionAdapter;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                currentAdapter.showLoader = hasMore;
                currentAdapter.items = item;
                currentAdapter.notifyDataSetChanged();
            } else {
                UserAdapter adapter = this.adapter;
                UserAdapter currentAdapter;
                if (adapter != null) {
                    currentAdapter = adapter;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                // New rows go where the old loader row was; e.g. 20 items plus a loader puts new
                // rows from index 20.
                int itemCount = currentAdapter.items.size();
                // Read before showLoader is overwritten, to know whether a loader row was on
                // screen.
                boolean hadLoader = currentAdapter.showLoader;
                currentAdapter.showLoader = hasMore;
                currentAdapter.items.addAll(item);
                currentAdapter.notifyItemRangeInserted(itemCount, item.size());
                // The loader row sat after the old items and has shifted past the new ones. For
                // example, 20 old items, 5 new ones and no further page remove position 25.
                if (hadLoader && !hasMore) {
                    currentAdapter.notifyItemRemoved(itemCount + item.size());
                }
            }

            // Advanced only after a page parses, so the next loadUsers call asks for the following
            // page.
            this.page++;
            finishLoading();

        } catch (Throwable thrown) {
            // JSON errors are rethrown unchecked, which skips the page increment and
            // finishLoading.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts a request for the current page and does nothing while the fragment has no context.
     * Any earlier request is cancelled first, and the new one replaces it in activeRequest.
     */
    public final void loadUsers() {
        Context context = getContext();
        if (context != null) {
            this.loading = true;
            ApiRequest apiRequest = this.activeRequest;
            if (apiRequest != null) {
                apiRequest.cancel();
            }

            // Search mode sends the query only when it has at least 3 characters; for example,
            // "ab" is sent as null and "abc" as "abc".
            if (this.searchMode) {
                int i = this.page;
                UserListBinding userListBinding = this.binding;
                String str = null;
                if (userListBinding != null) {
                    if (userListBinding.searchView.getQuery().toString().length() >= 3) {
                        UserListBinding userListBinding2 = this.binding;
                        if (userListBinding2 != null) {
                            str = userListBinding2.searchView.getQuery().toString();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Search replies use kind 0 of the response, error and cancel callbacks, which
                    // behave exactly like the kind 1 callbacks used for suggestions.
                    this.activeRequest = ApiRequests.findUsers(context, i, str, this.latitude, this.longitude, new UserListResponseCallback(this, 0), new UserListErrorHandler(this, 0), new CancelRequestAction(context, this, 0));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                // Suggestions ignore the search field and need no binding, only the page and
                // coordinates.
                this.activeRequest = ApiRequestFactory.buildSuggestedUsersRequest(context, this.page, this.latitude, this.longitude, new UserListResponseCallback(this, 1), new UserListErrorHandler(this, 1), new CancelRequestAction(context, this, 1));
            }
        }
    }

    /**
     * Sends ApiRequests.followUser for the given user, with isImage passed through as is; nothing
     * is sent while detached.
     */
    public final void sendUserUpdate(AnyUser user, boolean isImage) {
        Context context = getContext();
        if (context != null) {
            ResponseHandler responseHandler = new ResponseHandler(16);
            UserActionCallback fragmentAwareActionCallback = new UserActionCallback(6, this, user);
            // The holder exists before the call so ServiceCallDispatcher can reach the request
            // object, which is stored in element only after followUser returns.
            Ref.ObjectRef activeRequest = new Ref.ObjectRef();
            activeRequest.element = ApiRequests.followUser(context, isImage, user, responseHandler, fragmentAwareActionCallback, new ServiceCallDispatcher(context, activeRequest, 22));
        }
    }


    /** Starts the device location (app.session.SessionStore), which reaches onLocationChanged. */
    public final void initLocation() {
        android.content.Context context = getContext();
        if (context != null) {
            ((app.session.SessionStore) app.session.SessionStore.instanceLazy.get(context)).attach(context, this, false);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Location is requested once per fragment instance, not each time the view is recreated.
        initLocation();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        // Cleared first so no earlier items remain; only an ActivateUserActivity host gets this
        // fragment's menu inflated.
        menu.clear();
        FragmentActivity activity = this.getActivity();
        ActivateUserActivity activateActivity = activity instanceof ActivateUserActivity ? (ActivateUserActivity) activity : null;
        if (activateActivity != null) {
            menuInflater.inflate(2131623942, menu);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(2131493141, viewGroup, false);
        // i is set to each id before its lookup, so the exception names the first missing view;
        // several views are only checked and not kept.
        int i = 2131296358;
        if ((AppBarLayout) ViewBindings.findChildViewById(inflate, 2131296358) != null) {
            i = 2131296443;
            if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, 2131296443) != null) {
                i = 2131297021;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131297021);
                if (linearLayout != null) {
                    i = 2131297073;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131297073);
                    if (recyclerView != null) {
                        i = 2131297124;
                        SearchView searchView = (SearchView) ViewBindings.findChildViewById(inflate, 2131297124);
                        if (searchView != null) {
                            i = 2131297125;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131297125);
                            if (relativeLayout != null) {
                                i = 2131297209;
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, 2131297209);
                                if (swipeRefreshLayout != null) {
                                    i = 2131297262;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, 2131297262);
                                    if (toolbar != null) {
                                        i = 2131297265;
                                        if ((TextView) ViewBindings.findChildViewById(inflate, 2131297265) != null) {
                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                                            // swipeRefreshLayout and recyclerView are also copied
                                            // to fields, which finishLoading and onViewCreated
                                            // use.
                                            this.binding = new UserListBinding(coordinatorLayout, linearLayout, recyclerView, searchView, relativeLayout, swipeRefreshLayout, toolbar);
                                            this.swipeRefreshLayout = swipeRefreshLayout;
                                            this.recyclerView = recyclerView;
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
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // There are three outcomes. Item 2131296271 under ActivateUserActivity opens MainActivity
        // with a transition and still returns false. The home button navigates back in either host
        // type and returns true. Anything else returns false.
        int itemId = menuItem.getItemId();
        int i = 2131296271;

        if (itemId == i) {
            FragmentActivity activity = getActivity();
            ActivateUserActivity activateActivity = activity instanceof ActivateUserActivity ? (ActivateUserActivity) activity : null;
            if (activateActivity != null) {
                Intent intent = new Intent(activateActivity, MainActivity.class);
                intent.addFlags(335577088);
                this.startActivity(intent);
                activateActivity.overridePendingTransition(2130772020, 2130771998);
            }
            return false;
        } else if (itemId != android.R.id.home) {
            return false;
        } else {
            FragmentActivity hostActivity = this.getActivity();
            MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
            // Under MainActivity the home button calls popToCurrentTag; under ActivateUserActivity
            // it pops the fragment back stack.
            if (mainActivity != null) {
                FragmentActivity hostActivity2 = this.getActivity();
                MainActivity mainActivity2 = hostActivity2 instanceof MainActivity ? (MainActivity) hostActivity2 : null;
                if (mainActivity2 != null) {
                    mainActivity2.popToCurrentTag();
                }
            } else {
                FragmentActivity activity2 = this.getActivity();
                ActivateUserActivity activity = activity2 instanceof ActivateUserActivity ? (ActivateUserActivity) activity2 : null;
                if (activity != null) {
                    FragmentActivity activity3 = this.getActivity();
                    ActivateUserActivity activity4 = activity3 instanceof ActivateUserActivity ? (ActivateUserActivity) activity3 : null;
                    if (activity4 != null) {
                        FragmentManager fragmentStack = activity4.getSupportFragmentManager();
                        fragmentStack.popBackStack();
                    }
                }
            }
            return true;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The toolbar becomes the support action bar for any AppCompatActivity host. The title is
        // hidden in both known hosts, but only a MainActivity host shows the up arrow.
        FragmentActivity activity = getActivity();
        AppCompatActivity toolbarActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
        if (toolbarActivity != null) {
            UserListBinding userListBinding = this.binding;
            if (userListBinding != null) {
                toolbarActivity.setSupportActionBar(userListBinding.toolbar);
                FragmentActivity activity2 = getActivity();

                MainActivity mainActivity = activity2 instanceof MainActivity ? (MainActivity) activity2 : null;
                if (mainActivity != null) {
                    ActionBar supportActionBar = toolbarActivity.getSupportActionBar();
                    Intrinsics.checkNotNull(supportActionBar);
                    supportActionBar.setDisplayShowTitleEnabled(false);
                    ActionBar supportActionBar2 = toolbarActivity.getSupportActionBar();
                    Intrinsics.checkNotNull(supportActionBar2);
                    supportActionBar2.setDisplayHomeAsUpEnabled(true);
                    ActionBar supportActionBar3 = toolbarActivity.getSupportActionBar();
                    Intrinsics.checkNotNull(supportActionBar3);
                    supportActionBar3.setDisplayShowHomeEnabled(true);
                } else {
                    FragmentActivity activity3 = this.getActivity();
                    ActivateUserActivity activateActivity = activity3 instanceof ActivateUserActivity ? (ActivateUserActivity) activity3 : null;
                    if (activateActivity != null) {
                        ActionBar supportActionBar6 = toolbarActivity.getSupportActionBar();
                        Intrinsics.checkNotNull(supportActionBar6);
                        supportActionBar6.setDisplayShowTitleEnabled(false);
                        ActionBar supportActionBar7 = toolbarActivity.getSupportActionBar();
                        Intrinsics.checkNotNull(supportActionBar7);
                        supportActionBar7.setDisplayHomeAsUpEnabled(false);
                        ActionBar supportActionBar8 = toolbarActivity.getSupportActionBar();
                        Intrinsics.checkNotNull(supportActionBar8);
                        supportActionBar8.setDisplayShowHomeEnabled(true);
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        Context context = this.getContext();
        if (context != null) {
            (new Handler(Looper.getMainLooper())).post(new CameraMoveTask(1, context, this));
            UserListBinding userListBinding2 = this.binding;
            if (userListBinding2 != null) {
                userListBinding2.searchView.setOnQueryTextListener(new SearchQueryListener(8, this));
                SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setOnRefreshListener(this);
                    // The same layout manager is shared with the scroll listener added below.
                    LinearLayoutManager layout = DimensionUtils.createLayoutManager(swipeRefreshLayout, new int[]{context.getColor(2131034915), context.getColor(2131034930)}, 1);
                    // Adapter starts empty and is kept when the view is recreated; rows come only
                    // from handleUsersResponse.
                    if (this.adapter == null) {
                        this.adapter = new UserAdapter(context, new ArrayList(), this);
                    }
                    RecyclerView rv = this.recyclerView;
                    if (rv != null) {

                        rv.setLayoutManager(layout);
                        RecyclerView rv2 = this.recyclerView;
                        if (rv2 != null) {

                            UserAdapter adapter = this.adapter;
                            if (adapter != null) {
                                rv2.setAdapter(adapter);
                                rv2.addOnScrollListener(new PostsScrollListener(this, layout, 15));
                                // Color animator between two colors over 700 ms; each frame goes
                                // to an AnimatorUpdateListener holding this fragment.
                                ValueAnimator pulseAnimator = DimensionUtils.createColorAnimator(new ArgbEvaluator(), new Object[]{context.getColor(2131034242), context.getColor(2131034243)}, 700L, 2);
                                // Repeats forever until onDestroyView cancels it.
                                pulseAnimator.setRepeatCount(-1);
                                pulseAnimator.addUpdateListener(new AnimatorUpdateListener(15, this));
                                pulseAnimator.start();
                                this.pulseAnimator = pulseAnimator;
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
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
        // Ignored while a load is running; otherwise page returns to 1, so the reply replaces the
        // list instead of appending to it.
        if (!this.loading) {
            this.page = 1;
            loadUsers();
        }

    }

    @Override
    public void onDestroyView() {
        // Cancelling before the view is torn down keeps the update listener from running once the
        // view is gone.
        if (this.pulseAnimator != null) {
            this.pulseAnimator.cancel();
            this.pulseAnimator = null;
        }
        super.onDestroyView();
    }


    @Override
    public final void onLocationChanged(Location location) {
        // A null location keeps the previous coordinates.
        if (location != null) {

            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
        }

        // Only the first callback starts a load; later ones just update the coordinates used by
        // the next request.
        if (this.awaitingLocation) {
            this.awaitingLocation = false;
            loadUsers();
        }

    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

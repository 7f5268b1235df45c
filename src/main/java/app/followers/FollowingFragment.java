/*
 * Shows the users a given user follows, as a searchable, pull-to-refresh, paged list. onCreate
 * reads that user from the arguments, onCreateView binds the layout, and onViewCreated wires the
 * toolbar, search box, refresh layout, UserListAdapter and scroll listener before starting the
 * first load of page 1. loadFollowing builds the GET_FOLLOWING request from the page, the user and
 * the search text, and cancels the previous request first. The loading flag and the request field
 * carry state from one load to the next, and resetLoading clears the flag and swaps the loading
 * layout for the content. Row taps come back through FollowListener to open a profile or start a
 * chat.
 */
package app.followers;
import androidx.fragment.app.FragmentActivity;

import app.adapter.AnimatorUpdateListener;
import app.adapter.PostsScrollListener;
import app.actions.ServiceCallDispatcher;
import app.binding.CardBinding;
import app.callbacks.LoadCallback;
import app.clicks.UserProfileFragment;
import config.ApiConfig;
import app.util.BitmapDescriptors;
import app.startup.IllegalPlaceTypeException;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;
import app.posts.DateFormatter;
import app.productfilter.SearchQueryListener;
import app.profile2.ProfessionalProfileFragment;
import app.followers.FeedActionListener;
import app.session.UserSession;
import androidx.appcompat.app.AppCompatActivity;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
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

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.Professional;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import api.ApiEndpoint;
import api.ApiRequests;

public final class FollowingFragment extends BaseFragment implements FeedActionListener, FollowListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public CardBinding binding;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public UserListAdapter adapter;
    public AnyUser user;
    /**
     * Page number the next load asks for; it starts at 1, and both onRefresh and onViewCreated set
     * it back to 1 before a fresh load.
     */
    public int page;
    /**
     * The last request queued by loadFollowing, kept so the next load can cancel it before sending
     * a new one; null until the first load.
     */
    public ApiRequest request;
    /**
     * Set when loadFollowing queues a request and cleared by resetLoading; while it is set,
     * onRefresh does nothing, so a pull cannot start a second load on top of one in flight.
     */
    public boolean loading;
    /**
     * Repeating colour animation started in onViewCreated, held so onDestroyView can cancel it.
     */
    private ValueAnimator indicatorAnim;

    public FollowingFragment() {
        page = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The fragment must be created with an "INTENT_USER" parcelable argument: requireArguments
        // throws when there are no arguments, and checkNotNull throws when the key is missing, so
        // every later method can rely on the user field.
        Bundle extras = requireArguments();
        Parcelable parcelable = extras.getParcelable("INTENT_USER");
        Intrinsics.checkNotNull(parcelable);
        this.user = (AnyUser) parcelable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View itemsRow = inflater.inflate(2131492963, container, false);
        int i;
        // Each required child view is looked up in turn. The first one that is missing ends the
        // search, and its id is kept in i so the exception below can name it.
        final AppBarLayout componentName2 = (AppBarLayout) ViewBindings.findChildViewById(itemsRow, 2131296358);
        if (componentName2 != null) {
            final CollapsingToolbarLayout componentName3 = (CollapsingToolbarLayout) ViewBindings.findChildViewById(itemsRow, 2131296443);
            if (componentName3 != null) {
                final TextView componentName4 = (TextView) ViewBindings.findChildViewById(itemsRow, 2131296919);
                if (componentName4 != null) {
                    final LinearLayout componentName5 = (LinearLayout) ViewBindings.findChildViewById(itemsRow, 2131296920);
                    if (componentName5 != null) {
                        final TextView componentName6 = (TextView) ViewBindings.findChildViewById(itemsRow, 2131296921);
                        if (componentName6 != null) {
                            final LinearLayout componentName7 = (LinearLayout) ViewBindings.findChildViewById(itemsRow, 2131297021);
                            if (componentName7 != null) {
                                final RecyclerView componentName8 = (RecyclerView) ViewBindings.findChildViewById(itemsRow, 2131297074);
                                if (componentName8 != null) {
                                    final SearchView componentName9 = (SearchView) ViewBindings.findChildViewById(itemsRow, 2131297124);
                                    if (componentName9 != null) {
                                        final RelativeLayout componentName10 = (RelativeLayout) ViewBindings.findChildViewById(itemsRow, 2131297125);
                                        if (componentName10 != null) {
                                            final SwipeRefreshLayout componentName11 = (SwipeRefreshLayout) ViewBindings.findChildViewById(itemsRow, 2131297209);
                                            if (componentName11 != null) {
                                                final Toolbar componentName12 = (Toolbar) ViewBindings.findChildViewById(itemsRow, 2131297262);
                                                if (componentName12 != null) {
                                                    final TextView componentName13 = (TextView) ViewBindings.findChildViewById(itemsRow, 2131297265);
                                                    if (componentName13 != null) {
                                                        // The binding is built only after every lookup has
                                                        // succeeded. The refresh layout and the list are
                                                        // also kept in their own fields, which onViewCreated
                                                        // and resetLoading read.
                                                        this.binding = new CardBinding((CoordinatorLayout) itemsRow, componentName4, componentName5, componentName6, componentName7, componentName8, componentName9, componentName10, componentName11, componentName12);
                                                        this.swipeRefreshLayout = componentName11;
                                                        this.recyclerView = componentName8;
                                                        Intrinsics.checkNotNullExpressionValue((CoordinatorLayout) itemsRow, "getRoot(...)");
                                                        return (CoordinatorLayout) itemsRow;
                                                    } else {
                                                        i = 2131297265;
                                                    }
                                                } else {
                                                    i = 2131297262;
                                                }
                                            } else {
                                                i = 2131297209;
                                            }
                                        } else {
                                            i = 2131297125;
                                        }
                                    } else {
                                        i = 2131297124;
                                    }
                                } else {
                                    i = 2131297074;
                                }
                            } else {
                                i = 2131297021;
                            }
                        } else {
                            i = 2131296921;
                        }
                    } else {
                        i = 2131296920;
                    }
                } else {
                    i = 2131296919;
                }
            } else {
                i = 2131296443;
            }
        } else {
            i = 2131296358;
        }
        // Reached only when a lookup failed. The id's resource name goes into the message, so a
        // layout that lacks a required view fails here, at view creation, rather than later.
        String name = itemsRow.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MainActivity it;
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the toolbar's home button is handled, and it pops back through MainActivity. The
        // item counts as consumed even when the host is some other activity and nothing happens.
        if (item.getItemId() == android.R.id.home) {
            FragmentActivity it2 = getActivity();
            if (it2 instanceof MainActivity) {
                it = (MainActivity) it2;
            } else {
                it = null;
            }
            if (it != null) {
                it.popToCurrentTag();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppCompatActivity hostActivity;
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity it = getActivity();
        if (it instanceof AppCompatActivity) {
            hostActivity = (AppCompatActivity) it;
        } else {
            hostActivity = null;
        }
        if (hostActivity != null) {
            CardBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The toolbar is set up only when the host is an AppCompatActivity; with other hosts
            // this step is skipped and the rest still runs.
            DimensionUtils.setupToolbar(hostActivity, (Toolbar) binding.toolbar, true);
        }
        Context context = getContext();
        // Everything below needs a Context; without one the view is left unwired and no load
        // starts.
        if (context != null) {
            CardBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((SearchView) binding2.searchView).setOnQueryTextListener(new SearchQueryListener(5, this));
            SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
            if (swipeRefreshLayout != null) {
                // This fragment is the refresh listener, so a pull calls onRefresh.
                swipeRefreshLayout.setOnRefreshListener(this);
                SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefreshLayout;
                if (swipeRefreshLayout2 != null) {
                    // The helper styles the refresh layout with two colours and returns the layout
                    // manager, which the list and the scroll listener share.
                    LinearLayoutManager manager = DimensionUtils.setupRefreshLayout(swipeRefreshLayout2, new int[]{context.getColor(2131034915), context.getColor(2131034930)}, 1);
                    AnyUser.Companion companion = AnyUser.Companion;
                    AnyUser anyUser = this.user;
                    if (anyUser == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    }
                    // Whether the shown user is the signed-in user becomes the adapter's
                    // selectionMode, which decides whether unselected rows show their action icon.
                    boolean userIsMe = DimensionUtils.isCurrentUser(UserSession.INSTANCE, companion, anyUser);
                    // The adapter starts empty, with no rows and nothing selected.
                    ArrayList items = new ArrayList();
                    ArrayList selected = new ArrayList();
                    this.adapter = new UserListAdapter(context, userIsMe, items, selected, this);
                    RecyclerView recyclerView = this.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.setLayoutManager(manager);
                        RecyclerView recyclerView2 = this.recyclerView;
                        if (recyclerView2 != null) {
                            UserListAdapter userListAdapter = this.adapter;
                            if (userListAdapter != null) {
                                recyclerView2.setAdapter(userListAdapter);
                                PostsScrollListener listener = new PostsScrollListener(this, manager, 12);
                                RecyclerView recyclerView3 = this.recyclerView;
                                if (recyclerView3 != null) {
                                    recyclerView3.addOnScrollListener(listener);
                                    ArgbEvaluator evaluator = new ArgbEvaluator();
                                    Context startColorContext = getContext();
                                    Intrinsics.checkNotNull(startColorContext);
                                    Integer startColor = startColorContext.getColor(2131034242);
                                    Context endColorContext = getContext();
                                    Intrinsics.checkNotNull(endColorContext);
                                    // The animator from createColorAnimator runs between the two
                                    // colours. setRepeatCount(-1) is ValueAnimator.INFINITE, so it
                                    // repeats until it is cancelled, and each update goes to an
                                    // AnimatorUpdateListener that holds this fragment.
                                    ValueAnimator indicatorAnim = DimensionUtils.createColorAnimator(evaluator, new Object[]{startColor, endColorContext.getColor(2131034243)}, 700L, 2);
                                    indicatorAnim.setRepeatCount(-1);
                                    indicatorAnim.addUpdateListener(new AnimatorUpdateListener(14, this));
                                    indicatorAnim.start();
                                    this.indicatorAnim = indicatorAnim;
                                    // The first load for this view asks for page 1.
                                    this.page = 1;
                                    loadFollowing();
                                    return;
                                }
                                // Each throw from here down is Kotlin's uninitialized-property
                                // error for a field found null. onCreateView has already set
                                // swipeRefreshLayout and recyclerView, and adapter is assigned
                                // just above.
                                Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        // The animator repeats without end and its update listener holds this fragment, so without
        // this cancel the updates would go on after the views are gone. Clearing the field lets
        // the next view start a fresh animator.
        if (this.indicatorAnim != null) {
            this.indicatorAnim.cancel();
            this.indicatorAnim = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // A pull made while a load is in flight is ignored, and that load is left to finish;
        // otherwise the list loads again from page 1 with the current search text.
        if (!this.loading) {
            this.page = 1;
            loadFollowing();
        }
    }

    @Override
    public void onFollowClick(AnyUser user) {
        MainActivity mainActivity;
        // Opens a chat with the tapped user after two checks. A signed-in professional whose chats
        // are off gets one message, and a professional target whose chats are off gets another; in
        // either case no request is sent. The signed-in user, and a professional's profile, must
        // not be null, or checkNotNull throws.
        AnyUser user2 = UserSession.INSTANCE.getUser2();
        Intrinsics.checkNotNull(user2);
        if (user2.getUserType() == AnyUser.UserType.PROFESSIONAL) {
            AnyUser user22 = UserSession.INSTANCE.getUser2();
            Intrinsics.checkNotNull(user22);
            Professional professional2 = user22.getProfessional();
            Intrinsics.checkNotNull(professional2);
            if (!professional2.isChatsActive()) {
                String string2 = this.getString(2131886634);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                DateFormatter.newTextDialog(string2).show(this.getFragmentManager(), "DiveAppAlertDialog");
                return;
            }
        }
        if (user.getUserType() == AnyUser.UserType.PROFESSIONAL) {
            Professional professional = user.getProfessional();
            Intrinsics.checkNotNull(professional);
            if (!professional.isChatsActive()) {
                String string3 = this.getString(2131886662);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                DateFormatter.newTextDialog(string3).show(this.getFragmentManager(), "DiveAppAlertDialog");
                return;
            }
        }
        // Without a Context nothing happens, not even the loading indicator.
        Context context2 = this.getContext();
        if (context2 != null) {
            FragmentActivity it = this.getActivity();
            if (it instanceof MainActivity) {
                mainActivity = (MainActivity) it;
            } else {
                mainActivity = null;
            }
            if (mainActivity != null) {
                // MainActivity's loading indicator is shown before startChat is called with the
                // kind-1 JsonResponseListener and ResultHandler and a kind-18
                // ServiceCallDispatcher.
                mainActivity.showLoading();
            }
            // The dispatcher needs the request before it exists, so it gets a holder filled in afterwards
            Ref.ObjectRef<Object> called = new Ref.ObjectRef<>();
            called.element = ApiRequests.startChat(context2, user, new JsonResponseListener(this, 1), new ResultHandler(this, 1), new ServiceCallDispatcher(context2, called, 18));
        }
    }

    @Override
    public void onUserSelected(AnyUser user) {
        MainActivity mainActivity;
        Intrinsics.checkNotNullParameter(user, "user");
        // Opens the tapped user's profile through MainActivity.replaceCurrentFragment. A
        // PARTICULAR user is passed under "INTENT_PARTICULAR_USER" to UserProfileFragment, and a
        // PROFESSIONAL one under "INTENT_PROFESSIONAL_USER" to ProfessionalProfileFragment. Any
        // other type throws IllegalPlaceTypeException. When the host is not MainActivity, the tap
        // does nothing.
        AnyUser.UserType userType = user.getUserType();
        switch (userType) {
            case PARTICULAR:
                FragmentActivity it = this.getActivity();
                if (it instanceof MainActivity) {
                    mainActivity = (MainActivity) it;
                } else {
                    mainActivity = null;
                }
                if (mainActivity != null) {
                    UserProfileFragment fragment = new UserProfileFragment();
                    Bundle optionsBundle = new Bundle();
                    optionsBundle.putParcelable("INTENT_PARTICULAR_USER", user);
                    fragment.setArguments(optionsBundle);
                    mainActivity.replaceCurrentFragment(fragment, null);
                    return;
                }
                return;
            case PROFESSIONAL:
                FragmentActivity it2 = this.getActivity();
                if (it2 instanceof MainActivity) {
                    mainActivity = (MainActivity) it2;
                } else {
                    mainActivity = null;
                }
                if (mainActivity != null) {
                    ProfessionalProfileFragment fragment2 = new ProfessionalProfileFragment();
                    DimensionUtils.putParcelableArgument("INTENT_PROFESSIONAL_USER", user, fragment2);
                    mainActivity.replaceCurrentFragment(fragment2, null);
                    return;
                }
                return;
            default:
                throw new IllegalPlaceTypeException();
        }
    }

    /**
     * Queues the request for the current page of the followed list and marks the fragment as
     * loading. Nothing happens without a Context, and loading then stays false.
     */
    public final void loadFollowing() {
        Context context = getContext();
        if (context != null) {
            // The flag is set before the request is queued and stays set until resetLoading clears
            // it.
            this.loading = true;
            ApiRequest apiRequest = this.request;
            // The previous request, finished or not, is cancelled before a new one replaces it in
            // the request field, so the older request is told to stop before a newer one is
            // queued.
            if (apiRequest != null) {
                apiRequest.cancel();
            }
            int page = this.page;
            AnyUser user = this.user;
            String displayQuery = null;
            if (user == null) {
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            }
            CardBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The search text is only sent once it has at least three characters
            if (((SearchView) binding.searchView).getQuery().toString().length() >= 3) {
                CardBinding binding2 = this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Example: for the query "ab", displayQuery stays null and no text parameter is
                // sent; for "abc", text=abc is appended below.
                displayQuery = ((SearchView) binding2.searchView).getQuery().toString();
            }
            // The success listener goes straight into the request, while the error handler and
            // LoadCallback are wrapped in an ApiErrorListener together with the endpoint's name.
            JsonResponseListener onSuccess = new JsonResponseListener(this, 0);
            ResultHandler onError = new ResultHandler(this, 0);
            LoadCallback callback = new LoadCallback(6, context, this);
            ApiEndpoint endpoint = ApiEndpoint.GET_FOLLOWING;
            Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
            // The URL starts from ApiConfig's scheme, authority and base path segments. The helper
            // call below is then given the builder, "api", "v1", the endpoint and the page, and
            // its return value becomes the page parameter.
            builder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);
            String[] path = ApiConfig.pathSegments;
            for (String segment : path) {
                builder.appendPath(segment);
            }
            builder.appendQueryParameter("page", DimensionUtils.appendApiPath(builder, "api", "v1", endpoint, page));
            // The followed list is chosen by the user's id and type. The type is sent as "1" for
            // PARTICULAR and "2" for PROFESSIONAL, and any other type throws before a request is
            // made.
            builder.appendQueryParameter("user_id", String.valueOf(user.getId()));
            AnyUser.UserType userType2 = user.getUserType();
            String userType;
            switch (userType2) {
                case PARTICULAR:
                    userType = "1";
                    break;
                case PROFESSIONAL:
                    userType = "2";
                    break;
                default:
                    throw new IllegalPlaceTypeException();
            }
            builder.appendQueryParameter("user_type", userType);
            if (displayQuery != null) {
                builder.appendQueryParameter("text", displayQuery);
            }
            String url = builder.build().toString();
            Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
            // The new request goes onto the ApiRequestQueue instance for this context and is then
            // kept in request, so the next loadFollowing can cancel it.
            ApiRequest newRequest = new ApiRequest(context, 0, true, url, null, onSuccess, new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), onError, callback));
            ((ApiRequestQueue) ApiRequestQueue.holder.getInstance(context)).add(newRequest);
            this.request = newRequest;
        }
    }

    // Name JsonResponseListener uses for the end of a page load.
    public final void finishRefresh() {
        resetLoading();
    }

    /**
     * Ends a load: it stops the pull-to-refresh spinner, clears loading so onRefresh works again,
     * hides the loading layout with INVISIBLE (4) and shows the content layout with VISIBLE (0).
     * It throws if it is called before onCreateView has set swipeRefreshLayout and binding.
     */
    public final void resetLoading() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            this.loading = false;
            CardBinding binding = this.binding;
            if (binding != null) {
                ((LinearLayout) binding.loadingLayout).setVisibility(4);
                CardBinding binding2 = this.binding;
                if (binding2 != null) {
                    ((RelativeLayout) binding2.contentLayout).setVisibility(0);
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
}

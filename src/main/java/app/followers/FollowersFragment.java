package app.followers;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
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
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;

import java.util.ArrayList;

import api.ApiErrorListener;
import api.ApiRequest;
import api.ApiRequestQueue;
import callbacks.ContextCallback;
import config.ApiConfig;
import api.ApiEndpoint;
import listeners.ColorAnimationListener;
import listeners.FailureCallback;
import app.adapter.PostsScrollListener;
import app.parcel.B_2;
import app.parcel.E_2;
import mapping.EndpointMapper;
import app.clicks.UserProfileFragment;
import app.profile2.ProfessionalProfileFragment;
import responses.SuccessListener;
import app.productfilter.SearchQueryListener;
import views.CommentBindingViews;

import z0.b0_2;

/**
 * Lists the followers of one user, with search, pull-to-refresh and paging. page is the next page
 * to request, and loading is true while a request is outstanding.
 */
public final class FollowersFragment extends B_2 implements C0.j, FeedActionListener {
    public CommentBindingViews binding;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public UserListAdapter adapter;
    public AnyUser user;
    public boolean loading;
    public ApiRequest request;
    public int page = 1;

    @Override
    public final void onFollowClick(AnyUser followerObj) {
    }

    /**
     * Ends the refresh state. It stops the spinner, clears loading so refreshes are accepted
     * again, and swaps the loading layout for the search bar. Visibility 4 is INVISIBLE, so the
     * loading layout keeps its space.
     */
    public final void finishRefresh() {
        swipeRefreshLayout.setRefreshing(false);

        this.loading = false;

        ((LinearLayout) binding.loadingLayout).setVisibility(4);
        ((RelativeLayout) binding.searchLayout).setVisibility(0);
    }

    @Override
    public final void W(Bundle savedInstanceState) {
        super.W(savedInstanceState);
        w0();

        // The user whose followers are shown comes from the arguments under INTENT_USER.
        // fetchFollowers reads its id and type, so it must be present.
        Parcelable parcelable = q0().getParcelable("INTENT_USER");
        this.user = (AnyUser) parcelable;
    }

    @Override
    public final void X(Menu menu, MenuInflater inflater) {
        m0.s_2.k(menu, "menu", inflater, "inflater");
    }

    @Override
    public final View Y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every required child is checked in turn. id always holds the id being looked up, so the
        // failure message names the first missing view.
        View inflate = inflater.inflate(2131492962, container, false);
        int id = 2131296358;
        // The app bar, the collapsing toolbar and the last text view are only checked for presence
        // and are not kept.
        if ((AppBarLayout) com.bumptech.glide.c.g(inflate, 2131296358) != null) {
            id = 2131296443;
            if ((CollapsingToolbarLayout) com.bumptech.glide.c.g(inflate, 2131296443) != null) {
                id = 2131296919;
                TextView titleView = (TextView) com.bumptech.glide.c.g(inflate, 2131296919);
                if (titleView != null) {
                    id = 2131296920;
                    LinearLayout emptyLayout = (LinearLayout) com.bumptech.glide.c.g(inflate, 2131296920);
                    if (emptyLayout != null) {
                        id = 2131296921;
                        TextView subtitleView = (TextView) com.bumptech.glide.c.g(inflate, 2131296921);
                        if (subtitleView != null) {
                            id = 2131297021;
                            LinearLayout loadingLayout = (LinearLayout) com.bumptech.glide.c.g(inflate, 2131297021);
                            if (loadingLayout != null) {
                                id = 2131297074;
                                RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.c.g(inflate, 2131297074);
                                if (recyclerView != null) {
                                    id = 2131297124;
                                    SearchView searchView = (SearchView) com.bumptech.glide.c.g(inflate, 2131297124);
                                    if (searchView != null) {
                                        id = 2131297125;
                                        RelativeLayout searchLayout = (RelativeLayout) com.bumptech.glide.c.g(inflate,
                                                2131297125);
                                        if (searchLayout != null) {
                                            id = 2131297209;
                                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) com.bumptech.glide.c.g(inflate,
                                                    2131297209);
                                            if (swipeRefreshLayout != null) {
                                                id = 2131297262;
                                                Toolbar toolbar = (Toolbar) com.bumptech.glide.c.g(inflate, 2131297262);
                                                if (toolbar != null) {
                                                    id = 2131297265;
                                                    if ((TextView) com.bumptech.glide.c.g(inflate, 2131297265) != null) {
                                                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;

                                                        CommentBindingViews commentBindingViews = new CommentBindingViews();
                                                        commentBindingViews.titleView = titleView;
                                                        commentBindingViews.emptyLayout = emptyLayout;
                                                        commentBindingViews.subtitleView = subtitleView;
                                                        commentBindingViews.loadingLayout = loadingLayout;
                                                        commentBindingViews.searchView = searchView;
                                                        commentBindingViews.searchLayout = searchLayout;
                                                        commentBindingViews.toolbar = toolbar;

                                                        this.binding = commentBindingViews;

                                                        this.swipeRefreshLayout = swipeRefreshLayout;
                                                        this.recyclerView = recyclerView;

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
                }
            }
        }

        // Reached only when one of the lookups returned null.
        String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onUserSelected(AnyUser follower) {
        // Each user type opens its own profile screen under its own argument key. A host that is
        // not MainActivity makes this a no-op.
        AnyUser.UserType userType = follower.getUserType();

        switch (userType) {
            case PARTICULAR:
                {
                    E_2 host = E();
                    MainActivity task = host instanceof MainActivity ? (MainActivity) host : null;

                    if (task != null) {
                        B_2 profileFragment = new UserProfileFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("INTENT_PARTICULAR_USER", follower);
                        profileFragment.v0(bundle);

                        task.replaceCurrentFragment(profileFragment, null);
                    }
                    break;
                }
            case PROFESSIONAL:
                {
                    E_2 host = E();
                    MainActivity task2 = host instanceof MainActivity ? (MainActivity) host : null;
                    if (task2 != null) {
                        ProfessionalProfileFragment professionalFragment = new ProfessionalProfileFragment();
                        m0.s_2.l("INTENT_PROFESSIONAL_USER", follower, professionalFragment);

                        task2.replaceCurrentFragment(professionalFragment, null);
                        return;
                    }
                    break;
                }
            // Any other user type throws.
            default:
                throw new B0.c();
        }
    }

    @Override
    public final boolean f0(MenuItem item) {
        // The home item is always consumed, even when the host cannot navigate back. Other items
        // return false.
        if (item.getItemId() == android.R.id.home) {
            E_2 host = E();
            MainActivity task = host instanceof MainActivity ? (MainActivity) host : null;
            if (task != null) {
                task.navigateBack();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void l0(View view) {
        // The toolbar is set up before the context check, so it happens even when the rest of the
        // setup is skipped.
        E_2 host = E();
        l.g_2 drawerCandidate = host instanceof l.g_2 ? (l.g_2) host : null;

        if (drawerCandidate != null) {
            m0.s_2.m(drawerCandidate, (Toolbar) binding.toolbar, true);
        }

        Context context = G();
        // Without a context nothing is wired and no first fetch happens.
        if (context == null) {
            return;
        }

        SearchQueryListener searchTermsListener = new SearchQueryListener(4, this);
        ((SearchView) binding.searchView).setOnQueryTextListener(searchTermsListener);

        swipeRefreshLayout.setOnRefreshListener(this);

        int[] colors = new int[]{context.getColor(2131034915), context.getColor(2131034930)};
        LinearLayoutManager layoutManager = m0.s_2.d(swipeRefreshLayout, colors, 1);

        ArrayList userList = new ArrayList<>();
        ArrayList searchResults = new ArrayList<>();

        this.adapter = new UserListAdapter(context, false, userList, searchResults, this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        PostsScrollListener postsScrollListener = new PostsScrollListener(this, layoutManager, 11);
        recyclerView.h(postsScrollListener);

        SwipeBackgroundDecoration swipeBackgroundDecoration = new SwipeBackgroundDecoration(context, this);
        z0.s_2 itemTouchHelper = new z0.s_2(swipeBackgroundDecoration);

        // Attach the item touch helper to the list, detaching it from any previous one first
        RecyclerView previousView = itemTouchHelper.r;
        // Attaching again to the same list does nothing.
        if (previousView != recyclerView) {
            z0.o_2 touchListener = itemTouchHelper.z;
            if (previousView != null) {
                previousView.Y(itemTouchHelper);
                RecyclerView oldView = itemTouchHelper.r;
                oldView.E.remove(touchListener);
                if (oldView.F == touchListener) {
                    oldView.F = null;
                }
                ArrayList attachListeners = itemTouchHelper.r.Q;
                if (attachListeners != null) {
                    attachListeners.remove(itemTouchHelper);
                }
                ArrayList recoverAnimations = itemTouchHelper.p;
                for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
                    b0_2 viewHolder = ((z0.p_2) recoverAnimations.get(0)).e;
                    z0.q_2.a(viewHolder);
                }
                recoverAnimations.clear();
                itemTouchHelper.w = null;
                VelocityTracker velocityTracker = itemTouchHelper.t;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    itemTouchHelper.t = null;
                }
                z0.r_2 oldGestureListener = itemTouchHelper.y;
                if (oldGestureListener != null) {
                    oldGestureListener.a = false;
                    itemTouchHelper.y = null;
                }
                if (itemTouchHelper.x != null) {
                    itemTouchHelper.x = null;
                }
            }
            // The dimensions and the touch slop come from the new list's resources and context, so
            // they are read only after the list is stored.
            itemTouchHelper.r = recyclerView;
            Resources resources = recyclerView.getResources();
            itemTouchHelper.f = resources.getDimension(2131099822);
            itemTouchHelper.g = resources.getDimension(2131099821);
            itemTouchHelper.q = ViewConfiguration.get(itemTouchHelper.r.getContext()).getScaledTouchSlop();
            itemTouchHelper.r.g(itemTouchHelper);
            itemTouchHelper.r.E.add(touchListener);
            RecyclerView newView = itemTouchHelper.r;
            if (newView.Q == null) {
                newView.Q = new ArrayList<>();
            }
            newView.Q.add(itemTouchHelper);
            // The gesture listener is created first because the detector is built around it.
            itemTouchHelper.y = new z0.r_2(itemTouchHelper);
            Context helperContext = itemTouchHelper.r.getContext();
            z0.r_2 gestureListener = itemTouchHelper.y;
            E4.c gestureDetector = new E4.c();
            gestureDetector.q = new GestureDetector(helperContext, gestureListener, null);
            itemTouchHelper.x = gestureDetector;
        }

        ValueAnimator animator = m0.s_2.b(new ArgbEvaluator(), new Object[]{
                context.getColor(2131034242),
                context.getColor(2131034243)
        }, 700L, 2);

        // -1 is ValueAnimator.INFINITE, so the colour keeps cycling for as long as the animator
        // runs, 700 ms per cycle.
        animator.setRepeatCount(-1);
        animator.addUpdateListener(new ColorAnimationListener(13, this));
        animator.start();

        // The first load uses the current page, which is 1 on a fresh fragment.
        fetchFollowers();
    }

    @Override
    public final void v() {
        // A refresh is ignored while a request is running. Otherwise paging restarts from page 1.
        if (!this.loading) {
            this.page = 1;
            this.fetchFollowers();
        }
    }

    public final void fetchFollowers() {
        Context context = G();
        if (context == null) {
            return;
        }

        // loading is set before the request, so a refresh arriving meanwhile is ignored until
        // finishRefresh clears it.
        this.loading = true;

        // The previous request is cancelled before a new one is queued.
        ApiRequest apiRequest = this.request;
        if (apiRequest != null) {
            apiRequest.cancel();
        }

        int page = this.page;
        AnyUser user = this.user;

        // The search text is only sent once it has at least three characters
        String searchText = null;
        // Shorter text sends no filter at all, so one or two characters give the unfiltered list.
        if (((SearchView) binding.searchView).getQuery().toString().length() >= 3) {
            searchText = ((SearchView) binding.searchView).getQuery().toString();
        }

        SuccessListener listener = new SuccessListener(1, this);
        FailureCallback failureCallback = new FailureCallback(24, this);
        ContextCallback contextCallback = new ContextCallback(5, context, this);

        ApiEndpoint endpoint = ApiEndpoint.GET_FOLLOWERS;

        Uri.Builder builder = m0.s_2.c(endpoint, "e");
        builder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);

        String[] pathSegments = ApiConfig.PATH_SEGMENTS;
        for (String segment : pathSegments) {
            builder.appendPath(segment);
        }

        builder.appendQueryParameter("page", m0.s_2.g(builder, "api", "v1", endpoint, page));

        builder.appendQueryParameter("user_id", String.valueOf(user.getId()));

        String userTypeParam;
        // PARTICULAR is sent as 1 and PROFESSIONAL as 2. Any other type throws before a request is
        // built.
        switch (user.getUserType()) {
            case PARTICULAR:
                userTypeParam = "1";
                break;
            case PROFESSIONAL:
                userTypeParam = "2";
                break;
            default:
                throw new B0.c();
        }
        builder.appendQueryParameter("user_type", userTypeParam);

        if (searchText != null) {
            builder.appendQueryParameter("text", searchText);
        }

        String url = builder.build().toString();

        ApiRequest request = new ApiRequest(
                context,
                0,
                true,
                url,
                null,
                listener,
                new ApiErrorListener(context, EndpointMapper.map(endpoint), failureCallback, contextCallback)
        );

        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);

        // Kept so the next fetch can cancel it.
        this.request = request;
    }
}

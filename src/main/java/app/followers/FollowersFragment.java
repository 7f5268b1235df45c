/*
 * Shows a searchable, paged list of users for the user passed in the "INTENT_USER" argument,
 * loaded from the GET_FOLLOWERS endpoint. onCreate reads that user, onCreateView finds and stores
 * the views, and onViewCreated wires the toolbar, search box, pull-to-refresh, adapter, scroll
 * listener, swipe helper and a looping colour animator before asking for page 1. fetchFollowers
 * builds the request URL from the page, the user and the search text, and hands this fragment to
 * its listener objects. The loading flag and the page field are shared state: onRefresh resets
 * page to 1 only when no load is running, and finishRefresh clears the flag.
 */
package app.followers;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.NoWhenBranchMatchedException;
import app.parcel.DimensionUtils;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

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

import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import callbacks.ContextCallback;
import config.ApiConfig;
import api.ApiEndpoint;
import app.adapter.AnimatorUpdateListener;
import listeners.FailureCallback;
import app.adapter.PostsScrollListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.util.BitmapDescriptors;
import app.clicks.UserProfileFragment;
import app.profile2.ProfessionalProfileFragment;
import responses.SuccessListener;
import app.productfilter.SearchQueryListener;
import views.CommentBindingViews;

import androidx.recyclerview.widget.RecyclerView;

public final class FollowersFragment extends app.parcel.BaseFragment implements SwipeRefreshLayout.OnRefreshListener, FeedActionListener {
    /**
     * Holds only the views the other methods use; it is assigned in onCreateView, so it is null
     * before the view exists.
     */
    public CommentBindingViews binding;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public UserListAdapter adapter;
    public AnyUser user;
    /**
     * Set to true by fetchFollowers and cleared by finishRefresh; onRefresh does nothing while it
     * is true, so pull-to-refresh cannot start a second load.
     */
    public boolean loading;
    /**
     * The most recently queued request, kept so the next fetchFollowers can cancel it first.
     */
    public ApiRequest request;
    /**
     * The page number the next fetchFollowers sends; onRefresh and onViewCreated reset it to 1.
     */
    public int page = 1;
    /**
     * Kept so onDestroyView can stop it, because it repeats forever once started.
     */
    private ValueAnimator colorAnimator;

    @Override
    public final void onFollowClick(AnyUser followerObj) {
    }

    /**
     * Ends a load: it hides the pull-to-refresh spinner, allows new refreshes and swaps the
     * loading layout (4 is View.INVISIBLE) for the search layout (0 is View.VISIBLE).
     */
    public final void finishRefresh() {
        swipeRefreshLayout.setRefreshing(false);

        this.loading = false;

        ((LinearLayout) binding.loadingLayout).setVisibility(4);
        ((RelativeLayout) binding.searchLayout).setVisibility(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment would not take part in the options menu, and
        // onOptionsItemSelected would never see the home button.
        setHasOptionsMenu(true);

        Parcelable parcelable = requireArguments().getParcelable("INTENT_USER");
        // fetchFollowers reads this user's id and type without a null check, so the argument must
        // be present.
        this.user = (AnyUser) parcelable;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only checks that both parameters are non-null; no menu items are added.
        DimensionUtils.checkNotNullParameters(menu, "menu", inflater, "inflater");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout without attaching it to the container; the fragment framework
        // attaches the returned root.
        View inflate = inflater.inflate(2131492962, container, false);
        // id always holds the ID being looked up, so if a lookup fails the exception at the end
        // names that exact view. For example, if the RecyclerView is missing, id still holds the
        // RecyclerView's ID when the code falls through to the throw.
        int id = 2131296358;
        // The app bar, the collapsing toolbar and the last TextView are only checked to exist;
        // they are not stored.
        if ((AppBarLayout) ViewBindings.findChildViewById(inflate, 2131296358) != null) {
            id = 2131296443;
            if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, 2131296443) != null) {
                id = 2131296919;
                TextView titleView = (TextView) ViewBindings.findChildViewById(inflate, 2131296919);
                if (titleView != null) {
                    id = 2131296920;
                    LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296920);
                    if (emptyLayout != null) {
                        id = 2131296921;
                        TextView subtitleView = (TextView) ViewBindings.findChildViewById(inflate, 2131296921);
                        if (subtitleView != null) {
                            id = 2131297021;
                            LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131297021);
                            if (loadingLayout != null) {
                                id = 2131297074;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131297074);
                                if (recyclerView != null) {
                                    id = 2131297124;
                                    SearchView searchView = (SearchView) ViewBindings.findChildViewById(inflate, 2131297124);
                                    if (searchView != null) {
                                        id = 2131297125;
                                        RelativeLayout searchLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate,
                                                2131297125);
                                        if (searchLayout != null) {
                                            id = 2131297209;
                                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate,
                                                    2131297209);
                                            if (swipeRefreshLayout != null) {
                                                id = 2131297262;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, 2131297262);
                                                if (toolbar != null) {
                                                    id = 2131297265;
                                                    if ((TextView) ViewBindings.findChildViewById(inflate, 2131297265) != null) {
                                                        // The root is cast straight to CoordinatorLayout, so
                                                        // the layout's root element must be one.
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

                                                        // The refresh layout and the RecyclerView go into
                                                        // fragment fields rather than the binding, because
                                                        // onViewCreated and finishRefresh use them directly.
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

        // This is reached only when a lookup returned null; the resource name of the missing ID
        // makes the crash readable.
        String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onUserSelected(AnyUser follower) {
        // The user type decides which profile screen opens and what key its arguments use.
        AnyUser.UserType userType = follower.getUserType();

        switch (userType) {
            case PARTICULAR:
                {
                    FragmentActivity host = getActivity();
                    // Navigation needs MainActivity's replaceCurrentFragment; with any other host,
                    // or none, the tap is ignored.
                    MainActivity task = host instanceof MainActivity ? (MainActivity) host : null;

                    if (task != null) {
                        Fragment profileFragment = new UserProfileFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("INTENT_PARTICULAR_USER", follower);
                        profileFragment.setArguments(bundle);

                        task.replaceCurrentFragment(profileFragment, null);
                    }
                    break;
                }
            case PROFESSIONAL:
                {
                    FragmentActivity host = getActivity();
                    MainActivity task2 = host instanceof MainActivity ? (MainActivity) host : null;
                    if (task2 != null) {
                        ProfessionalProfileFragment professionalFragment = new ProfessionalProfileFragment();
                        // The PROFESSIONAL branch puts its argument through a helper, while the
                        // PARTICULAR branch builds the Bundle by hand.
                        DimensionUtils.putParcelableArgument("INTENT_PROFESSIONAL_USER", follower, professionalFragment);

                        task2.replaceCurrentFragment(professionalFragment, null);
                        return;
                    }
                    break;
                }
            default:
                // Any user type other than the two handled ones is an error and is not ignored.
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button, enabled through setupToolbar in onViewCreated, comes in as
        // android.R.id.home.
        if (item.getItemId() == android.R.id.home) {
            FragmentActivity host = getActivity();
            MainActivity task = host instanceof MainActivity ? (MainActivity) host : null;
            if (task != null) {
                task.navigateBack();
            }
            // The home item counts as handled even when the host is not a MainActivity; every
            // other item returns false.
            return true;
        }
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity host = getActivity();
        AppCompatActivity drawerCandidate = host instanceof AppCompatActivity ? (AppCompatActivity) host : null;

        if (drawerCandidate != null) {
            // The binding's toolbar becomes the activity's action bar, with the up button on (the
            // true argument).
            DimensionUtils.setupToolbar(drawerCandidate, (Toolbar) binding.toolbar, true);
        }

        Context context = getContext();
        if (context == null) {
            // With no context, nothing is wired up and no load starts.
            return;
        }

        SearchQueryListener searchTermsListener = new SearchQueryListener(4, this);
        ((SearchView) binding.searchView).setOnQueryTextListener(searchTermsListener);

        // Pull-to-refresh calls onRefresh on this fragment.
        swipeRefreshLayout.setOnRefreshListener(this);

        int[] colors = new int[]{context.getColor(2131034915), context.getColor(2131034930)};
        // The helper styles the refresh spinner with the two colours and returns the layout
        // manager that both the RecyclerView and the scroll listener use.
        LinearLayoutManager layoutManager = DimensionUtils.setupRefreshLayout(swipeRefreshLayout, colors, 1);

        ArrayList userList = new ArrayList<>();
        ArrayList searchResults = new ArrayList<>();

        // The adapter starts with two empty lists; rows come from the first page's response.
        this.adapter = new UserListAdapter(context, false, userList, searchResults, this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        PostsScrollListener postsScrollListener = new PostsScrollListener(this, layoutManager, 11);
        recyclerView.addOnScrollListener(postsScrollListener);

        // The ItemTouchHelper gets this decoration as its callback, so swipe gestures on rows are
        // handled by code that holds a reference to this fragment.
        SwipeBackgroundDecoration swipeBackgroundDecoration = new SwipeBackgroundDecoration(context, this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeBackgroundDecoration);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Builds an ARGB animation between two colours that lasts 700 ms per run.
        ValueAnimator animator = DimensionUtils.createColorAnimator(new ArgbEvaluator(), new Object[]{
                context.getColor(2131034242),
                context.getColor(2131034243)
        }, 700L, 2);

        // -1 is ValueAnimator.INFINITE, so the animation never ends on its own and must be
        // cancelled in onDestroyView.
        animator.setRepeatCount(-1);
        animator.addUpdateListener(new AnimatorUpdateListener(13, this));
        animator.start();
        this.colorAnimator = animator;

        // The first load for this view asks for page 1.
        this.page = 1;
        // onCreateView has already run and user is set in onCreate, so the URL parts
        // fetchFollowers reads are ready.
        fetchFollowers();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps the endless animator from outliving the views; the field is
        // cleared so a later view gets a fresh one.
        if (this.colorAnimator != null) {
            this.colorAnimator.cancel();
            this.colorAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onRefresh() {
        if (!this.loading) {
            // A refresh always restarts from the first page.
            this.page = 1;
            this.fetchFollowers();
        }
    }

    /**
     * Builds the followers URL for the current page, user and search text, and queues it as a GET
     * with fresh listener objects bound to this fragment. loading stays true until something calls
     * finishRefresh.
     */
    public final void fetchFollowers() {
        Context context = getContext();
        if (context == null) {
            // No context means the fragment is detached, so nothing is queued and loading is left
            // as it was.
            return;
        }

        this.loading = true;

        ApiRequest apiRequest = this.request;
        if (apiRequest != null) {
            // The earlier request is asked to cancel before the new one replaces it in the request
            // field.
            apiRequest.cancel();
        }

        int page = this.page;
        AnyUser user = this.user;

        // The search text is only sent once it has at least three characters
        String searchText = null;
        // For example, a query of "ab" (2 characters) sends no text parameter, while "abc" is sent
        // as text=abc.
        if (((SearchView) binding.searchView).getQuery().toString().length() >= 3) {
            searchText = ((SearchView) binding.searchView).getQuery().toString();
        }

        SuccessListener listener = new SuccessListener(1, this);
        FailureCallback failureCallback = new FailureCallback(24, this);
        ContextCallback contextCallback = new ContextCallback(5, context, this);

        ApiEndpoint endpoint = ApiEndpoint.GET_FOLLOWERS;

        Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
        // Scheme, host and base path come from ApiConfig, so every request goes to the configured
        // server.
        builder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);

        String[] pathSegments = ApiConfig.PATH_SEGMENTS;
        for (String segment : pathSegments) {
            builder.appendPath(segment);
        }

        builder.appendQueryParameter("page", DimensionUtils.pageValue(builder, "api", "v1", endpoint, page));

        // user is non-null here only because onCreate read it from the required argument.
        builder.appendQueryParameter("user_id", String.valueOf(user.getId()));

        String userTypeParam;
        // The server gets the type as a number: PARTICULAR is "1" and PROFESSIONAL is "2".
        switch (user.getUserType()) {
            case PARTICULAR:
                userTypeParam = "1";
                break;
            case PROFESSIONAL:
                userTypeParam = "2";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        builder.appendQueryParameter("user_type", userTypeParam);

        if (searchText != null) {
            builder.appendQueryParameter("text", searchText);
        }

        String url = builder.build().toString();

        // 0 is the request method, GET in Volley numbering. Errors pass through ApiErrorListener
        // with the endpoint name and both callbacks.
        ApiRequest request = new ApiRequest(
                context,
                0,
                true,
                url,
                null,
                listener,
                new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), failureCallback, contextCallback)
        );

        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);

        // Kept so the next call can cancel it.
        this.request = request;
    }
}

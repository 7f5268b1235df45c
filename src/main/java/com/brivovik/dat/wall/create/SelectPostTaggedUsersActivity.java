/*
 * Lets the user pick people to tag in a post and returns the picks to the calling screen. onCreate
 * reads any earlier selection from the launching Intent and builds the view binding. It then wires
 * the search box, pull-to-refresh, a paging scroll listener and a list adapter seeded with that
 * selection. The first location callback triggers the first loadUsers call, which sends the page,
 * the search text and the coordinates to ApiRequests.findUsers; onUsersLoaded then swaps the
 * loading view for the list. The done menu item returns the sorted selection as the activity
 * result.
 */
package com.brivovik.dat.wall.create;
import androidx.appcompat.app.ActionBar;

import app.followers.FeedActionListener;

import views.MainBinding;

import app.adapter.AnimatorUpdateListener;
import app.adapter.CallbackDispatcher;
import app.adapter.PostsScrollListener;

import app.session.LocationCallback;

import app.productfilter.SearchQueryListener;

import app.place.ui.DeferredTask;

import app.network.ApiRequest;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.brivovik.dat.R;
import com.brivovik.dat.models.user.AnyUser;

import api.ApiRequests;

import app.transport.CallbackHandler;

import app.followers.FollowListener;
import app.followers.UserListAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import app.parcel.ActionRunnable;
import app.parcel.DimensionUtils;

import app.database.SortComparator;

import kotlin.collections.CollectionsKt;

public final class SelectPostTaggedUsersActivity extends AppCompatActivity implements FeedActionListener, FollowListener, LocationCallback, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    /** The request code the tagged-users picker is started with. */
    public static final int REQUEST_CODE = 1;

    public static final int NONE = 0;

    public MainBinding binding;
    public Double latitude;
    public Double longitude;
    /**
     * Page to request next. It starts at 1 and is reset to 1 on pull-to-refresh.
     */
    public int page = 1;
    /**
     * Set when a request is sent and cleared in onUsersLoaded. onRefresh ignores swipes while it
     * is true.
     */
    public boolean loading;
    /**
     * Makes only the first location callback start a load; later callbacks only update the
     * coordinates.
     */
    public boolean needsLocation = true;
    public UserListAdapter adapter;
    public List selectedUsers;

    /**
     * The in-flight findUsers request. loadUsers cancels it before sending a new one, so two
     * searches never run at once.
     */
    public ApiRequest pendingRequest;

    private ValueAnimator colorAnim;

    @Override
    public void onFollowClick(AnyUser user) {}

    @Override
    public void onUserSelected(AnyUser selectedUser) {
        // The selection lives in the adapter, which was seeded with the earlier picks; each tap
        // moves the user into or out of it.
        adapter.toggleSelection(selectedUser);
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null location keeps the previous coordinates, which stay null until a real fix
        // arrives, yet the first load below still goes ahead.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        if (needsLocation) {
            needsLocation = false;
            loadUsers();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both the up button and the done action end here, so every exit uses the same slide-out
        // animation.
        overridePendingTransition(R.anim.no_move, R.anim.slide_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Posting to the main looper queues the runnable behind the current message, so it runs
        // after onCreate has returned and the content view is set.
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(3, this));

        Bundle extras = getIntent().getExtras();
        assert extras != null;
        ArrayList selectedUsersParcelable = extras.getParcelableArrayList("INTENT_SELECTED_USERS");
        // Kept as a read-only copy; the adapter below receives its own mutable copy.
        selectedUsers = selectedUsersParcelable != null ? CollectionsKt.toList(selectedUsersParcelable) : null;

        // Look up every required view; the first one missing is reported by its resource name.
        View root = getLayoutInflater().inflate(2131493090, null, false);
        int missingId = 0;
        LinearLayout loadingLayout = null;
        RecyclerView recyclerView = null;
        SearchView searchView = null;
        RelativeLayout contentLayout = null;
        SwipeRefreshLayout refreshLayout = null;
        Toolbar toolbar = null;
        if ((AppBarLayout) ViewBindings.findChildViewById(root, 2131296358) == null) {
            missingId = 2131296358;
        } else if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(root, 2131296443) == null) {
            missingId = 2131296443;
        } else if ((loadingLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131297021)) == null) {
            missingId = 2131297021;
        } else if ((recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, 2131297073)) == null) {
            missingId = 2131297073;
        } else if ((searchView = (SearchView) ViewBindings.findChildViewById(root, 2131297124)) == null) {
            missingId = 2131297124;
        } else if ((contentLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131297125)) == null) {
            missingId = 2131297125;
        } else if ((refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, 2131297209)) == null) {
            missingId = 2131297209;
        } else if ((toolbar = (Toolbar) ViewBindings.findChildViewById(root, 2131297262)) == null) {
            missingId = 2131297262;
        } else if ((TextView) ViewBindings.findChildViewById(root, 2131297265) == null) {
            missingId = 2131297265;
        }
        // The app bar, collapsing toolbar and title TextView are only checked for presence; the
        // binding keeps the other views.
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        CoordinatorLayout rootLayout = (CoordinatorLayout) root;
        binding = new MainBinding(rootLayout, loadingLayout, recyclerView, searchView, contentLayout, refreshLayout, toolbar);
        setContentView(rootLayout);

        setSupportActionBar(binding.toolbar);

        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        assert supportActionBar != null;
        supportActionBar.setDisplayShowTitleEnabled(false);
        // Shows the up arrow, whose clicks arrive as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        binding.searchView.setOnQueryTextListener(new SearchQueryListener(9, this));
        binding.refreshLayout.setOnRefreshListener(this);

        int[] SWIPE_REFRESH_COLORS = new int[]{
                getColor(R.color.google_blue),
                getColor(R.color.google_green)
        };

        final LinearLayoutManager layoutManager = DimensionUtils.setupRefreshList(binding.refreshLayout, SWIPE_REFRESH_COLORS, LinearLayoutManager.VERTICAL);
        // The adapter starts with no user rows. The earlier picks are handed over as a fresh
        // mutable list, so the list held in selectedUsers is not changed by selection.
        adapter = new UserListAdapter(this, false, new ArrayList(), selectedUsers != null ? CollectionsKt.toMutableList(selectedUsers) : new ArrayList(), this);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new PostsScrollListener(this, layoutManager, 18));

        colorAnim = DimensionUtils.animateValues(
                new ArgbEvaluator(),
                new Object[]{
                        getColor(R.color.surface),
                        getColor(R.color.icon_text_dim)
                },
                700L,
                2
        );
        // The animator repeats without end, which is why onDestroy has to stop it.
        colorAnim.setRepeatCount(ValueAnimator.INFINITE);
        colorAnim.addUpdateListener(new AnimatorUpdateListener(17, this));
        colorAnim.start();
    }

    @Override
    public void onDestroy() {
        if (colorAnim != null) {
            // Removing the listeners drops the animator's reference to this activity, and cancel
            // stops the endless repeat.
            colorAnim.removeAllUpdateListeners();
            colorAnim.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;

        } else if (id == R.id.mnu_done) {
            Intent resultIntent = new Intent();
            SortComparator comparator = new SortComparator(12);
            // Sorting with SortComparator(12) makes the returned order depend on the comparator,
            // not on the order in which users were tapped.
            List selectedUsers = CollectionsKt.sortedWith(adapter.selectedUsers, comparator);
            resultIntent.putParcelableArrayListExtra("USERS_ARRAY_INTENT", new ArrayList<>(selectedUsers));
            // -1 is Activity.RESULT_OK. The result must be set before onBackPressed finishes the
            // activity, or the caller would not receive it.
            setResult(-1, resultIntent);
            onBackPressed();
            return true;
        }

        return false;
    }

    public final void loadUsers() {
        loading = true;
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }

        int currentPage = page;
        String query = null;
        // Text shorter than three characters is sent as null, so typing "ab" still loads the
        // unfiltered list, while "abc" filters by it.
        if (binding.searchView.getQuery().toString().length() >= 3) {
            query = binding.searchView.getQuery().toString();
        }

        pendingRequest = ApiRequests.findUsers(
                this,
                currentPage,
                query,
                latitude,
                longitude,
                new CallbackHandler(6, this),
                new CallbackDispatcher(29, this),
                new DeferredTask(2, this));
    }

    public final void onUsersLoaded() {
        // Stops the refresh spinner and clears loading, so the next swipe is accepted.
        binding.refreshLayout.setRefreshing(false);
        loading = false;
        binding.loadingLayout.setVisibility(View.INVISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        if (!loading) {
            // A swipe during a load is ignored; otherwise paging restarts from the first page.
            page = 1;
            loadUsers();
        }
    }

}

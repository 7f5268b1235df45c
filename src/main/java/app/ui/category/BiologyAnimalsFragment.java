/*
 * Shows the animals of one biology category in a searchable list with pull-to-refresh. onCreate
 * reads the category from the arguments. onCreateView builds the views object. onViewCreated wires
 * the toolbar, search box, refresh layout, an animal-mode AnimalChatAdapter, a scroll listener and
 * a repeating colour animator, then makes the first loadAnimals call. loadAnimals cancels the
 * previous request and asks for the current page of the category, filtered by the search text.
 * isLoading stops onRefresh from starting a second load until hideLoadingState clears the flag,
 * and tapping an animal opens AnimalDetailFragment.
 */
package app.ui.category;

import androidx.viewbinding.ViewBindings;

import app.adapter.AnimatorUpdateListener;
import app.adapter.PostsScrollListener;
import views.CommentBindingViews;

import app.home.BackgroundTask;
import app.network.ApiRequest;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;
import app.productfilter.SearchQueryListener;
import app.profile.SpacingDecoration;
import androidx.appcompat.app.AppCompatActivity;
import app.transport.CallbackHandler;
import api.ApiRequests;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.biology.BiologyAnimal;
import com.brivovik.dat.models.biology.BiologyCategory;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BiologyAnimalsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnAnimalSelectedListener {

    public CommentBindingViews binding;
    public AnimalChatAdapter adapter;
    /**
     * Set by loadAnimals and cleared by hideLoadingState; while it is true, onRefresh does
     * nothing.
     */
    public boolean isLoading;
    public BiologyCategory biologyCategory;
    /**
     * Last request issued, kept so loadAnimals can cancel it before starting the next one.
     */
    public ApiRequest pendingRequest;
    /** The same request under the name its retry (app.home.BackgroundTask kind 8) re-queues. */
    public ApiRequest request;
    private ValueAnimator colorAnimator;
    /**
     * Page sent with the next request. It starts at 1, and onRefresh resets it to 1.
     */
    public int page = 1;

    /**
     * The category argument is required: if INTENT_BIOLOGY_CATEGORY is missing, checkNotNull
     * throws a NullPointerException here. setHasOptionsMenu lets onOptionsItemSelected receive the
     * Up item.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = requireArguments();
        Parcelable parcelable = args.getParcelable("INTENT_BIOLOGY_CATEGORY");
        Intrinsics.checkNotNull(parcelable);
        biologyCategory = (BiologyCategory) parcelable;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        DimensionUtils.checkNotNullParameters(menu, "menu", inflater, "inflater");
    }

    /**
     * Uses the same lookup pattern as the adapter rows: missingId follows each lookup, so the
     * thrown NullPointerException names the first absent view. The app bar and collapsing toolbar
     * are only checked for presence and are not kept.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131492899, container, false);
        int missingId = 2131296358;
        if ((AppBarLayout) ViewBindings.findChildViewById(view, 2131296358) != null) {
            missingId = 2131296443;
            if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(view, 2131296443) != null) {
                missingId = 2131297021;
                LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297021);
                if (layout != null) {
                    missingId = 2131297073;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131297073);
                    if (recyclerView != null) {
                        missingId = 2131297124;
                        SearchView searchView = (SearchView) ViewBindings.findChildViewById(view, 2131297124);
                        if (searchView != null) {
                            missingId = 2131297125;
                            RelativeLayout emptyView = (RelativeLayout) ViewBindings.findChildViewById(view, 2131297125);
                            if (emptyView != null) {
                                missingId = 2131297209;
                                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131297209);
                                if (swipeRefresh != null) {
                                    missingId = 2131297262;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297262);
                                    if (toolbar != null) {
                                        missingId = 2131297265;
                                        TextView title = (TextView) ViewBindings.findChildViewById(view, 2131297265);
                                        if (title != null) {
                                            CoordinatorLayout root = (CoordinatorLayout) view;
                                            CommentBindingViews views = new CommentBindingViews();
                                            views.layout = layout;
                                            // The same LinearLayout is stored in both layout and
                                            // loadingLayout.
                                            views.loadingLayout = layout;
                                            views.recyclerView = recyclerView;
                                            views.searchView = searchView;
                                            views.emptyView = emptyView;
                                            views.swipeRefresh = swipeRefresh;
                                            views.toolbar = toolbar;
                                            views.title = title;
                                            binding = views;
                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String rn = view.getResources().getResourceName(missingId);
        rn = "Missing required view with ID: ".concat(rn);
        throw new NullPointerException(rn);
    }

    /**
     * Handles only the Up button (android.R.id.home), and only when the host is MainActivity and
     * reports this fragment as the top one. In that case it pops to the current tag and consumes
     * the event. Anything else returns false so other handlers can take it.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        FragmentActivity host = getHostActivity();
        MainActivity mainActivity = null;
        if (host instanceof MainActivity) {
            mainActivity = (MainActivity) host;
        }
        if (mainActivity != null) {
            if (mainActivity.isTopFragment(this)) {
                int itemId = item.getItemId();
                if (itemId == android.R.id.home) {
                    host = getHostActivity();
                    mainActivity = null;
                    if (host instanceof MainActivity) {
                        mainActivity = (MainActivity) host;
                    }
                    if (mainActivity != null) {
                        mainActivity.popToCurrentTag();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The action bar's own title is turned off and the Up arrow turned on; the category name goes
     * into the layout's title TextView instead.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity host = getHostActivity();
        AppCompatActivity toolbarHost = null;
        if (host instanceof MainActivity) {
            toolbarHost = (MainActivity) host;
        }
        if (toolbarHost != null) {
            if (binding != null) {
                toolbarHost.setSupportActionBar((Toolbar) binding.toolbar);
                androidx.appcompat.app.ActionBar ab = toolbarHost.getSupportActionBar();
                Intrinsics.checkNotNull(ab);
                ab.setDisplayShowTitleEnabled(false);
                ab = toolbarHost.getSupportActionBar();
                Intrinsics.checkNotNull(ab);
                ab.setDisplayHomeAsUpEnabled(true);
                ab = toolbarHost.getSupportActionBar();
                Intrinsics.checkNotNull(ab);
                ab.setDisplayShowHomeEnabled(true);
                String name = biologyCategory.getName();
                ((TextView) binding.title).setText(name);
            }
        }
        // Everything that needs a Context is skipped when the fragment has none. loadAnimals still
        // runs, because it checks the context itself.
        Context context = getContext();
        if (context != null) {
            SearchQueryListener queryListener = new SearchQueryListener(10, this);
            ((SearchView) binding.searchView).setOnQueryTextListener(queryListener);
            ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(this);
            int[] colors = { context.getColor(2131034915), context.getColor(2131034930) };
            LinearLayoutManager manager = DimensionUtils.setupRefreshLayout((SwipeRefreshLayout) binding.swipeRefresh, colors, 1);
            // The animal-mode adapter starts on an empty list and gets this fragment as its click
            // listener.
            adapter = new AnimalChatAdapter(context, new ArrayList(), this);
            RecyclerView list = (RecyclerView) binding.recyclerView;
            list.setLayoutManager(manager);
            SpacingDecoration decoration = new SpacingDecoration((int) DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue()), 0);
            list.addItemDecoration(decoration);
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            list.setAdapter(adapter);
            PostsScrollListener scrollListener = new PostsScrollListener(this, manager, 19);
            list.addOnScrollListener(scrollListener);
            ValueAnimator animator = DimensionUtils.createColorAnimator(new ArgbEvaluator(),
                    new Object[] { context.getColor(2131034242), context.getColor(2131034243) }, 700L, 2);
            // -1 is ValueAnimator.INFINITE. The animator is kept in colorAnimator so that
            // onDestroyView can stop it; otherwise an endless animator would keep calling its
            // update listener after the view is gone.
            animator.setRepeatCount(-1);
            animator.addUpdateListener(new AnimatorUpdateListener(19, this));
            animator.start();
            colorAnimator = animator;
        }
        loadAnimals();
    }

    @Override
    public void onDestroyView() {
        // Nulling the field after cancel means a later call finds nothing to cancel.
        if (colorAnimator != null) {
            colorAnimator.cancel();
            colorAnimator = null;
        }
        super.onDestroyView();
    }

    /**
     * Does nothing unless the host is MainActivity. Otherwise it opens AnimalDetailFragment with
     * the tapped animal as its INTENT_BIOLOGY_ANIMAL argument, replacing the current fragment.
     */
    @Override
    public final void onAnimalClick(BiologyAnimal biologyAnimal) {
        Intrinsics.checkNotNullParameter(biologyAnimal, "biologyAnimal");
        FragmentActivity host = getHostActivity();
        MainActivity mainActivity = null;
        if (host instanceof MainActivity) {
            mainActivity = (MainActivity) host;
        }
        if (mainActivity != null) {
            BaseFragment pendingFragment = new AnimalDetailFragment();
            Bundle dataBundle = new Bundle();
            dataBundle.putParcelable("INTENT_BIOLOGY_ANIMAL", biologyAnimal);
            pendingFragment.setArguments(dataBundle);
            int flags = MainActivity.DEFAULT_FLAGS;
            mainActivity.replaceCurrentFragment(pendingFragment, null);
        }
    }

    /**
     * Ignored while a load is running, so swiping again mid-load does not cancel that load.
     * Otherwise it reloads from page 1.
     */
    @Override
    public final void onRefresh() {
        if (!isLoading) {
            page = 1;
            loadAnimals();
        }
    }

    /**
     * Needs binding, so it can only run after onCreateView. It reads page as it stands, which is
     * why onRefresh sets page to 1 before calling.
     */
    public final void loadAnimals() {
        Context context = getContext();
        if (context != null) {
            isLoading = true;
            ApiRequest request = pendingRequest;
            if (request != null) {
                request.cancel();
            }
            int currentPage = page;
            // Example: the query "ca" has two characters, so keyword stays null; "cat" sends
            // "cat".
            String keyword = null;
            Long categoryId = biologyCategory.getId();
            // Search only once the query has at least 3 characters
            if (((SearchView) binding.searchView).getQuery().toString().length() >= 3) {
                keyword = ((SearchView) binding.searchView).getQuery().toString();
            }
            // All three handlers receive this fragment. The request is stored under both names, so
            // the next call can cancel it and its retry can queue it again.
            pendingRequest = ApiRequests.getBiologyAnimals(context, currentPage, categoryId, keyword,
                    new CallbackHandler(12, this), new ResponseCallback(2, this), new BackgroundTask(8, context, this));
            this.request = pendingRequest;
        }
    }

    /**
     * Ends a load: stops the refresh spinner and clears isLoading so onRefresh works again. It
     * then hides layout with 4 (View.INVISIBLE, which keeps its space) and shows emptyView.
     */
    public final void hideLoadingState() {
        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
        isLoading = false;
        ((LinearLayout) binding.layout).setVisibility(4);
        ((RelativeLayout) binding.emptyView).setVisibility(0);
    }
}

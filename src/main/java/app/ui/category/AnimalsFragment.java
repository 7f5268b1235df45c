/*
 * Shows a screen that lists biology categories or, when the searching flag is set, pages through
 * biology animals filtered by the search text. onCreateView builds the view binding, and
 * onViewCreated wires the toolbar, search listener, pull-to-refresh, list, scroll listener and a
 * looping color animator before starting the first load. loadAnimals sends one of two API requests
 * and keeps each in a field, so the next load of that kind can cancel the older one.
 * JsonResponseHandler, ErrorHandler and CancelRequestAction are built with this fragment and
 * update its adapters, its page counter and its stored requests. loadAnimals sets the loading
 * flag, and only hideLoading clears it; the response and error handlers call hideLoading.
 */
package app.ui.category;

import androidx.viewbinding.ViewBindings;

import app.adapter.AnimatorUpdateListener;
import app.adapter.PostsScrollListener;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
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

import java.util.ArrayList;

import app.parcel.BaseFragment;
import androidx.fragment.app.FragmentActivity;
import app.parcel.DimensionUtils;
import app.productfilter.SearchQueryListener;
import views.MainBinding;
import api.ApiRequests;
import app.network.ApiRequest;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AnimalsFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, OnAnimalSelectedListener {
    /**
     * Holds the category rows, and onViewCreated attaches it to the list. JsonResponseHandler
     * replaces its items whenever a category array arrives.
     */
    public CategoryAdapter categoryAdapter;
    public MainBinding binding;
    /**
     * Chooses which request loadAnimals sends: true gives the paged, query-filtered animals
     * request, false the categories request.
     */
    public boolean searching;
    /**
     * Receives the paged animal results from JsonResponseHandler, and ErrorHandler clears its
     * loader flag; both handlers throw if it is still null.
     */
    public AnimalChatAdapter animalAdapter;
    /**
     * True from the start of loadAnimals until hideLoading runs; onRefresh ignores swipes while it
     * is set.
     */
    public boolean loading;
    /**
     * Latest request of each kind, kept so the next loadAnimals call of that kind can cancel it
     * and so CancelRequestAction can reach it.
     */
    public ApiRequest animalsRequest;
    public ApiRequest categoriesRequest;
    /**
     * Next animals page to request. It starts at 1, onRefresh resets it to 1, and
     * JsonResponseHandler increments it after each animals response.
     */
    public int page = 1;
    /**
     * Kept so onDestroyView can detach its listeners and stop it.
     */
    private ValueAnimator loadingAnimator;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this the fragment would not receive the toolbar item clicks handled in
        // onOptionsItemSelected.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // No menu items are inflated; the options menu is enabled only so toolbar item clicks
        // reach onOptionsItemSelected.
        DimensionUtils.checkNotNullParameters(menu, "menu", inflater, "inflater");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131492903, container, false);
        // Before each lookup, missingId is set to that view's ID, so when a lookup returns null
        // the exception after the nested checks names the view that was not found.
        int missingId = 2131296358;
        AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(view, 2131296358);
        if (appBarLayout != null) {
            missingId = 2131296443;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)ViewBindings.findChildViewById(view, 2131296443);
            if (collapsingToolbarLayout != null) {
                missingId = 2131297021;
                LinearLayout loadingLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131297021);
                if (loadingLayout != null) {
                    missingId = 2131297073;
                    RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131297073);
                    if (recyclerView != null) {
                        missingId = 2131297124;
                        SearchView searchView = (SearchView)ViewBindings.findChildViewById(view, 2131297124);
                        if (searchView != null) {
                            missingId = 2131297125;
                            RelativeLayout searchLayout = (RelativeLayout)ViewBindings.findChildViewById(view, 2131297125);
                            if (searchLayout != null) {
                                missingId = 2131297209;
                                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(view, 2131297209);
                                if (refreshLayout != null) {
                                    missingId = 2131297262;
                                    Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, 2131297262);
                                    if (toolbar != null) {
                                        missingId = 2131297265;
                                        TextView title = (TextView)ViewBindings.findChildViewById(view, 2131297265);
                                        if (title != null) {
                                            CoordinatorLayout root = (CoordinatorLayout)view;
                                            // The app bar, collapsing toolbar and title views are
                                            // looked up only to confirm they exist; MainBinding is
                                            // built without them.
                                            MainBinding mainBinding = new MainBinding(root, loadingLayout, recyclerView, searchView, searchLayout, refreshLayout, toolbar);
                                            this.binding = mainBinding;
                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                            return (View)root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup fails. For example, if the search view is absent, missingId
        // still holds its ID, and the message names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        FragmentActivity hostActivity = getActivity();
        MainActivity mainActivity;
        if (hostActivity instanceof MainActivity) {
            mainActivity = (MainActivity)hostActivity;
        } else {
            mainActivity = null;
        }

        // The item is handled only when the host is MainActivity, this fragment is on top and the
        // item has that one fixed ID. Anything else returns false, so other handlers still see it.
        if (mainActivity != null && mainActivity.isTopFragment(this) && item.getItemId() == 16908332) {
            hostActivity = getActivity();
            if (hostActivity instanceof MainActivity) {
                mainActivity = (MainActivity)hostActivity;
            } else {
                mainActivity = null;
            }

            if (mainActivity != null) {
                // Returns to the host's current tag. The method still returns true even if the
                // second host lookup yields null.
                mainActivity.popToCurrentTag();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity hostActivity = getActivity();
        AppCompatActivity toolbarHost;
        if (hostActivity instanceof MainActivity) {
            toolbarHost = (AppCompatActivity)hostActivity;
        }
        else {
            toolbarHost = null;
        }

        if (toolbarHost != null) {
            MainBinding binding = this.binding;
            if (binding != null) {
                // The binding's toolbar becomes the activity's action bar, with its title hidden
                // and the home/up button shown. Each getSupportActionBar result is checked, and a
                // null would throw.
                toolbarHost.setSupportActionBar(binding.toolbar);
                androidx.appcompat.app.ActionBar actionBar = toolbarHost.getSupportActionBar();
                Intrinsics.checkNotNull(actionBar);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar = toolbarHost.getSupportActionBar();
                Intrinsics.checkNotNull(actionBar);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar = toolbarHost.getSupportActionBar();
                Intrinsics.checkNotNull(actionBar);
                actionBar.setDisplayShowHomeEnabled(true);
            }
        }

        // With no context, none of the search, refresh, list or animation setup runs. loadAnimals
        // is still called below and returns at once for the same reason.
        Context context = this.getContext();
        if (context != null) {
            MainBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            SearchQueryListener queryListener = new SearchQueryListener(11, this);
            binding.searchView.setOnQueryTextListener(queryListener);

            binding.refreshLayout.setOnRefreshListener(this);
            // The two colors become the refresh spinner's color scheme.
            int[] coloursArray = new int[]{context.getColor(2131034915), context.getColor(2131034930)};
            binding.refreshLayout.setColorSchemeColors(coloursArray);
            // Both adapters start empty. In this method only categoryAdapter is attached to the
            // list; animalAdapter is kept for the animal response and error handlers.
            categoryAdapter = new CategoryAdapter(context, new ArrayList(), this);
            animalAdapter = new AnimalChatAdapter(context, new ArrayList(), this);
            LinearLayoutManager manager = new LinearLayoutManager(context, 1, false);
            if (binding
                    == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.recyclerView.setLayoutManager(manager);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            CategoryAdapter adapter = categoryAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }

            binding.recyclerView.setAdapter(adapter);
            // Scroll events go to a PostsScrollListener given this fragment and the same layout
            // manager that the list uses.
            PostsScrollListener scrollListener = new PostsScrollListener(this, manager, 20);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.recyclerView.addOnScrollListener(scrollListener);
            ArgbEvaluator evaluator = new ArgbEvaluator();
            // Builds the color animator from two colors and 700L. The repeat count of -1 and an
            // AnimatorUpdateListener bound to this fragment are set before it starts.
            ValueAnimator animator = DimensionUtils.createColorAnimator(evaluator, new Object[]{context.getColor(2131034242), context.getColor(2131034243)}, 700L, 2);

            animator.setRepeatCount(-1);
            animator.addUpdateListener(new AnimatorUpdateListener(21, this));
            // The animator is stored before start, so onDestroyView can always reach and stop it.
            this.loadingAnimator = animator;
            animator.start();
        }

        // This runs even when setup was skipped, because loadAnimals checks for a context itself.
        loadAnimals();
    }

    @Override
    public void onAnimalClick(BiologyAnimal biologyAnimal) {
        Intrinsics.checkNotNullParameter(biologyAnimal, "biologyAnimal");
        FragmentActivity hostActivity = getActivity();
        MainActivity mainActivity;
        if (hostActivity instanceof MainActivity) {
            mainActivity = (MainActivity)hostActivity;
        } else {
            mainActivity = null;
        }

        if (mainActivity != null) {
            // The detail screen receives the tapped animal as a parcelable argument under
            // INTENT_BIOLOGY_ANIMAL. Nothing happens when the host is not MainActivity.
            BaseFragment fragment = new AnimalDetailFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("INTENT_BIOLOGY_ANIMAL", biologyAnimal);
            fragment.setArguments(arguments);
            // The value is read but not used.
            int defaultFlags = MainActivity.DEFAULT_FLAGS;
            mainActivity.replaceCurrentFragment(fragment, null);
        }
    }

    @Override
    public void onRefresh() {
        // A swipe during a pending load is ignored, so two loads never overlap from here.
        if (!loading) {
            // Resetting to 1 makes JsonResponseHandler replace the animal list instead of
            // appending to it. For example, after pages 1 to 3 were shown, a refresh requests page
            // 1 and drops the old rows.
            page = 1;
            loadAnimals();
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed and the animation cancelled so the looping animator stops calling
        // back into this fragment once its view is destroyed. Clearing the field lets the next
        // onViewCreated start a new one.
        if (loadingAnimator != null) {
            loadingAnimator.removeAllUpdateListeners();
            loadingAnimator.cancel();
            loadingAnimator = null;
        }
        super.onDestroyView();
    }

    public final void loadAnimals() {
        Context context = this.getContext();
        if (context != null) {
            // Set before the request is sent; it stays true until a handler calls hideLoading.
            loading = true;
            ApiRequest previousRequest;
            if (searching) {
                previousRequest = this.animalsRequest;
                if (previousRequest != null) {
                    // Only the newest animals request is kept: the previous one is cancelled
                    // before the new one replaces it in animalsRequest.
                    previousRequest.cancel();
                }

                int currentPage = this.page;
                MainBinding mainBinding = this.binding;
                String query;
                if (mainBinding != null) {
                    // Queries shorter than three characters are sent as null. For example, "ca"
                    // requests the unfiltered page, while "cat" sends "cat".
                    if (mainBinding.searchView.getQuery().toString().length() >= 3) {
                        mainBinding = this.binding;
                        if (mainBinding != null) {
                            query = mainBinding.searchView.getQuery().toString();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        query = null;
                    }

                    // Handlers built with flag 0 take the animals path: JSONObject parsing, the
                    // animals error branch and cancelling animalsRequest.
                    this.animalsRequest = ApiRequests.getBiologyAnimals(context, currentPage, null, query, new JsonResponseHandler(this, 0), new ErrorHandler(this, 0), new CancelRequestAction(context, this, 0));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                previousRequest = this.categoriesRequest;
                if (previousRequest != null) {
                    previousRequest.cancel();
                }

                // Flag 1 routes the same handler classes to the category path; this request takes
                // no page and no query.
                this.categoriesRequest = ApiRequests.getBiologyCategories(context, null, new JsonResponseHandler(this, 1), new ErrorHandler(this, 1), new CancelRequestAction(context, this, 1));
            }
        }
    }

    /**
     * Every response and error handler calls this when a request ends. It stops the refresh
     * spinner, clears loading so swipes are accepted again, and sets the visibility of the
     * container and empty views. It throws if no binding exists yet.
     */
    public final void hideLoading() {
        MainBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            binding.refreshLayout.setRefreshing(false);
            loading = false;
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                binding.container.setVisibility(4);
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    binding.emptyView.setVisibility(0);
                }
            }
        }
    }
}

/*
 * Shows the contents of one biology category, passed in as a parcelable argument, in a two-column
 * grid with pull-to-refresh. onCreate reads the category, and onCreateView builds its view
 * binding. onViewCreated sets up the toolbar with the category name, the grid with its spacing and
 * adapter, and a looping color animator, then calls loadAnimals. loadAnimals cancels the previous
 * request, sends a categories request for this category's ID and hands the results to callback
 * objects built with this fragment. The loading flag starts true, each load sets it again, and
 * hideLoading clears it, so refreshes are ignored while a request is pending.
 */
package app.ui.category;

import androidx.viewbinding.ViewBindings;


import app.adapter.AnimatorUpdateListener;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.biology.BiologyCategory;

import java.util.ArrayList;

import app.parcel.BaseFragment;
import androidx.fragment.app.FragmentActivity;
import app.parcel.DimensionUtils;
import app.adapter.MultiTypeAdapter;
import app.profile.SpacingDecoration;
import app.home.BackgroundTask;
import app.transport.CallbackHandler;
import api.ApiRequests;
import app.network.ApiRequest;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BiologyCategoryListener extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {
    public FragmentBiologyCategoriesBinding binding;
    /**
     * Created in onViewCreated with an empty list and attached to the grid; later reads throw if
     * it is still null.
     */
    public MultiTypeAdapter mAdapter;
    /**
     * Latest categories request, cancelled before the next one is sent.
     */
    public ApiRequest request;
    /**
     * Starts true, so a swipe before the first hideLoading call does nothing.
     */
    public boolean loading = true;
    /**
     * Set once in onCreate from the arguments; later reads throw if it is still null.
     */
    public BiologyCategory biologyCategory;
    private ValueAnimator colorAnimator;

    public BiologyCategoryListener() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setHasOptionsMenu(true);
        // requireArguments throws when no arguments were set, and the check below throws when the
        // INTENT_BIOLOGY_CATEGORY entry is missing. This fragment must therefore be created with
        // that argument.
        Parcelable parcelable = this.requireArguments().getParcelable("INTENT_BIOLOGY_CATEGORY");
        Intrinsics.checkNotNull(parcelable);
        this.biologyCategory = (BiologyCategory)parcelable;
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
        View view = inflater.inflate(2131492900, container, false);
        // Before each lookup, missingId is set to that view's ID, so a failed lookup leaves it
        // naming the first view not found.
        int missingId = 2131296358;
        AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(view, 2131296358);
        if (appBarLayout != null) {
            missingId = 2131296443;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)ViewBindings.findChildViewById(view, 2131296443);
            if (collapsingToolbarLayout != null) {
                missingId = 2131297021;
                LinearLayout loadingLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131297021);
                if (loadingLayout != null) {
                    missingId = 2131297074;
                    RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131297074);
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
                                            // Only the loading layout, grid, refresh layout,
                                            // toolbar and title go into this binding; the app bar,
                                            // collapsing toolbar, search view and search layout
                                            // are checked for presence only.
                                            FragmentBiologyCategoriesBinding infoBinding = new FragmentBiologyCategoriesBinding(root, loadingLayout, recyclerView, refreshLayout, toolbar, title);
                                            this.binding = infoBinding;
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

        // Reached when any lookup fails. The message names the resource whose ID missingId held at
        // that moment.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        FragmentActivity hostActivity = this.getActivity();
        MainActivity mainActivity;
        if (hostActivity instanceof MainActivity) {
            mainActivity = (MainActivity)hostActivity;
        } else {
            mainActivity = null;
        }

        // The item is handled only when the host is MainActivity, this fragment is on top and the
        // item has that one fixed ID. Any other case returns false.
        if (mainActivity != null && mainActivity.isTopFragment(this) && item.getItemId() == 16908332) {
            hostActivity = this.getActivity();
            if (hostActivity instanceof MainActivity) {
                mainActivity = (MainActivity)hostActivity;
            } else {
                mainActivity = null;
            }

            if (mainActivity != null) {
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
        FragmentActivity hostActivity = this.getActivity();
        AppCompatActivity toolbarHost;
        if (hostActivity instanceof MainActivity) {
            toolbarHost = (AppCompatActivity)hostActivity;
        } else {
            toolbarHost = null;
        }

        if (toolbarHost != null) {
            FragmentBiologyCategoriesBinding infoBinding = this.binding;
            if (infoBinding != null) {
                // The binding's toolbar becomes the action bar, with its title hidden and the
                // home/up button shown. A null getSupportActionBar result throws.
                toolbarHost.setSupportActionBar((Toolbar)infoBinding.toolbar);
                androidx.appcompat.app.ActionBar actionBar = toolbarHost.getSupportActionBar();
                Intrinsics.checkNotNull(actionBar);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar = toolbarHost.getSupportActionBar();
                Intrinsics.checkNotNull(actionBar);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar = toolbarHost.getSupportActionBar();
                Intrinsics.checkNotNull(actionBar);
                actionBar.setDisplayShowHomeEnabled(true);
                infoBinding = this.binding;
                if (infoBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                BiologyCategory category = this.biologyCategory;
                if (category == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("biologyCategory");
                    throw null;
                }

                // The action bar's own title is hidden above, so the category name goes into the
                // binding's title view instead. This happens only when the host is MainActivity.
                String name = category.getName();
                ((TextView)infoBinding.title).setText(name);
            }
        }

        // With no context, the refresh, grid and animation setup are skipped. loadAnimals is still
        // called below and returns at once for the same reason.
        Context context = this.getContext();
        if (context != null) {
            FragmentBiologyCategoriesBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            ((SwipeRefreshLayout)binding.refreshLayout).setOnRefreshListener(this);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                // The two colors become the refresh spinner's color scheme.
                int[] coloursArray = new int[]{context.getColor(2131034915), context.getColor(2131034930)};
                ((SwipeRefreshLayout)binding.refreshLayout).setColorSchemeColors(coloursArray);
                // A span count of 2 lays the grid out in two columns.
                GridLayoutManager manager = new GridLayoutManager(context, 2);
                this.mAdapter = new MultiTypeAdapter(context, new ArrayList(), this);
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                ((RecyclerView)binding.recyclerView).setLayoutManager(manager);
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The spacing comes from DimensionUtils.applyDimension with 1 and 12 and is
                // truncated to an int before it goes to the decoration.
                SpacingDecoration decoration = new SpacingDecoration((int)DimensionUtils.applyDimension(1, (float)Integer.valueOf(12)), 1);
                ((RecyclerView)binding.recyclerView).addItemDecoration(decoration);
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                MultiTypeAdapter adapter = this.mAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }

                ((RecyclerView)binding.recyclerView).setAdapter(adapter);
                ArgbEvaluator evaluator = new ArgbEvaluator();
                // Builds the color animator from two colors and 700L. It repeats with a count of
                // -1 and updates through an AnimatorUpdateListener bound to this fragment.
                ValueAnimator animator = DimensionUtils.createColorAnimator(evaluator, new Object[]{context.getColor(2131034242), context.getColor(2131034243)}, 700L, 2);

                animator.setRepeatCount(-1);
                animator.addUpdateListener(new AnimatorUpdateListener(20, this));
                animator.start();
                // Stored after start, so onDestroyView can detach its listeners and cancel it.
                this.colorAnimator = animator;
            }
        }

        // This runs even when setup was skipped, because loadAnimals checks for a context itself.
        loadAnimals();
    }

    @Override
    public void onDestroyView() {
        // Stops the looping animator and drops its listeners, so it does not keep calling into
        // this fragment after the view is gone.
        if (this.colorAnimator != null) {
            this.colorAnimator.removeAllUpdateListeners();
            this.colorAnimator.cancel();
            this.colorAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // There is no page to reset here: a swipe reloads the whole category unless a load is
        // still pending.
        if (!loading) {
            loadAnimals();
        }

    }

    public final void loadAnimals() {
        Context context = getContext();
        if (context != null) {
            // Set before sending; it stays true until hideLoading runs.
            loading = true;
            ApiRequest previousRequest = request;
            if (previousRequest != null) {
                // Cancelling first keeps at most one request of this screen in flight.
                previousRequest.cancel();
            }
            BiologyCategory categoryId = biologyCategory;
            if (categoryId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("biologyCategory");
                throw null;
            }

            // The category's ID selects which category's contents are fetched. All three callbacks
            // are built with this fragment, and the last one also gets the context.
            request = ApiRequests.getBiologyCategories(context, categoryId.getId(),
                    new CallbackHandler(13, this),
                    new ResponseCallback(3, this),
                    new BackgroundTask(9, context, this));
        }
    }

    /**
     * Stops the refresh spinner, clears loading so swipes are accepted again, and changes the
     * container's visibility. It throws if no binding exists yet.
     */
    public final void hideLoading() {
        FragmentBiologyCategoriesBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            ((SwipeRefreshLayout)binding.refreshLayout).setRefreshing(false);
            loading = false;
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                ((LinearLayout)binding.container).setVisibility(4);
            }
        }
    }

}

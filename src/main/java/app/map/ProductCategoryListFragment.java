/*
 * Screen that lists product categories from the local encrypted database and refreshes them from
 * the server on a pull. onCreateView inflates and checks the layout and keeps the list and refresh
 * views. onViewCreated sets up the toolbar, the refresh colours and the layout manager, installs
 * an empty MultiTypeAdapter, and launches ProductCategoryLoader in coroutineScope to fill it.
 * onRefresh asks ApiRequests for the categories, using shouldReload to block overlapping requests,
 * and onDestroy cancels the scope's job. One menu item id pops back through MainActivity.
 */
package app.map;

import androidx.viewbinding.ViewBindings;

import app.adapter.ActionCallback;
import app.adapter.CallbackDispatcher;
import app.adapter.MultiTypeAdapter;
import app.core.DispatchTask;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;

import api.ApiRequests;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;



import kotlinx.coroutines.CoroutineScope;

import androidx.appcompat.app.AppCompatActivity;



import views.ProductCategoryListBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;

import java.util.ArrayList;

public final class ProductCategoryListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onViewCreated. ProductCategoryLoader replaces its items and calls
     * notifyDataSetChanged.
     */
    public MultiTypeAdapter adapter;
    /**
     * Set in onCreateView; onViewCreated reads its toolbar from it.
     */
    public ProductCategoryListBinding binding;
    /**
     * A Job combined with the main dispatcher. Coroutines launched here run on the main thread and
     * are all cancelled together in onDestroy.
     */
    public final CoroutineScope coroutineScope;
    public RecyclerView recyclerView;
    /**
     * True while a reload runs; further refreshes are ignored until its answer. It starts false
     * (it started true, so no swipe could ever fill the empty category cache).
     */
    public boolean shouldReload = false;
    public SwipeRefreshLayout swipeRefreshLayout;

    public ProductCategoryListFragment() {
        kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.JobKt.Job(null);
        kotlinx.coroutines.CoroutineDispatcher defaultScheduler = kotlinx.coroutines.Dispatchers.getDefault();
        this.coroutineScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(job.plus(kotlinx.coroutines.Dispatchers.getMain()));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Only checks its arguments and inflates no items. setHasOptionsMenu in onCreate still
        // sends item clicks to onOptionsItemSelected.
        DimensionUtils.checkNotNullParameters(menu, "menu", menuInflater, "inflater");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_product_category_list, viewGroup, false);
        // missingId follows each lookup, so the exception names the first absent view in this
        // order: list, refresh layout, toolbar, toolbar title.
        int missingId = R.id.list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.list);
        if (recyclerView != null) {
            missingId = R.id.my_swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.my_swipeRefreshLayout);
            if (swipeRefreshLayout != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                if (toolbar != null) {
                    missingId = R.id.toolbar_title;
                    // The title view only has to exist; it is not stored.
                    if ((TextView) ViewBindings.findChildViewById(inflate, R.id.toolbar_title) != null) {
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        this.binding = new ProductCategoryListBinding(linearLayout, recyclerView, swipeRefreshLayout, toolbar);
                        this.swipeRefreshLayout = swipeRefreshLayout;
                        this.recyclerView = recyclerView;
                        Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                        return linearLayout;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        CoroutineScope contextScope = this.coroutineScope;
        // cancel needs a Job in the context. The constructor is the only place the final scope is
        // built, and it always adds one there, so this exception cannot come from this scope.
        kotlinx.coroutines.Job task = (kotlinx.coroutines.Job) contextScope.getCoroutineContext().get(kotlinx.coroutines.Job.Key);
        if (task == null) {
            throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + contextScope).toString());
        }
        task.cancel((java.util.concurrent.CancellationException) null);
        // Fragment's own onDestroy bookkeeping runs after the loads are cancelled.
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        MainActivity mainActivity;
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Any other item returns false so other handlers can take it. This one returns true even
        // when the host is not a MainActivity and nothing pops.
        if (menuItem.getItemId() != 16908332) {
            return false;
        }
        FragmentActivity hostActivity = getHostActivity();
        if (hostActivity instanceof MainActivity) {
            mainActivity = (MainActivity) hostActivity;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            mainActivity.popToCurrentTag();
        }
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppCompatActivity toolbarHost;
        Intrinsics.checkNotNullParameter(view, "view");
        // Toolbar setup needs an AppCompatActivity host. With any other host it is skipped, and
        // the rest of the method still runs.
        FragmentActivity hostActivity = getHostActivity();
        if (hostActivity instanceof AppCompatActivity) {
            toolbarHost = (AppCompatActivity) hostActivity;
        } else {
            toolbarHost = null;
        }
        if (toolbarHost != null) {
            ProductCategoryListBinding productCategoryListBinding = this.binding;
            if (productCategoryListBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            DimensionUtils.setupToolbar(toolbarHost, productCategoryListBinding.toolbar, true);
        }
        Context context = getContext();
        // Without a context the method stops here. The refresh listener, layout manager and
        // adapter stay unset, and no load is started.
        if (context == null) {
            return;
        }
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
            throw null;
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefreshLayout;
        if (swipeRefreshLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
            throw null;
        }
        // setupRefreshLayout receives the refresh layout, two resource colours and the value 1.
        // The LinearLayoutManager it returns is the one the list uses.
        LinearLayoutManager linearLayoutManager = DimensionUtils.setupRefreshLayout(swipeRefreshLayout2, new int[]{context.getColor(2131034915), context.getColor(2131034930)}, 1);
        // The adapter starts with an empty list, and ProductCategoryLoader fills it from the
        // database.
        this.adapter = new MultiTypeAdapter(context, new ArrayList(), this);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
            throw null;
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
            throw null;
        }
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter != null) {
            recyclerView2.setAdapter(multiTypeAdapter);
            // Launched with the default start and an empty extra context, so it runs on the
            // scope's main dispatcher and is tied to the scope's job.
            kotlinx.coroutines.BuildersKt.launch(this.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProductCategoryLoader(context, this, null));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    @Override
    public final void onRefresh() {
        if (this.shouldReload) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            // When there is no context the flag stays false, so a later swipe can try again.
            return;
        }
        this.shouldReload = true;
        // requestRef is passed to ActionCallback while empty and is filled with the returned
        // request only after getProductCategories returns. If that callback runs during the call,
        // it sees null.
        Ref.ObjectRef requestRef = new Ref.ObjectRef();
        // DispatchTask kind 6 gets this fragment and the context, CallbackDispatcher kind 11 gets
        // this fragment, and ActionCallback kind 19 gets the context and the request holder.
        requestRef.element = ApiRequests.getProductCategories(context, new DispatchTask(6, this, context), new CallbackDispatcher(11, this), new ActionCallback(context, requestRef, 19));
    }
}

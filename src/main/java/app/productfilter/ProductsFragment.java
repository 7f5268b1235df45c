/*
 * Shows a paginated two-column grid of products loaded from the API, in one of four modes chosen
 * from the fragment arguments: all products on sale, one user's products, favorites, or history.
 * onCreate picks the mode. onCreateView binds the layout's views into a ShapeModel. onViewCreated
 * wires the search box, pull-to-refresh, grid and animation, and the first onLocationChanged call
 * starts the first load. loadProducts builds the mode's URL from the shared page counter and
 * productFilter and queues one request. onProductsLoaded then replaces or appends the adapter's
 * rows, advances page and clears the loading flag that keeps onRefresh from starting a second
 * load.
 */
package app.productfilter;

import androidx.viewbinding.ViewBindings;

import app.adapter.ActionClickListener2;
import app.adapter.AnimatorUpdateListener;
import app.adapter.FragmentResultHandler;
import app.feed.AnyUserDeserializer;
import androidx.appcompat.app.AppCompatActivity;
import config.ApiConfig;
import app.core.CallbackRunnable;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import androidx.fragment.app.FragmentKt;
import app.map.ProductEditFragment;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;
import app.profile.ProfileFragment;
import app.profile.SpacingDecoration;
import app.session.LocationCallback;
import app.session.UserSession;
import kotlin.NoWhenBranchMatchedException;
import app.util.BitmapDescriptors;
import api.ApiEndpoint;
import views.ShapeModel;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.market.ProductCategory;
import com.brivovik.dat.models.market.ProductFilter;
import com.brivovik.dat.models.user.AnyUser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own pull-to-refresh listener and location callback, so location fixes write into
 * productFilter and the swipe gesture restarts paging from the first page.
 */
public final class ProductsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LocationCallback {
    /**
     * Filled once in onCreateView; every later method reads views from it and assumes onCreateView
     * has run.
     */
    public ShapeModel binding;
    /**
     * Created in onViewCreated with an empty list; its products list holds every loaded row, and
     * its loading flag tracks whether a trailing loading row follows them.
     */
    public ProductAdapter adapter;
    /**
     * Seller whose listings are shown, read from INTENT_USER; a non-null value selects
     * USER_SELLING only when neither the favorites nor the history flag is set.
     */
    public AnyUser user;
    /**
     * Set once in onCreate and read by every mode switch in this class; each of those switches
     * throws NoWhenBranchMatchedException in its default branch.
     */
    public ProductsFragmentType fragmentType;
    /**
     * Last request queued by loadProducts; only the ALL_SELLING branch cancels it before sending a
     * new one, so a newer search or filter query supersedes an in-flight one.
     */
    public ApiRequest currentRequest;
    /**
     * Built with null values, an empty insertion-ordered category set and false; it is changed in
     * place by onLocationChanged, read by loadProducts and handed to FilterFragment from the menu.
     */
    public final ProductFilter productFilter = new ProductFilter(null, null, null, null, new LinkedHashSet<>(), false);
    /**
     * True until the first onLocationChanged call, so only that call starts a load; later fixes
     * just update the filter's coordinates.
     */
    public boolean awaitingLocation = true;
    /**
     * Starts true, so onRefresh is ignored until the first response arrives; loadProducts sets it
     * and stopLoading clears it.
     */
    public boolean loading = true;
    /**
     * One-based page number for the next request; onProductsLoaded advances it after each handled
     * response and onRefresh resets it to 1, so after page 1 arrives a scroll-triggered load asks
     * for page 2.
     */
    public int page = 1;
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DistanceLabelHideTask mainThreadTask = new DistanceLabelHideTask(this);
    /**
     * Kept so onDestroyView can stop the infinitely repeating animation started in onViewCreated.
     */
    private ValueAnimator colorAnimator;

    /**
     * Ends both progress indicators, the swipe spinner and the layout in topLeftSize, which is
     * made INVISIBLE (4); it runs after a handled page and, through updateList, after a failed
     * one.
     */
    public final void stopLoading() {
        ((SwipeRefreshLayout) binding.bottomEdge).setRefreshing(false);
        // Clearing this is what lets the next pull-to-refresh start a reload.
        loading = false;
        ((LinearLayout) binding.topLeftSize).setVisibility(4);
    }

    /** A page of products (JsonResultConsumer): the same as onProductsLoaded. */
    public final void handleResponse(JSONObject object) {
        onProductsLoaded(object);
    }

    /** After a failed page (ProductListCallback): ends the loading state. */
    public final void updateList() {
        stopLoading();
    }

    /**
     * Expects a JSON object with a "data" array and a "links" object; a missing key throws
     * JSONException, which is rethrown unchecked through sneakyThrow and skips stopLoading.
     */
    public final void onProductsLoaded(JSONObject object) {
        try {
            // When the fragment is detached, the list, the empty state and page are left untouched
            // and only stopLoading runs, because getString and getContext need an attached
            // fragment.
            if (isAdded()) {
                JSONArray data = object.getJSONArray("data");
                JSONObject links = object.getJSONObject("links");
                boolean hasNext;
                // More pages exist only when "next" is present and not JSON null; {"next": null}
                // or a missing key both give false.
                if (links.has("next") && !links.isNull("next")) {
                    hasNext = true;
                } else {
                    hasNext = false;
                }
                // Holds the parsed Product objects for this page; it stays empty when "data" is
                // empty, which triggers the empty-state branch on page 1.
                ArrayList list = new ArrayList<>();
                // The Gson instance is built only when the page has items, so an empty page costs
                // no parser setup.
                if (data.length() > 0) {
                    GsonBuilder mapperBuilder = new GsonBuilder();
                    // Gson's LOWER_CASE_WITH_UNDERSCORES policy maps a Java field such as userType
                    // to the JSON key user_type, so model field names must follow that pattern.
                    FieldNamingPolicy naming = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                    Objects.requireNonNull(naming);
                    mapperBuilder.setFieldNamingPolicy(naming);
                    // Nested AnyUser values are parsed by AnyUserDeserializer instead of Gson's
                    // default reflection.
                    mapperBuilder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(5));
                    Gson mapper = mapperBuilder.create();
                    int length = data.length();
                    for (int i = 0; i < length; i++) {
                        // A null parse result fails requireNonNull with NullPointerException,
                        // which aborts the whole page and skips stopLoading.
                        Product product = (Product) DimensionUtils.parseArrayItem(data, i, mapper, Product.class);
                        Objects.requireNonNull(product);
                        list.add(product);
                    }
                }
                // The first page replaces the adapter's rows; any later page is appended to them.
                if (page == 1) {
                    ProductAdapter productAdapter = this.adapter;
                    // The trailing loading row is kept only when the server reports a next page.
                    productAdapter.loading = hasNext;
                    productAdapter.products = list;
                    productAdapter.notifyDataSetChanged();
                    // An empty first page shows the empty-state layout with a mode-specific title
                    // and description.
                    if (list.size() == 0) {
                        ((LinearLayout) binding.topLeftCorner).setVisibility(0);
                        String title;
                        // USER_SELLING has two possible titles; the first string is used when
                        // isCurrentUser returns true for the owner, the second otherwise.
                        switch (fragmentType) {
                            case ALL_SELLING:
                                title = getString(2131886515);
                                break;
                            case USER_SELLING:
                                {
                                    AnyUser.Companion companion = AnyUser.Companion;
                                    AnyUser owner = this.user;
                                    Objects.requireNonNull(owner);
                                    title = getString(DimensionUtils.isCurrentUser(UserSession.INSTANCE, companion, owner) ? 2131886508 : 2131886519);
                                    break;
                                }
                            case FAVORITES:
                                title = getString(2131886479);
                                break;
                            case HISTORY:
                                title = getString(2131886485);
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        ((TextView) binding.topEdge).setText(title);
                        String description;
                        // Mirrors the title switch case by case, including the same owner check
                        // for USER_SELLING.
                        switch (fragmentType) {
                            case ALL_SELLING:
                                description = getString(2131886514);
                                break;
                            case USER_SELLING:
                                {
                                    AnyUser.Companion companion = AnyUser.Companion;
                                    AnyUser owner = this.user;
                                    Objects.requireNonNull(owner);
                                    description = getString(DimensionUtils.isCurrentUser(UserSession.INSTANCE, companion, owner) ? 2131886507 : 2131886518);
                                    break;
                                }
                            case FAVORITES:
                                description = getString(2131886478);
                                break;
                            case HISTORY:
                                description = getString(2131886484);
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        ((TextView) binding.bottomLeftSize).setText(description);
                        // The background colour is changed only for the non-ALL_SELLING empty
                        // states; the non-empty branch below resets it for every mode.
                        if (fragmentType != ProductsFragmentType.ALL_SELLING) {
                            Context context = getContext();
                            if (context != null) {
                                int color = context.getColor(2131034948);
                                ((SwipeRefreshLayout) binding.bottomEdge).setBackgroundColor(color);
                            }
                        }
                    } else {
                        ((LinearLayout) binding.topLeftCorner).setVisibility(4);
                        Context context = getContext();
                        if (context != null) {
                            int color = context.getColor(2131034250);
                            ((SwipeRefreshLayout) binding.bottomEdge).setBackgroundColor(color);
                        }
                    }
                } else {
                    // Appending path for page 2 and later.
                    ProductAdapter productAdapter = this.adapter;
                    // The row count before appending is where the new rows start; with 10 rows and
                    // 10 new ones, positions 10 to 19 are inserted.
                    int size = productAdapter.products.size();
                    // the loading row sits right after the current items, where new rows start
                    boolean hadLoader = productAdapter.loading;
                    productAdapter.loading = hasNext;
                    productAdapter.products.addAll(list);
                    productAdapter.notifyItemRangeInserted(size, list.size());
                    // If a loading row was shown and no more pages exist, it has moved past the
                    // new rows (position 20 in the example), and that position is reported
                    // removed.
                    if (hadLoader && !hasNext) {
                        productAdapter.notifyItemRemoved(size + list.size());
                    }
                }
                // Incremented after both branches, so the next request asks for the following
                // page.
                page++;
            }
            stopLoading();
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs only from onViewCreated in ALL_SELLING mode; it does nothing unless the host is
     * MainActivity and the binding exists.
     */
    public final void setupToolbar() {
        FragmentActivity hostActivity = getActivity();
        AppCompatActivity activity;
        if (hostActivity instanceof MainActivity) {
            activity = (MainActivity) hostActivity;
        } else {
            activity = null;
        }
        if (activity != null) {
            ShapeModel shapeModel = this.binding;
            if (shapeModel != null) {
                // The toolbar must become the support action bar first, so the three
                // getSupportActionBar calls below configure this toolbar.
                activity.setSupportActionBar((Toolbar) shapeModel.leftEdge);
                androidx.appcompat.app.ActionBar bar1 = activity.getSupportActionBar();
                Objects.requireNonNull(bar1);
                bar1.setDisplayShowTitleEnabled(false);
                androidx.appcompat.app.ActionBar bar2 = activity.getSupportActionBar();
                Objects.requireNonNull(bar2);
                bar2.setDisplayHomeAsUpEnabled(true);
                androidx.appcompat.app.ActionBar bar3 = activity.getSupportActionBar();
                Objects.requireNonNull(bar3);
                bar3.setDisplayShowHomeEnabled(true);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        user = args != null ? (AnyUser) args.getParcelable("INTENT_USER") : null;
        BaseBundle args1 = getArguments();
        boolean history = false;
        // Missing arguments leave both flags false.
        boolean favorites = args1 != null ? args1.getBoolean("INTENT_FAVORITES", false) : false;
        BaseBundle args2 = getArguments();
        if (args2 != null) {
            history = args2.getBoolean("INTENT_HISTORY", false);
        }
        ProductsFragmentType type;
        if (favorites) {
            type = ProductsFragmentType.FAVORITES;
        } else if (history) {
            type = ProductsFragmentType.HISTORY;
        } else if (user != null) {
            type = ProductsFragmentType.USER_SELLING;
        } else {
            type = ProductsFragmentType.ALL_SELLING;
        }
        fragmentType = type;
        // Only the ALL_SELLING mode gets an options menu; the other modes also hide the toolbar in
        // onViewCreated.
        if (type == ProductsFragmentType.ALL_SELLING) {
            setHasOptionsMenu(true);
        }
        // Results that other fragments post under this key are delivered to FragmentResultHandler
        // for this fragment.
        FragmentKt.setFragmentResultListener(this, "SELLING_PRODUCTS_FRAGMENT_RESULT_KEY", new FragmentResultHandler(3, this));
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131623949, menu);
        MenuItem item = menu.findItem(2131296640);
        View actionView = item.getActionView();
        View badge;
        if (actionView != null) {
            badge = actionView.findViewById(2131296367);
        } else {
            badge = null;
        }
        if (badge != null) {
            // The badge is VISIBLE (0) with active filters and INVISIBLE (4) otherwise.
            badge.setVisibility(productFilter.hasActiveFilters() ? 0 : 4);
        }
        View actionView1 = item.getActionView();
        if (actionView1 != null) {
            // An item with a custom action view does not pass clicks to onOptionsItemSelected by
            // itself, so ActionClickListener2 is attached to the view with the item.
            actionView1.setOnClickListener(new ActionClickListener2(11, this, item));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(2131493103, group, false);
        int missingId = 2131296358;
        // This view and the CollapsingToolbarLayout below are only checked for presence and are
        // not stored in the binding.
        if ((AppBarLayout) ViewBindings.findChildViewById(view, 2131296358) != null) {
            missingId = 2131296443;
            if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(view, 2131296443) != null) {
                missingId = 2131296574;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296574);
                if (textView != null) {
                    missingId = 2131296910;
                    TextView emptyDescription = (TextView) ViewBindings.findChildViewById(view, 2131296910);
                    if (emptyDescription != null) {
                        missingId = 2131296911;
                        LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296911);
                        if (emptyLayout != null) {
                            missingId = 2131296912;
                            TextView emptyTitle = (TextView) ViewBindings.findChildViewById(view, 2131296912);
                            if (emptyTitle != null) {
                                missingId = 2131297021;
                                LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297021);
                                if (loadingLayout != null) {
                                    missingId = 2131297022;
                                    LinearLayout placeholderLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297022);
                                    if (placeholderLayout != null) {
                                        missingId = 2131297074;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131297074);
                                        if (recyclerView != null) {
                                            missingId = 2131297122;
                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131297122);
                                            if (imageView != null) {
                                                missingId = 2131297124;
                                                SearchView searchView = (SearchView) ViewBindings.findChildViewById(view, 2131297124);
                                                if (searchView != null) {
                                                    missingId = 2131297125;
                                                    RelativeLayout searchContainer = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                            2131297125);
                                                    if (searchContainer != null) {
                                                        missingId = 2131297209;
                                                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view,
                                                                2131297209);
                                                        if (swipeRefresh != null) {
                                                            missingId = 2131297262;
                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view,
                                                                    2131297262);
                                                            if (toolbar != null) {
                                                                missingId = 2131297265;
                                                                // The last required TextView is also only checked,
                                                                // not stored.
                                                                if ((TextView) ViewBindings.findChildViewById(view, 2131297265)
                                                                        != null) {
                                                                    // The layout's root must be a CoordinatorLayout, or
                                                                    // this cast throws ClassCastException.
                                                                    CoordinatorLayout root = (CoordinatorLayout) view;
                                                                    // Maps each found view to a ShapeModel field; all
                                                                    // later code reaches the views through these fields.
                                                                    ShapeModel shapeModel = new ShapeModel(0);
                                                                    shapeModel.bottomLeftCorner = textView;
                                                                    shapeModel.bottomLeftSize = emptyDescription;
                                                                    shapeModel.topLeftCorner = emptyLayout;
                                                                    shapeModel.topEdge = emptyTitle;
                                                                    shapeModel.topLeftSize = loadingLayout;
                                                                    shapeModel.bottomRightSize = placeholderLayout;
                                                                    shapeModel.bottomRightCorner = recyclerView;
                                                                    shapeModel.topRightCorner = imageView;
                                                                    shapeModel.topRightSize = searchView;
                                                                    shapeModel.rightEdge = searchContainer;
                                                                    shapeModel.bottomEdge = swipeRefresh;
                                                                    shapeModel.leftEdge = toolbar;
                                                                    binding = shapeModel;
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
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the qualified resource name of the first missing id for the error
        // message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        MainActivity mainActivity = null;
        if (itemId == 2131297328) {
            FragmentActivity hostActivity = getActivity();
            MainActivity mainActivity2;
            if (hostActivity instanceof MainActivity) {
                mainActivity2 = (MainActivity) hostActivity;
            } else {
                mainActivity2 = null;
            }
            if (mainActivity2 != null) {
                AnyUser currentUser = UserSession.INSTANCE.getUser();
                // Opening the profile needs a signed-in user; with none in the session
                // requireNonNull throws.
                Objects.requireNonNull(currentUser);
                BaseFragment profileFragment = new ProfileFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("INTENT_USER", currentUser);
                // The profile opens on its first tab.
                bundle.putInt("INTENT_SELECTED_TAB_POSITION", 0);
                profileFragment.setArguments(bundle);
                int mode = MainActivity.defaultMode;
                mainActivity2.replaceCurrentFragment(profileFragment, null);
                return true;
            }
        } else if (itemId == 2131296336) {
            FragmentActivity hostActivity = getActivity();
            MainActivity mainActivity3;
            if (hostActivity instanceof MainActivity) {
                mainActivity3 = (MainActivity) hostActivity;
            } else {
                mainActivity3 = null;
            }
            if (mainActivity3 != null) {
                // The edit screen opens with an empty argument bundle.
                BaseFragment productEditFragment = new ProductEditFragment();
                productEditFragment.setArguments(new Bundle());
                int mode = MainActivity.defaultMode;
                mainActivity3.replaceCurrentFragment(productEditFragment, null);
                return true;
            }
        } else if (itemId == 2131296640) {
            FragmentActivity hostActivity = getActivity();
            MainActivity mainActivity4;
            if (hostActivity instanceof MainActivity) {
                mainActivity4 = (MainActivity) hostActivity;
            } else {
                mainActivity4 = null;
            }
            if (mainActivity4 != null) {
                ProductFilter filter = this.productFilter;
                BaseFragment filterFragment = new FilterFragment();
                Bundle bundle = new Bundle();
                // Hands over the current filter so the filter screen starts from the settings in
                // use.
                bundle.putParcelable("INTENT_PRODUCT_FILTER", filter);
                filterFragment.setArguments(bundle);
                int mode = MainActivity.defaultMode;
                mainActivity4.replaceCurrentFragment(filterFragment, null);
                return true;
            }
        } else {
            // The up arrow pops back through MainActivity; any id not matched above returns false.
            if (itemId != android.R.id.home) {
                return false;
            }
            FragmentActivity hostActivity = getActivity();
            if (hostActivity instanceof MainActivity) {
                mainActivity = (MainActivity) hostActivity;
            }
            if (mainActivity != null) {
                mainActivity.popToCurrentTag();
            }
        }
        return true;
    }

    @Override
    public final void onLocationChanged(Location location) {
        if (location != null) {
            // Coordinates are stored boxed, so loadProducts can test for null to tell whether a
            // fix was ever received.
            Double latitude = location.getLatitude();
            ProductFilter filter = this.productFilter;
            filter.setLatitude(latitude);
            filter.setLongitude(location.getLongitude());
        }
        // the first location fix triggers the initial load
        if (awaitingLocation) {
            awaitingLocation = false;
            loadProducts();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ProductsFragmentType allSelling = ProductsFragmentType.ALL_SELLING;
        int hidden = 8;
        if (fragmentType != allSelling) {
            ((Toolbar) binding.leftEdge).setVisibility(8);
        } else {
            setupToolbar();
        }
        Context context = getContext();
        if (context != null) {
            Looper mainLooper = Looper.getMainLooper();
            // Posted rather than run inline, so CallbackRunnable runs after onViewCreated returns.
            new Handler(mainLooper).post(new CallbackRunnable(14, context, this));
            SearchQueryListener queryListener = new SearchQueryListener(0, this);
            ((SearchView) binding.topRightSize).setOnQueryTextListener(queryListener);
            ((SwipeRefreshLayout) binding.bottomEdge).setOnRefreshListener(this);
            // The swipe spinner cycles through these two colours.
            int[] colors = {context.getColor(2131034915), context.getColor(2131034930)};
            ((SwipeRefreshLayout) binding.bottomEdge).setColorSchemeColors(colors);
            // Two columns per row; GridSpanSizeLookup decides how many columns each position
            // takes.
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            manager.setSpanSizeLookup(new GridSpanSizeLookup(this));
            ArrayList list = new ArrayList<>();
            boolean history = fragmentType == ProductsFragmentType.HISTORY;
            // The adapter starts empty and only learns whether it shows history items.
            this.adapter = new ProductAdapter(context, list, this, history);
            ((RecyclerView) binding.bottomRightCorner).setLayoutManager(manager);
            // Item spacing is applyDimension(1, 12) truncated to an int and applied through
            // SpacingDecoration.
            int spacing = (int) DimensionUtils.applyDimension(1, 12);
            SpacingDecoration decoration = new SpacingDecoration(spacing, 1);
            ((RecyclerView) binding.bottomRightCorner).addItemDecoration(decoration);
            ((RecyclerView) binding.bottomRightCorner).setAdapter(adapter);
            // The scroll listener gets the grid's layout manager along with this fragment.
            ProductScrollListener scrollListener = new ProductScrollListener(this, manager);
            ((RecyclerView) binding.bottomRightCorner).addOnScrollListener(scrollListener);
            int searchLeft = (int) DimensionUtils.applyDimension(1, 16);
            int searchTop = (int) DimensionUtils.applyDimension(1, 12);
            int searchRight = (int) DimensionUtils.applyDimension(1, 16);
            // The search container has no bottom padding in ALL_SELLING mode; the placeholder's
            // top padding below follows the same rule.
            int searchBottom = fragmentType == allSelling ? 0 : (int) DimensionUtils.applyDimension(1, Integer.valueOf(12));
            ((RelativeLayout) binding.rightEdge).setPadding(searchLeft, searchTop, searchRight, searchBottom);
            // The image is VISIBLE (0) only in ALL_SELLING mode and GONE (8) otherwise.
            int imageVisibility = fragmentType == allSelling ? 0 : hidden;
            ((ImageView) binding.topRightCorner).setVisibility(imageVisibility);
            int placeholderLeft = (int) DimensionUtils.applyDimension(1, 12);
            int placeholderTop = fragmentType == allSelling ? 0 : (int) DimensionUtils.applyDimension(1, Integer.valueOf(12));
            int placeholderRight = (int) DimensionUtils.applyDimension(1, 12);
            int placeholderBottom = (int) DimensionUtils.applyDimension(1, 12);
            ((LinearLayout) binding.bottomRightSize).setPadding(placeholderLeft, placeholderTop, placeholderRight, placeholderBottom);
            // Animates between two colours over 700 ms; a repeat count of -1 repeats it
            // indefinitely, each frame going to AnimatorUpdateListener.
            ValueAnimator animator = DimensionUtils.createColorAnimator(new ArgbEvaluator(),
                    new Object[]{context.getColor(2131034242), context.getColor(2131034243)}, 700L, 2);
            animator.setRepeatCount(-1);
            animator.addUpdateListener(new AnimatorUpdateListener(4, this));
            animator.start();
            colorAnimator = animator;
            return;
        }
    }

    @Override
    public void onDestroyView() {
        if (colorAnimator != null) {
            colorAnimator.removeAllUpdateListeners();
            colorAnimator.cancel();
            colorAnimator = null;
        }
        super.onDestroyView();
    }

    /** The pull-to-refresh, under the name the app-resume observer calls. */
    public final void refresh() {
        onRefresh();
    }

    @Override
    public final void onRefresh() {
        if (!loading) {
            page = 1;
            loadProducts();
        }
    }

    // Requests the current page for the fragment's product list.
    public final void loadProducts() {
        Context context = getContext();
        if (context != null) {
            loading = true;
            String query = null;
            ProductFilter filter = this.productFilter;
            switch (fragmentType) {
                case ALL_SELLING:
                    {
                        ApiRequest previousRequest = currentRequest;
                        if (previousRequest != null) {
                            previousRequest.cancel();
                        }
                        int page = this.page;
                        // Search text is sent only from three characters up; a query of "ab" sends
                        // no text parameter.
                        if (((SearchView) binding.topRightSize).getQuery().toString().length() >= 3) {
                            query = ((SearchView) binding.topRightSize).getQuery().toString();
                        }
                        JsonResultConsumer responseListener = new JsonResultConsumer(this, 2);
                        ProductListCallback errorCallback = new ProductListCallback(this, 3);
                        ServiceRefreshAction errorNotifier = new ServiceRefreshAction(context, this, 3);
                        ApiEndpoint endpoint = ApiEndpoint.GET_SELLING_PRODUCTS;
                        // Scheme, authority and leading path segments come from ApiConfig, and
                        // DimensionUtils.pageValue supplies the page parameter's value.
                        Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
                        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                        String[] segments = ApiConfig.pathSegments;
                        for (String segment : segments) {
                            builder.appendPath(segment);
                        }
                        builder.appendQueryParameter("page", DimensionUtils.pageValue(builder, "api", "v1", endpoint, page));
                        // Coordinates are sent only when both are known.
                        if (filter.getLatitude() != null && filter.getLongitude() != null) {
                            builder.appendQueryParameter("latitude", String.valueOf(filter.getLatitude()));
                            builder.appendQueryParameter("longitude", String.valueOf(filter.getLongitude()));
                        }
                        Number minAmount = filter.getMinAmount();
                        if (minAmount != null) {
                            // Prices go out as doubles, so a bound of 5 is sent as "5.0".
                            builder.appendQueryParameter("min_price", String.valueOf(minAmount.doubleValue()));
                        }
                        Number maxAmount = filter.getMaxAmount();
                        if (maxAmount != null) {
                            builder.appendQueryParameter("max_price", String.valueOf(maxAmount.doubleValue()));
                        }
                        int index = 0;
                        // Categories become indexed parameters in iteration order; two categories
                        // produce categories[0] and categories[1], with Uri.Builder encoding the
                        // brackets.
                        for (ProductCategory category : (Set<ProductCategory>) filter.getSelectedProductCategories()) {
                            builder.appendQueryParameter("categories[" + index + "]", String.valueOf(category.getId()));
                            index++;
                        }
                        if (query != null) {
                            builder.appendQueryParameter("text", query);
                        }
                        String url = builder.build().toString();
                        ApiRequest request = new ApiRequest(context, 0, true, url, null, responseListener,
                                new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), errorCallback, errorNotifier));
                        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
                        // Kept so the next ALL_SELLING load can cancel this request if it is still
                        // pending.
                        currentRequest = request;
                        return;
                    }
                case USER_SELLING:
                    {
                        int page = this.page;
                        AnyUser owner = this.user;
                        Objects.requireNonNull(owner);
                        Double latitude = filter.getLatitude();
                        Double longitude = filter.getLongitude();
                        JsonResultConsumer responseListener = new JsonResultConsumer(this, 3);
                        ProductListCallback errorCallback = new ProductListCallback(this, 0);
                        ServiceRefreshAction errorNotifier = new ServiceRefreshAction(context, this, 0);
                        ApiEndpoint endpoint = ApiEndpoint.GET_USER_SELLING_PRODUCTS;
                        Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
                        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                        String[] segments = ApiConfig.pathSegments;
                        for (String segment : segments) {
                            builder.appendPath(segment);
                        }
                        builder.appendQueryParameter("page", DimensionUtils.pageValue(builder, "api", "v1", endpoint, page));
                        builder.appendQueryParameter("user_id", String.valueOf(owner.getId()));
                        AnyUser.UserType type = owner.getUserType();
                        String userType;
                        // The user type travels as a code: "1" for PARTICULAR and "2" for
                        // PROFESSIONAL.
                        switch (type) {
                            case PARTICULAR:
                                userType = "1";
                                break;
                            case PROFESSIONAL:
                                userType = "2";
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        builder.appendQueryParameter("user_type", userType);
                        if (latitude != null && longitude != null) {
                            builder.appendQueryParameter("latitude", latitude.toString());
                            builder.appendQueryParameter("longitude", longitude.toString());
                        }
                        String url = builder.build().toString();
                        ApiRequest request = new ApiRequest(context, 0, true, url, null, responseListener,
                                new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), errorCallback, errorNotifier));
                        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
                        currentRequest = request;
                        return;
                    }
                case FAVORITES:
                    {
                        int page = this.page;
                        JsonResultConsumer responseListener = new JsonResultConsumer(this, 0);
                        ProductListCallback errorCallback = new ProductListCallback(this, 1);
                        ServiceRefreshAction errorNotifier = new ServiceRefreshAction(context, this, 1);
                        ApiEndpoint endpoint = ApiEndpoint.GET_FAVOURITE_PRODUCTS;
                        Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
                        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                        String[] segments = ApiConfig.pathSegments;
                        for (String segment : segments) {
                            builder.appendPath(segment);
                        }
                        builder.appendQueryParameter("page", DimensionUtils.pageValue(builder, "api", "v1", endpoint, page));
                        String url = builder.build().toString();
                        ApiRequest request = new ApiRequest(context, 0, true, url, null, responseListener,
                                new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), errorCallback, errorNotifier));
                        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
                        currentRequest = request;
                        return;
                    }
                case HISTORY:
                    {
                        int page = this.page;
                        JsonResultConsumer responseListener = new JsonResultConsumer(this, 1);
                        ProductListCallback errorCallback = new ProductListCallback(this, 2);
                        ServiceRefreshAction errorNotifier = new ServiceRefreshAction(context, this, 2);
                        ApiEndpoint endpoint = ApiEndpoint.GET_HISTORY_PRODUCTS;
                        Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
                        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                        String[] segments = ApiConfig.pathSegments;
                        for (String segment : segments) {
                            builder.appendPath(segment);
                        }
                        builder.appendQueryParameter("page", DimensionUtils.pageValue(builder, "api", "v1", endpoint, page));
                        String url = builder.build().toString();
                        ApiRequest request = new ApiRequest(context, 0, true, url, null, responseListener,
                                new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), errorCallback, errorNotifier));
                        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
                        currentRequest = request;
                        return;
                    }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    // Rethrows checked exceptions (such as JSON parsing errors) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The four list modes; onCreate picks one from the fragment arguments, and it decides the
     * endpoint, toolbar, menu and empty-state text.
     */
    public enum ProductsFragmentType {
        ALL_SELLING,
        USER_SELLING,
        FAVORITES,
        HISTORY
    }
}

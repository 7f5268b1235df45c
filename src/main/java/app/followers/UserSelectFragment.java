/*
 * Shows a paged, searchable list of users in one of two modes chosen by the fragment arguments.
 * With a preselected-user list it acts as a picker: taps toggle selection in the adapter, and the
 * confirm menu item sends the sorted selection back as a fragment result. Without one, taps open a
 * particular or professional profile. The first page is requested when the first location callback
 * arrives; later pages and refreshes go through loadUsers, and handleUsersResponse replaces or
 * appends rows and advances page, with page, loading and currentRequest shared between these
 * steps.
 */
package app.followers;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentActivity;

import app.adapter.AnimatorUpdateListener;
import app.adapter.PostsScrollListener;
import app.clicks.UserProfileFragment;
import app.database.SortComparator;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;
import app.productfilter.SearchQueryListener;
import app.profile2.ProfessionalProfileFragment;
import app.session.LocationCallback;
import app.startup.IllegalPlaceTypeException;
import app.util.BitmapDescriptors;
import api.ApiEndpoint;
import api.ApiRequests;
import androidx.core.os.BundleKt;
import kotlin.collections.CollectionsKt;
import config.ApiConfig;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import androidx.appcompat.app.AppCompatActivity;
import views.IconGridBinding;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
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
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserSelectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, FollowListener, LocationCallback {
    public IconGridBinding binding;
    public UserListAdapter adapter;
    public ApiRequest currentRequest;
    /**
     * Holds the next page to request. At 1 the response replaces the whole list and higher values
     * append to it; it grows by one after each parsed response.
     */
    public int page = 1;
    /**
     * Null selects browse mode; any non-null list, even an empty one, selects picker mode and
     * shows the options menu.
     */
    public List selectedUsers;
    /**
     * True from the start of loadUsers until showContent; onRefresh is ignored while it is set.
     */
    public boolean loading;
    public boolean onlyParticulars;
    /**
     * Lets only the first location callback start loading; later callbacks just update the
     * coordinates.
     */
    public boolean needsLocation = true;
    /**
     * These stay null until a location arrives and are then passed unchanged to the
     * non-particulars search.
     */
    public Double latitude;
    public Double longitude;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Held so that onDestroyView can cancel the repeating animation.
     */
    private ValueAnimator colorAnimator;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        ArrayList list = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            list = arguments.getParcelableArrayList("INTENT_SELECTED_USERS");
        }
        // toList copies the parcelled list; missing arguments or a missing key leave it null.
        selectedUsers = list == null ? null : CollectionsKt.toList(list);
        Bundle arguments2 = getArguments();
        // Defaults to false when there are no arguments.
        onlyParticulars = arguments2 != null && arguments2.getBoolean("INTENT_ONLY_PARTICULARS");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(2131492961, container, false);
        // i always holds the id of the view being looked up, so when a lookup returns null the
        // exception at the end names the first missing view.
        int i = 2131296358;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, 2131296358);
        if (appBarLayout != null) {
            i = 2131296443;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, 2131296443);
            if (collapsingToolbarLayout != null) {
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
                                SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, 2131297209);
                                if (swipeRefreshLayout2 != null) {
                                    i = 2131297262;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, 2131297262);
                                    if (toolbar != null) {
                                        i = 2131297265;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131297265);
                                        if (textView != null) {
                                            // The inflated root is cast to CoordinatorLayout, and
                                            // any other root type throws ClassCastException.
                                            CoordinatorLayout root = (CoordinatorLayout) inflate;
                                            binding = new IconGridBinding(root, linearLayout, recyclerView, searchView, relativeLayout, swipeRefreshLayout2, toolbar);
                                            // swipeRefreshLayout is read later by showContent, and
                                            // recyclerView is configured in onViewCreated.
                                            swipeRefreshLayout = swipeRefreshLayout2;
                                            this.recyclerView = recyclerView;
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
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity host = getActivity();
        AppCompatActivity toolbarHost = host instanceof AppCompatActivity ? (AppCompatActivity) host : null;
        if (toolbarHost != null) {
            DimensionUtils.setupToolbar(toolbarHost, binding.toolbar, true);
        }
        Context context = getContext();
        // Without a context nothing below runs, so the adapter stays null and later adapter
        // accesses throw the uninitialized-property exception.
        if (context != null) {
            new Handler(Looper.getMainLooper()).post(new CameraMoveTask(0, context, this));
            binding.searchView.setOnQueryTextListener(new SearchQueryListener(3, this));
            swipeRefreshLayout.setOnRefreshListener(this);
            LinearLayoutManager layoutManager = DimensionUtils.configureRefresh(swipeRefreshLayout, new int[]{context.getColor(2131034915), context.getColor(2131034930)}, 1);
            // Items start empty. The adapter gets its own mutable copy of the preselected users,
            // so toggling a selection never changes selectedUsers.
            adapter = new UserListAdapter(context, false, new ArrayList(), selectedUsers == null ? new ArrayList() : CollectionsKt.toMutableList(selectedUsers), this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new PostsScrollListener(this, layoutManager, 10));
            ValueAnimator animator = DimensionUtils.createColorAnimator(new ArgbEvaluator(), new Object[]{Integer.valueOf(context.getColor(2131034242)), Integer.valueOf(context.getColor(2131034243))}, 700L, 2);
            // -1 is ValueAnimator.INFINITE, so the colour animation runs until onDestroyView
            // cancels it.
            animator.setRepeatCount(-1);
            animator.addUpdateListener(new AnimatorUpdateListener(12, this));
            animator.start();
            colorAnimator = animator;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops update callbacks from reaching this fragment after its views are gone;
        // clearing the field makes a second call do nothing.
        if (colorAnimator != null) {
            colorAnimator.cancel();
            colorAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        DimensionUtils.checkNotNullParameters(menu, "menu", menuInflater, "inflater");
        // The menu is inflated only in picker mode.
        if (selectedUsers != null) {
            menuInflater.inflate(2131623950, menu);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == 2131296271) {
            // getParentFragmentManager needs the fragment to be attached, hence the isAdded check.
            // The result holds a sorted copy of the adapter's selection, and popToCurrentTag is
            // called either way when the host is MainActivity.
            if (isAdded()) {
                Pair pair = new Pair("SELECTED_USER_RESULT_KEY", new ArrayList(CollectionsKt.sortedWith(adapter.selectedUsers, new SortComparator(12))));
                getParentFragmentManager().setFragmentResult("CREATE_LOGBOOK_FRAGMENT_RESULT_KEY", BundleKt.bundleOf(pair));
            }
            FragmentActivity host = getActivity();
            MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
            if (mainActivity != null) {
                mainActivity.popToCurrentTag();
            }
        } else if (menuItem.getItemId() == 16908332) {
            FragmentActivity host2 = getActivity();
            MainActivity mainActivity2 = host2 instanceof MainActivity ? (MainActivity) host2 : null;
            if (mainActivity2 != null) {
                mainActivity2.popToCurrentTag();
            }
        } else {
            // Unhandled items return false so that other handlers can process them.
            return false;
        }
        return true;
    }

    public final void loadUsers() {
        ApiRequest request;
        Context context = getContext();
        if (context != null) {
            // The fragment is marked as loading before any request is built, and the flag is
            // cleared only in showContent. With no context, the flag and currentRequest stay
            // unchanged.
            loading = true;
            ApiRequest apiRequest = currentRequest;
            if (apiRequest != null) {
                // Any earlier request is cancelled before a new one is made, and currentRequest is
                // replaced at the end, so only the latest request is tracked.
                apiRequest.cancel();
            }
            String str = null;
            if (onlyParticulars) {
                // Particulars-only searches build their own URL from ApiConfig's scheme, authority
                // and path segments, then add the page and the optional text parameter.
                int i = page;
                DepartureClickListener departureClickListener = new DepartureClickListener(this, 0);
                AlertKinds alertKinds = new AlertKinds(this, 0);
                ErrorHandler errorHandler = new ErrorHandler(context, this, 0);
                ApiEndpoint apiEndpoint = ApiEndpoint.FIND_PARTICULARS;
                Uri.Builder builder = DimensionUtils.newUriBuilder(apiEndpoint, "e");
                builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                for (String segment : ApiConfig.pathSegments) {
                    builder.appendPath(segment);
                }
                builder.appendQueryParameter("page", DimensionUtils.appendApiPath(builder, "api", "v1", apiEndpoint, i));
                // Search text is sent only from three characters on: a query of "ab" sends no text
                // filter, while "abc" sends text=abc. The other branch applies the same rule.
                if (binding.searchView.getQuery().toString().length() >= 3) {
                    str = binding.searchView.getQuery().toString();
                }
                if (str != null) {
                    builder.appendQueryParameter("text", str);
                }
                String uri = builder.build().toString();
                Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                // Errors go to an ApiErrorListener that is labelled with the endpoint's name and
                // given the alert and error handlers.
                ApiRequest apiRequest2 = new ApiRequest(context, 0, true, uri, null, departureClickListener, new ApiErrorListener(context, BitmapDescriptors.endpointName(apiEndpoint), alertKinds, errorHandler));
                ((ApiRequestQueue) ApiRequestQueue.Instance.getInstance(context)).add(apiRequest2);
                request = apiRequest2;
            } else {
                int i2 = page;
                Double lat = latitude;
                Double lng = longitude;
                DepartureClickListener departureClickListener2 = new DepartureClickListener(this, 1);
                AlertKinds alertKinds2 = new AlertKinds(this, 1);
                ErrorHandler errorHandler2 = new ErrorHandler(context, this, 1);
                if (binding.searchView.getQuery().toString().length() >= 3) {
                    str = binding.searchView.getQuery().toString();
                }
                // Coordinates are passed as they are, so they may still be null if no location has
                // arrived.
                request = ApiRequests.findUsers(context, i2, str, lat, lng, departureClickListener2, alertKinds2, errorHandler2);
            }
            currentRequest = request;
        }
    }

    /**
     * Stops the refresh spinner and clears loading. It then hides the loading layout with
     * INVISIBLE, which keeps its space, and shows the content layout with VISIBLE.
     */
    public final void showContent() {
        SwipeRefreshLayout swipeRefreshLayout2 = swipeRefreshLayout;
        if (swipeRefreshLayout2 != null) {
            swipeRefreshLayout2.setRefreshing(false);
            loading = false;
            binding.loadingLayout.setVisibility(4);
            binding.contentLayout.setVisibility(0);
            return;
        }
        // Reached only if the view was never created.
        Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
        throw null;
    }

    public final void handleUsersResponse(JSONObject jSONObject) {
        try {
            // A missing "data" array makes getJSONArray throw JSONException, which the catch below
            // rethrows unchecked.
            JSONArray jSONArray = jSONObject.getJSONArray("data");
            boolean z = true;
            // More pages are assumed only when next_page_url exists and is not JSON null, so
            // {"next_page_url": null} gives false.
            if (!jSONObject.has("next_page_url") || jSONObject.isNull("next_page_url")) {
                z = false;
            }
            ArrayList arrayList = new ArrayList();
            if (jSONArray.length() > 0) {
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    Intrinsics.checkNotNullExpressionValue(jSONObject2, "getJSONObject(...)");
                    arrayList.add(new AnyUser(jSONObject2));
                }
            }
            // Page 1, from the first load or a refresh, replaces all rows; later pages are
            // appended along with the new hasMore value.
            if (page == 1) {
                UserListAdapter userListAdapter = adapter;
                if (userListAdapter != null) {
                    userListAdapter.hasMore = z;
                    userListAdapter.items = arrayList;
                    // notifyDataSetChanged redraws every row because the whole list object was
                    // swapped.
                    userListAdapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            } else {
                UserListAdapter userListAdapter2 = adapter;
                if (userListAdapter2 != null) {
                    userListAdapter2.appendPage(arrayList, z);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            }
            // page is advanced only after a successful parse, so a response that throws leaves it
            // unchanged. For example, after a refresh page goes from 1 to 2.
            page++;
            showContent();
        } catch (Throwable th) {
            // A checked JSONException escapes as it is, without a throws clause. The throw keyword
            // here only satisfies the compiler, since rethrowUnchecked never returns.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final void onUserSelected(AnyUser user) {
        Intrinsics.checkNotNullParameter(user, "user");
        // In picker mode a tap only toggles selection; otherwise it navigates to a profile chosen
        // by user type.
        if (selectedUsers != null) {
            UserListAdapter userListAdapter = adapter;
            if (userListAdapter != null) {
                userListAdapter.toggleSelection(user);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        } else {
            AnyUser.UserType userType = user.getUserType();
            switch (userType) {
                case PARTICULAR: {
                    FragmentActivity host = getActivity();
                    MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
                    if (mainActivity != null) {
                        UserProfileFragment userProfileFragment = new UserProfileFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("INTENT_PARTICULAR_USER", user);
                        userProfileFragment.setArguments(bundle);
                        mainActivity.replaceCurrentFragment(userProfileFragment, null);
                    }
                    break;
                }
                case PROFESSIONAL: {
                    FragmentActivity host2 = getActivity();
                    MainActivity mainActivity2 = host2 instanceof MainActivity ? (MainActivity) host2 : null;
                    if (mainActivity2 != null) {
                        ProfessionalProfileFragment professionalProfileFragment = new ProfessionalProfileFragment();
                        DimensionUtils.setParcelableArgument("INTENT_PROFESSIONAL_USER", user, professionalProfileFragment);
                        mainActivity2.replaceCurrentFragment(professionalProfileFragment, null);
                    }
                    break;
                }
                // User types other than PARTICULAR and PROFESSIONAL throw
                // IllegalPlaceTypeException.
                default:
                    throw new IllegalPlaceTypeException();
            }
        }
    }

    /**
     * Follow clicks do nothing on this screen.
     */
    @Override
    public final void onFollowClick(AnyUser user) {
    }

    @Override
    public final void onLocationChanged(Location location) {
        // A null location keeps the previous coordinates, which may still be null, but it still
        // triggers the first load if that load is pending.
        if (location != null) {
            latitude = Double.valueOf(location.getLatitude());
            longitude = Double.valueOf(location.getLongitude());
        }
        if (needsLocation) {
            needsLocation = false;
            loadUsers();
        }
    }

    @Override
    public final void onRefresh() {
        // A refresh during a load is ignored; otherwise the list restarts from page 1, and that
        // response replaces all rows.
        if (!loading) {
            page = 1;
            loadUsers();
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, and callers infer T as RuntimeException, so any
        // Throwable, checked or not, is thrown unchanged.
        throw (T) thrown;
    }
}

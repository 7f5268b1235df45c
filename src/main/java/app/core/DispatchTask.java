/*
 * Turns a network response into screen and session updates for whichever screen sent the request.
 * Each instance holds an integer selector and two captured objects. When onResponse is called with
 * the parsed body, the selector picks exactly one branch and fixes how the captured objects are
 * cast. Most branches read the body with Gson, mapping lower_case_with_underscores keys to fields,
 * then write the result into a fragment's adapter or binding, into the shared UserSession, or into
 * a newly opened fragment. Some branches also start a separate thread for storage work. Paged
 * lists share one scheme: a "data" array holds one page, a non-null "links.next" means another
 * page follows, page 1 replaces the list, later pages append to it, and the fragment's page
 * counter then goes up by one.
 */
package app.core;

import app.place.ui.PoiDetailFragment;
import app.place.ui.PoiSaveAction;

import adapters.DialogActionListener;
import app.ratings.ReviewAdapter;
import app.feed.AnyUserDeserializer;
import app.chat.ChatRoomMessagesFragment;
import app.chat.ChatRoomsFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.core.os.BundleKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.concurrent.ThreadsKt;
import data.SeenRoomsStore;
import app.home.FunctionHandler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.FieldNamingPolicy;
import app.review.NewProductReviewFragment;
import app.review.ProductDetailFragment;
import app.actions.StartupTask;
import app.actions.NotificationsFragment;
import app.actions.UserActionCallback;
import app.ratings.ProfessionalRatingsFragment;
import app.map.DatabaseWriteTask;
import app.map.ProductCategoryListFragment;
import app.map.ProductEditFragment;
import app.account.DialogClickListener;
import app.account.InstructorFragment;
import app.account.ProfileEditFragment;
import profile.SupportDialogListener;
import app.account.AccountFragment;
import app.session.UserSession;
import kotlin.Pair;
import app.parcel.BaseFragment;
import androidx.fragment.app.FragmentActivity;
import app.parcel.DimensionUtils;
import app.feed.PostsFragment;
import views.ChatRoomsBinding;
import wall.WallRefreshTask;

import com.android.volley.Response;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.chat.ChatMessage;
import com.brivovik.dat.models.chat.ChatRoom;
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.market.ProductCategory;
import com.brivovik.dat.models.market.Review;
import com.brivovik.dat.models.place.Poi;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.Instructor;
import com.brivovik.dat.models.user.MyParticular;
import com.brivovik.dat.models.user.Particular;
import com.brivovik.dat.models.user.UserNotification;
import com.brivovik.dat.models.wall.Comment;
import com.brivovik.dat.models.wall.Post;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

// Runs one of several small callbacks, chosen by type, against the two captured arguments.
public final class DispatchTask implements Response.Listener {

    /**
     * Selects the branch in onResponse. Only the values 5, 6, 7, 10, 11, 12, 15, 16, 17, 18, 21,
     * 22, 23 and 27 have their own case. Any other value, for example 3, falls to the default
     * case, which treats the response as a page of chat rooms and casts the captured objects for
     * that screen.
     */
    public final int type;

    /**
     * First captured object, cast differently in each branch. In most branches it is the
     * requesting fragment, but in branch 21 and in the default branch it is the Context. A value
     * of the wrong kind is not caught at construction; it fails with ClassCastException only when
     * the response arrives.
     */
    public final Object arg1;

    /**
     * Second captured object. In most branches it is a Context. It is the Review being replied to
     * in 18, a post list in 23, the locally held ChatMessage in 27, an untouched value passed on
     * to UserActionCallback in 21, and the ChatRoomsFragment in the default branch.
     */
    public final Object arg2;

    /**
     * Only stores the three values and checks none of them, so the caller must pair each type
     * value with arguments of the kinds its branch casts to.
     */
    public DispatchTask(int type, Object arg1, Object arg2) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * The body arrives as a plain Object and each branch casts it: to JSONArray in branch 6 and to
     * JSONObject in every other branch. Every branch ends in return, so exactly one branch runs
     * per call. Any exception, checked or unchecked, leaves through the catch at the end with its
     * original type.
     */
    @Override
    public void onResponse(Object o) {
        // The try covers the whole switch because org.json calls such as getJSONArray and
        // getJSONObject throw the checked JSONException, and this listener method cannot declare
        // it.
        try {
            // Local copies of final fields, so they always hold the values given to the
            // constructor.
            Object arg2 = this.arg2;
            Object arg1 = this.arg1;
            switch (this.type) {
                case 5:
                    {
                        // Product detail reload: the body is a single product object.
                        JSONObject object = (JSONObject) o;
                        ProductDetailFragment fragment = (ProductDetailFragment) arg1;
                        // The instanceof test also covers a null host. If the host is not
                        // MainActivity, the loading indicator is left as it is and the branch
                        // carries on.
                        FragmentActivity hostActivity = fragment.getHostActivity();
                        MainActivity activity;
                        if (hostActivity instanceof MainActivity) {
                            activity = (MainActivity) hostActivity;
                        } else {
                            activity = null;
                        }
                        if (activity != null) {
                            activity.hideLoading();
                        }
                        // With this naming policy, a JSON key such as some_field fills the
                        // camelCase field someField. Fields typed AnyUser go through
                        // AnyUserDeserializer instead of the default mapping.
                        GsonBuilder builder = new GsonBuilder();
                        FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                        Objects.requireNonNull(policy);
                        builder.setFieldNamingPolicy(policy);
                        builder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(8));
                        Product product = (Product) builder.create().fromJson(object.toString(), Product.class);
                        // Only a sold product changes the session counters. For example, a user
                        // with 3 products for sale and 7 sold ends with 2 and 8. Each getUser
                        // result is null-checked, so a response that arrives with no signed-in
                        // user throws NullPointerException before anything is saved.
                        if (product.getState() == Product.ProductState.SOLD) {
                            UserSession session = UserSession.INSTANCE;
                            Context context = (Context) arg2;
                            AnyUser user = session.getUser();
                            Intrinsics.checkNotNull(user);
                            user.setSellingProducts(user.getSellingProducts() - 1);
                            AnyUser user1 = session.getUser();
                            Intrinsics.checkNotNull(user1);
                            user1.setSalesProducts(user1.getSalesProducts() + 1);
                            AnyUser user2 = session.getUser();
                            Intrinsics.checkNotNull(user2);
                            // Saves the session's user after both counter edits, with a
                            // FunctionHandler as the completion callback.
                            UserSession.setUser(context, user2, null, new FunctionHandler(6));
                            // The review screen opens only when the product names a buyer. Without
                            // one, only the counters change.
                            if (product.getBuyUser() != null) {
                                FragmentActivity hostActivity1 = fragment.getHostActivity();
                                MainActivity activity1;
                                if (hostActivity1 instanceof MainActivity) {
                                    activity1 = (MainActivity) hostActivity1;
                                } else {
                                    activity1 = null;
                                }
                                if (activity1 != null) {
                                    NewProductReviewFragment.NewReviewComingFrom comingFrom = NewProductReviewFragment.NewReviewComingFrom.PRODUCT_DETAIL;
                                    Intrinsics.checkNotNullParameter(comingFrom, "comingFrom");
                                    // The new review screen gets the product and the
                                    // PRODUCT_DETAIL origin through its argument bundle before it
                                    // is shown.
                                    BaseFragment reviewFragment = new NewProductReviewFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("INTENT_PRODUCT", product);
                                    bundle.putSerializable("INTENT_COMING_FROM", comingFrom);
                                    reviewFragment.setArguments(bundle);
                                    int defaultFlags = MainActivity.DEFAULT_FLAGS;
                                    // Shows the review screen in place of the current one. The
                                    // detail fragment below is still given the new product even
                                    // after it has been replaced.
                                    activity1.replaceCurrentFragment(reviewFragment, null);
                                }
                            }
                        }
                        // Runs for every product state, not only for sold products, so the detail
                        // fragment always holds and shows the server's latest copy.
                        fragment.product = product;
                        fragment.bindProduct();
                        return;
                    }
                case 6:
                    {
                        // Category list: the body is a bare JSON array, not the data/links
                        // envelope, so this branch has no paging and always replaces the whole
                        // list.
                        JSONArray array = (JSONArray) o;
                        GsonBuilder builder = new GsonBuilder();
                        FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                        Objects.requireNonNull(policy);
                        builder.setFieldNamingPolicy(policy);
                        Gson mapper = builder.create();
                        ArrayList list = new ArrayList<>();
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            // Each element is parsed through DimensionUtils.parseArrayItem with
                            // the shared Gson instance. An element that yields null stops the
                            // branch with NullPointerException before the adapter is touched.
                            ProductCategory category = (ProductCategory) DimensionUtils.parseArrayItem(array, i, mapper, ProductCategory.class);
                            Intrinsics.checkNotNull(category);
                            list.add(category);
                        }
                        ProductCategoryListFragment fragment = (ProductCategoryListFragment) arg1;
                        var adapter = fragment.adapter;
                        // An adapter or refresh layout that was never set up throws
                        // UninitializedPropertyAccessException. The throw null after that call is
                        // never reached.
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        // The new list replaces the old one outright, so a full
                        // notifyDataSetChanged is the matching notice. An empty array empties the
                        // list.
                        adapter.items = list;
                        adapter.notifyDataSetChanged();
                        SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
                        if (swipeRefreshLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                            throw null;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        // Clears shouldReload once fresh categories are in place, after the
                        // refresh spinner is stopped.
                        fragment.shouldReload = false;
                        Context context = (Context) arg2;
                        // The list object the adapter now shows is handed to DatabaseWriteTask
                        // with mode 0 and run on a new, started, non-daemon thread. The screen and
                        // the writer share that list, so it must not change while the write runs.
                        DatabaseWriteTask writer = new DatabaseWriteTask(context, list, 0);
                        ThreadsKt.thread(true, false, null, null, -1, writer);
                        return;
                    }
                case 7:
                    {
                        // Product saved from the edit screen. The body's content is not read; the
                        // response's arrival drives the updates.
                        JSONObject object = (JSONObject) o;
                        BaseFragment fragment = (ProductEditFragment) arg1;
                        FragmentActivity hostActivity = fragment.getHostActivity();
                        MainActivity activity;
                        if (hostActivity instanceof MainActivity) {
                            activity = (MainActivity) hostActivity;
                        } else {
                            activity = null;
                        }
                        if (activity != null) {
                            activity.hideLoading();
                        }
                        UserSession session = UserSession.INSTANCE;
                        Context context = (Context) arg2;
                        AnyUser user = session.getUser();
                        Intrinsics.checkNotNull(user);
                        // A newly listed product adds one to the selling count, for example 2
                        // becomes 3. A missing session user throws before the save.
                        user.setSellingProducts(user.getSellingProducts() + 1);
                        AnyUser user1 = session.getUser();
                        Intrinsics.checkNotNull(user1);
                        UserSession.setUser(context, user1, null, new FunctionHandler(6));
                        // A Toast duration of 1 is Toast.LENGTH_LONG. The text comes from the
                        // fragment's resources, while the toast is shown on the captured Context.
                        Toast.makeText(context, fragment.getString(2131886583), 1).show();
                        FragmentActivity hostActivity1 = fragment.getHostActivity();
                        MainActivity activity1;
                        if (hostActivity1 instanceof MainActivity) {
                            activity1 = (MainActivity) hostActivity1;
                        } else {
                            activity1 = null;
                        }
                        if (activity1 != null) {
                            // Pops the navigation stack back to the current tag, closing the edit
                            // screen. This is skipped when the host is not MainActivity.
                            activity1.popToCurrentTag();
                        }
                        return;
                    }
                case 10:
                    {
                        // Profile edit saved. This branch looks up the host with getActivity, not
                        // getHostActivity, and then shows a confirmation dialog.
                        JSONObject object = (JSONObject) o;
                        ProfileEditFragment fragment = (ProfileEditFragment) arg1;
                        FragmentActivity hostActivity = fragment.getActivity();
                        MainActivity activity;
                        if (hostActivity instanceof MainActivity) {
                            activity = (MainActivity) hostActivity;
                        } else {
                            activity = null;
                        }
                        if (activity != null) {
                            activity.hideLoading();
                        }
                        Context context = (Context) arg2;
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
                        String title = fragment.getString(2131886255);
                        dialogBuilder.setTitle(title);
                        dialogBuilder.setMessage(fragment.getString(2131886254));
                        dialogBuilder.setPositiveButton(fragment.getString(2131886108), new DialogActionListener(4, fragment));
                        // The dialog cannot be cancelled, so it closes only through its positive
                        // button, whose DialogActionListener decides what follows for the
                        // fragment.
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.create().show();
                        return;
                    }
                case 11:
                    {
                        JSONObject object = (JSONObject) o;
                        // Instructor data saved. The body is the updated instructor, which is
                        // stored on the session user and then confirmed in a dialog.
                        InstructorFragment fragment = (InstructorFragment) arg1;
                        FragmentActivity hostActivity = fragment.getActivity();
                        MainActivity activity;
                        if (hostActivity instanceof MainActivity) {
                            activity = (MainActivity) hostActivity;
                        } else {
                            activity = null;
                        }
                        if (activity != null) {
                            activity.hideLoading();
                        }
                        GsonBuilder builder = new GsonBuilder();
                        FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                        Objects.requireNonNull(policy);
                        builder.setFieldNamingPolicy(policy);
                        // Parsed without registering AnyUserDeserializer, unlike the other Gson
                        // branches in this method.
                        Instructor instructor = (Instructor) builder.create().fromJson(object.toString(), Instructor.class);
                        UserSession session = UserSession.INSTANCE;
                        Intrinsics.checkNotNull(instructor);
                        Context context = (Context) arg2;
                        AnyUser user = session.getUser();
                        Intrinsics.checkNotNull(user);
                        // Walks from the session user to its particular and then to myParticular.
                        // A null at any step throws NullPointerException before the instructor is
                        // stored or saved.
                        Particular particular = user.getParticular();
                        Intrinsics.checkNotNull(particular);
                        MyParticular myParticular = particular.getMyParticular();
                        Intrinsics.checkNotNull(myParticular);
                        myParticular.setInstructor(instructor);
                        AnyUser user1 = session.getUser();
                        Intrinsics.checkNotNull(user1);
                        UserSession.setUser(context, user1, null, new FunctionHandler(6));
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
                        String title = fragment.getString(2131886616);
                        dialogBuilder.setTitle(title);
                        dialogBuilder.setMessage(fragment.getString(2131886615));
                        // As in the profile branch, the dialog cannot be cancelled and only its
                        // positive button, handled by DialogClickListener, dismisses it.
                        dialogBuilder.setPositiveButton(fragment.getString(2131886108), new DialogClickListener(fragment, 0));
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.create().show();
                        return;
                    }
                case 12:
                    {
                        JSONObject object = (JSONObject) o;
                        // Account request done: hides the loader, then shows a dialog that cannot
                        // be cancelled, with SupportDialogListener on its only button.
                        AccountFragment fragment = (AccountFragment) arg1;
                        FragmentActivity hostActivity = fragment.getHostActivity();
                        MainActivity activity;
                        if (hostActivity instanceof MainActivity) {
                            activity = (MainActivity) hostActivity;
                        } else {
                            activity = null;
                        }
                        if (activity != null) {
                            activity.hideLoading();
                        }
                        Context context = (Context) arg2;
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
                        String title = fragment.getString(2131886134);
                        dialogBuilder.setTitle(title);
                        dialogBuilder.setMessage(fragment.getString(2131886133));
                        dialogBuilder.setPositiveButton(fragment.getString(2131886108), new SupportDialogListener(fragment, 0));
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.create().show();
                        return;
                    }
                case 15:
                    {
                        // Paged notifications: the data array holds one page, and the links object
                        // tells whether another page follows.
                        JSONObject object = (JSONObject) o;
                        JSONArray data = object.getJSONArray("data");
                        JSONObject links = object.getJSONObject("links");
                        boolean hasMore;
                        // hasMore is true only when links holds a non-null next. A next string
                        // gives true; a next of null or no next key gives false. A body without
                        // data or links throws JSONException, which the outer catch rethrows.
                        if (links.has("next") && !links.isNull("next")) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        ArrayList list = new ArrayList<>();
                        // An empty data array skips building Gson and leaves list empty. Later
                        // steps then treat it as a page with no items.
                        if (data.length() > 0) {
                            GsonBuilder builder = new GsonBuilder();
                            FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                            Objects.requireNonNull(policy);
                            builder.setFieldNamingPolicy(policy);
                            builder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(12));
                            Gson mapper = builder.create();
                            int length = data.length();
                            for (int i = 0; i < length; i++) {
                                UserNotification notification = (UserNotification) DimensionUtils.parseArrayItem(data, i, mapper,
                                        UserNotification.class);
                                Intrinsics.checkNotNull(notification);
                                list.add(notification);
                            }
                        }
                        NotificationsFragment fragment = (NotificationsFragment) arg1;
                        update: {
                            // On refresh, only the paging flag changes when the newest notification is unchanged.
                            if (fragment.page == 1 && !fragment.showLoader) {
                                // The ids are compared as boxed Long values, so an empty page
                                // against an empty adapter gives null and null, which count as
                                // equal. With 42 on both sides, the adapter keeps its rows and
                                // only the loading flag is updated.
                                UserNotification first = (UserNotification) CollectionsKt.firstOrNull(list);
                                Long firstId = first != null ? Long.valueOf(first.getId()) : null;
                                var adapter = fragment.adapter;
                                if (adapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                    throw null;
                                }
                                UserNotification current;
                                if (adapter.notifications.size() > 0) {
                                    current = (UserNotification) adapter.notifications.get(0);
                                } else {
                                    current = null;
                                }
                                if (Intrinsics.areEqual(firstId, current != null ? Long.valueOf(current.getId()) : null)) {
                                    var adapter1 = fragment.adapter;
                                    if (adapter1 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                        throw null;
                                    }
                                    adapter1.loading = hasMore;
                                    // Leaves only the labelled update block. The page 1 steps and
                                    // the page increment below still run.
                                    break update;
                                }
                            }
                            // A first page that differs from what is shown, or any first page
                            // while the loader is visible, replaces the whole list.
                            if (fragment.page == 1) {
                                var adapter = fragment.adapter;
                                if (adapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                    throw null;
                                }
                                adapter.loading = hasMore;
                                adapter.notifications = list;
                                adapter.notifyDataSetChanged();
                            } else {
                                var adapter = fragment.adapter;
                                if (adapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                    throw null;
                                }
                                // Append path. With 20 rows already and 10 new ones, positions 20
                                // to 29 are reported inserted. If loading was set before and no
                                // page follows, position 30, just past the new rows, is reported
                                // removed.
                                int size = adapter.notifications.size();
                                boolean hadLoader = adapter.loading;
                                adapter.loading = hasMore;
                                adapter.notifications.addAll(list);
                                adapter.notifyItemRangeInserted(size, list.size());
                                if (hadLoader && !hasMore) {
                                    adapter.notifyItemRemoved(size + list.size());
                                }
                            }
                        }
                        // Runs for every first page, including the refresh where the newest
                        // notification was unchanged.
                        if (fragment.page == 1) {
                            var binding = fragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the info layout shows
                            // only when the first page came back empty.
                            int visibility = list.size() == 0 ? 0 : 4;
                            ((LinearLayout) binding.infoLayout).setVisibility(visibility);
                            Looper mainLooper = Looper.getMainLooper();
                            // StartupTask is posted to the main thread's queue, so it runs after
                            // this callback returns rather than inline.
                            Handler handler = new Handler(mainLooper);
                            Context context = (Context) arg2;
                            handler.post(new StartupTask(context, 0));
                            // Only first pages are stored. DatabaseWriteTask with mode 1 runs on a
                            // new thread and shares the list object the adapter may now hold.
                            DatabaseWriteTask writer = new DatabaseWriteTask(context, list, 1);
                            ThreadsKt.thread(true, false, null, null, -1, writer);
                        }
                        // Advances on every response, even an empty one, so the next request asks
                        // for the following page. hideLoading runs last on every path that reaches
                        // here.
                        fragment.page++;
                        fragment.hideLoading();
                        return;
                    }
                case 16:
                    {
                        // Place detail reload: the body is parsed as a Review, and only its poi is
                        // kept for the fragment.
                        JSONObject object = (JSONObject) o;
                        PoiDetailFragment fragment = (PoiDetailFragment) arg1;
                        FragmentActivity hostActivity = fragment.getActivity();
                        MainActivity activity;
                        if (hostActivity instanceof MainActivity) {
                            activity = (MainActivity) hostActivity;
                        } else {
                            activity = null;
                        }
                        if (activity != null) {
                            activity.hideLoading();
                        }
                        GsonBuilder builder = new GsonBuilder();
                        FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                        Objects.requireNonNull(policy);
                        builder.setFieldNamingPolicy(policy);
                        builder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(17));
                        // If the review carries no poi, fragment.poi becomes null. The image
                        // update still runs, and the checkNotNull below throws
                        // NullPointerException if the fragment is attached.
                        fragment.poi = ((Review) builder.create().fromJson(object.toString(), Review.class)).getPoi();
                        fragment.updatePoiImage();
                        // getParentFragmentManager throws IllegalStateException for a fragment not
                        // attached to a manager. Publishing the result and saving therefore happen
                        // only while the fragment is added; the image update above runs either
                        // way.
                        if (fragment.isAdded()) {
                            Poi poi = fragment.poi;
                            Intrinsics.checkNotNull(poi);
                            Bundle bundle = BundleKt.bundleOf(new Pair("POI_RESULT_KEY", poi));
                            // Listeners on the parent manager for POI_DETAIL_FRAGMENT_RESULT_KEY
                            // receive the updated poi in a bundle under POI_RESULT_KEY.
                            fragment.getParentFragmentManager().setFragmentResult("POI_DETAIL_FRAGMENT_RESULT_KEY", bundle);
                            Context context = (Context) arg2;
                            // PoiSaveAction runs on a new, started, non-daemon thread with the
                            // context and the fragment.
                            PoiSaveAction action = new PoiSaveAction(context, fragment, 0);
                            ThreadsKt.thread(true, false, null, null, -1, action);
                        }
                        return;
                    }
                case 17:
                    {
                        // Paged ratings list, using the same data/links envelope and hasMore rule
                        // as the notification branch.
                        JSONObject object = (JSONObject) o;
                        Intrinsics.checkNotNull(object);
                        JSONArray data = object.getJSONArray("data");
                        JSONObject links = object.getJSONObject("links");
                        boolean hasMore;
                        if (links.has("next") && !links.isNull("next")) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        ArrayList list = new ArrayList<>();
                        if (data.length() > 0) {
                            GsonBuilder builder = new GsonBuilder();
                            FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                            Objects.requireNonNull(policy);
                            builder.setFieldNamingPolicy(policy);
                            builder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(20));
                            Gson mapper = builder.create();
                            int length = data.length();
                            for (int i = 0; i < length; i++) {
                                Review review = (Review) DimensionUtils.parseArrayItem(data, i, mapper, Review.class);
                                Intrinsics.checkNotNull(review);
                                list.add(review);
                            }
                        }
                        ProfessionalRatingsFragment fragment = (ProfessionalRatingsFragment) arg1;
                        // Page 1 replaces the reviews and switches the screen between its empty
                        // and filled looks. Later pages only append.
                        if (fragment.page == 1) {
                            var adapter = fragment.mAdapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                throw null;
                            }
                            adapter.showLoader = hasMore;
                            adapter.reviews = list;
                            adapter.notifyDataSetChanged();
                            int size = list.size();
                            Context context = (Context) arg2;
                            // An empty first page shows the empty view with a title and text
                            // chosen by whose ratings these are, plus one background color. A
                            // non-empty first page hides the empty view and uses another color.
                            if (size == 0) {
                                var binding = fragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.emptyView.setVisibility(0);
                                var binding1 = fragment.binding;
                                if (binding1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                AnyUser.Companion companion = AnyUser.Companion;
                                AnyUser user = fragment.user;
                                if (user == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("user");
                                    throw null;
                                }
                                UserSession session = UserSession.INSTANCE;
                                // The title uses DimensionUtils.isCurrentUser, while the message
                                // below uses AnyUser.Companion.isSameUser against the session
                                // user. Each check picks between two string resources.
                                String title = context.getString(DimensionUtils.isCurrentUser(session, companion, user) ? 2131886506 : 2131886517);
                                binding1.emptyTitle.setText(title);
                                var binding2 = fragment.binding;
                                if (binding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                AnyUser user1 = fragment.user;
                                if (user1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("user");
                                    throw null;
                                }
                                // A null session user throws here, after the empty view and title
                                // have already been changed.
                                AnyUser currentUser = session.getUser();
                                Intrinsics.checkNotNull(currentUser);
                                String message = context.getString(companion.isSameUser(user1, currentUser) ? 2131886505 : 2131886516);
                                binding2.emptyText.setText(message);
                                var binding3 = fragment.binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                int color = context.getColor(2131034948);
                                binding3.root.setBackgroundColor(color);
                            } else {
                                var binding = fragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.emptyView.setVisibility(4);
                                var binding1 = fragment.binding;
                                if (binding1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                int color = context.getColor(2131034250);
                                binding1.root.setBackgroundColor(color);
                            }
                        } else {
                            var adapter = fragment.mAdapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                throw null;
                            }
                            // Same append rule as the notification list, applied to reviews and
                            // showLoader. For example, 5 rows plus 5 new ones insert positions 5
                            // to 9, and may remove position 10.
                            int size = adapter.reviews.size();
                            boolean hadLoader = adapter.showLoader;
                            adapter.showLoader = hasMore;
                            adapter.reviews.addAll(list);
                            adapter.notifyItemRangeInserted(size, list.size());
                            if (hadLoader && !hasMore) {
                                adapter.notifyItemRemoved(size + list.size());
                            }
                        }
                        // The counter moves on for empty and non-empty pages alike, then the
                        // loader is hidden.
                        fragment.page++;
                        fragment.hideLoading();
                        return;
                    }
                case 18:
                    {
                        // Reply posted on one review. The body is the new comment, and arg2 is the
                        // review that was answered.
                        JSONObject object = (JSONObject) o;
                        ProfessionalRatingsFragment fragment = (ProfessionalRatingsFragment) arg1;
                        FragmentActivity hostActivity = fragment.getHostActivity();
                        MainActivity activity;
                        if (hostActivity instanceof MainActivity) {
                            activity = (MainActivity) hostActivity;
                        } else {
                            activity = null;
                        }
                        if (activity != null) {
                            activity.hideLoading();
                        }
                        GsonBuilder builder = new GsonBuilder();
                        FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                        Objects.requireNonNull(policy);
                        builder.setFieldNamingPolicy(policy);
                        builder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(21));
                        Comment comment = (Comment) builder.create().fromJson(object.toString(), Comment.class);
                        var adapter = fragment.mAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        Intrinsics.checkNotNull(comment);
                        Review review = (Review) arg2;
                        // Linear search by id, not by reference, so a list reloaded since the
                        // request still finds its matching copy. The index ends at -1 when no
                        // review matches.
                        Iterator iterator = adapter.reviews.iterator();
                        int index = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            if (((Review) iterator.next()).getId() == review.getId()) {
                                break;
                            }
                            index++;
                        }
                        // A review that has left the list gets no update and raises no error. When
                        // found, its commenting state is cleared, the comment is attached, and the
                        // list index is used directly as the adapter position.
                        if (index >= 0) {
                            ((Review) adapter.reviews.get(index)).setCommenting(false);
                            ((Review) adapter.reviews.get(index)).setComment(comment);
                            adapter.notifyItemChanged(index);
                        }
                        return;
                    }
                case 21:
                    {
                        JSONObject object = (JSONObject) o;
                        Intrinsics.checkNotNull(object);
                        // Builds the user straight from the JSON object, without Gson. Here arg1
                        // is the Context, and arg2 is passed untouched to UserActionCallback
                        // together with the new user.
                        AnyUser user = new AnyUser(object);
                        UserSession session = UserSession.INSTANCE;
                        Object flow = arg2;
                        UserActionCallback callback = new UserActionCallback(4, flow, user);
                        Context context = (Context) arg1;
                        // The session stores the new user and receives the callback, which holds
                        // both the user and the value from arg2.
                        UserSession.setUser(context, user, null, callback);
                        return;
                    }
                case 22:
                    {
                        JSONObject object = (JSONObject) o;
                        // Post deleted. The post selected in the fragment is removed from the
                        // shown list, then the wall is refreshed on a new thread.
                        PostsFragment fragment = (PostsFragment) arg1;
                        FragmentActivity hostActivity = fragment.getHostActivity();
                        MainActivity activity;
                        if (hostActivity instanceof MainActivity) {
                            activity = (MainActivity) hostActivity;
                        } else {
                            activity = null;
                        }
                        if (activity != null) {
                            activity.hideLoading();
                        }
                        var adapter = fragment.adapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        Post selectedPost = fragment.selectedPost;
                        // The selection must still be set when the response arrives; otherwise
                        // checkNotNull throws NullPointerException.
                        Intrinsics.checkNotNull(selectedPost);
                        long postId = selectedPost.getId();
                        Iterator iterator = adapter.posts.iterator();
                        int index = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            if (((Post) iterator.next()).getId() == postId) {
                                break;
                            }
                            index++;
                        }
                        // If the post is not found, the list stays as it is, but the refresh
                        // thread below still starts.
                        if (index >= 0) {
                            adapter.posts.remove(index);
                            adapter.notifyDataSetChanged();
                        }
                        Context context = (Context) arg2;
                        WallRefreshTask refreshTask = new WallRefreshTask(context, fragment, 0);
                        ThreadsKt.thread(true, false, null, null, -1, refreshTask);
                        return;
                    }
                case 23:
                    {
                        // Passes the whole page to PostsFragment.parsePostsResponse together with
                        // the list captured in arg2; that method does all the parsing and display.
                        JSONObject object = (JSONObject) o;
                        Intrinsics.checkNotNull(object);
                        ArrayList list = (ArrayList) arg2;
                        ((PostsFragment) arg1).parsePostsResponse(object, list);
                        return;
                    }
                case 27:
                    {
                        // Server copy of a sent chat message. It is parsed and handed to the
                        // adapter with the locally held message from arg2 and the flag true.
                        JSONObject object = (JSONObject) o;
                        GsonBuilder builder = new GsonBuilder();
                        FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                        Objects.requireNonNull(policy);
                        builder.setFieldNamingPolicy(policy);
                        builder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(5));
                        ChatMessage message = (ChatMessage) builder.create().fromJson(object.toString(), ChatMessage.class);
                        var adapter = ((ChatRoomMessagesFragment) arg1).adapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        adapter.updateMessageStatus(true, (ChatMessage) arg2, message);
                        return;
                    }
                default:
                    {
                        // Chat room list page, reached by every type value without a case of its
                        // own. arg1 is the Context and arg2 the ChatRoomsFragment, the reverse of
                        // most branches.
                        JSONObject object = (JSONObject) o;
                        JSONArray data = object.getJSONArray("data");
                        JSONObject links = object.getJSONObject("links");
                        boolean hasMore;
                        if (links.has("next") && !links.isNull("next")) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        ArrayList list = new ArrayList<>();
                        int length = data.length();
                        Context context = (Context) arg1;
                        boolean hasUnread;
                        int added;
                        // hasUnread and added are set in both arms, so an empty page reports no
                        // unread rooms and saves nothing.
                        if (length > 0) {
                            GsonBuilder builder = new GsonBuilder();
                            FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                            Objects.requireNonNull(policy);
                            builder.setFieldNamingPolicy(policy);
                            builder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(6));
                            Gson mapper = builder.create();
                            int count = data.length();
                            hasUnread = false;
                            added = 0;
                            for (int i = 0; i < count; i++) {
                                ChatRoom room = (ChatRoom) DimensionUtils.parseArrayItem(data, i, mapper, ChatRoom.class);
                                Intrinsics.checkNotNull(room);
                                list.add(room);
                                // A single room with an unread count above 0 sets hasUnread, and
                                // nothing resets it during the page.
                                if (room.getUnread() > 0) {
                                    hasUnread = true;
                                }
                                // Room ids the store lacks are added to it, and added records that
                                // at least one id was new.
                                SeenRoomsStore store = (SeenRoomsStore) SeenRoomsStore.provider.get(context);
                                long roomId = room.getId();
                                if (!store.roomIds.contains(roomId)) {
                                    store.roomIds.add(Long.valueOf(roomId));
                                    added = 1;
                                }
                            }
                        } else {
                            hasUnread = false;
                            added = 0;
                        }
                        // The store is saved at most once per page, and only if an id was added.
                        // With 4 and 9 already stored and a page of rooms 4, 9 and 12, only 12 is
                        // added and one save follows.
                        if (added != 0) {
                            ((SeenRoomsStore) SeenRoomsStore.provider.get(context)).save();
                        }
                        ChatRoomsFragment fragment = (ChatRoomsFragment) arg2;
                        if (fragment.page == 1) {
                            // Only a first page sets the session's unread flag, so unread rooms on
                            // later pages never change it.
                            UserSession.setHasUnreadMessages(hasUnread);
                            var adapter = fragment.adapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                throw null;
                            }
                            adapter.hasMore = hasMore;
                            adapter.rooms = list;
                            adapter.notifyDataSetChanged();
                            ChatRoomsBinding binding = fragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The empty view is visible (0) only when the first page has no rooms,
                            // and invisible (4) otherwise.
                            int visibility = list.size() == 0 ? 0 : 4;
                            ((LinearLayout) binding.emptyView).setVisibility(visibility);
                        } else {
                            var adapter = fragment.adapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                throw null;
                            }
                            // Same append rule as the other paged lists, applied to rooms and
                            // hasMore.
                            int size = adapter.rooms.size();
                            boolean hadLoader = adapter.hasMore;
                            adapter.hasMore = hasMore;
                            adapter.rooms.addAll(list);
                            adapter.notifyItemRangeInserted(size, list.size());
                            if (hadLoader && !hasMore) {
                                adapter.notifyItemRemoved(size + list.size());
                            }
                        }
                        // The page increment and showContent run before the pending-room check, so
                        // the list is shown even when that check returns early.
                        fragment.page++;
                        fragment.showContent();
                        // Opens the room that was requested before the list had loaded.
                        Number pendingRoomId = fragment.goToChatRoomId;
                        // The pending id is read and cleared at once, so a room not found on this
                        // page is not looked for again on later pages.
                        if (pendingRoomId != null) {
                            long roomId = pendingRoomId.longValue();
                            fragment.goToChatRoomId = null;
                            var adapter = fragment.adapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                throw null;
                            }
                            // Scans a copy of the rooms. If no room matches, the method returns
                            // with no room selected and no screen opened.
                            Iterator iterator = CollectionsKt.toList(adapter.rooms).iterator();
                            ChatRoom room;
                            do {
                                if (!iterator.hasNext()) {
                                    return;
                                }
                                room = (ChatRoom) iterator.next();
                            } while (room.getId() != roomId);
                            var adapter1 = fragment.adapter;
                            if (adapter1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                throw null;
                            }
                            // The room is marked as selected in the adapter before navigating,
                            // even when the host is not MainActivity and no screen opens.
                            adapter1.selectedRoomId = roomId;
                            FragmentActivity hostActivity = fragment.getHostActivity();
                            MainActivity activity;
                            if (hostActivity instanceof MainActivity) {
                                activity = (MainActivity) hostActivity;
                            } else {
                                activity = null;
                            }
                            if (activity != null) {
                                androidx.fragment.app.Fragment chatFragment = new ChatRoomMessagesFragment();
                                Bundle bundle = new Bundle();
                                // The matched ChatRoom goes to the messages screen as a Parcelable
                                // under INTENT_CHAT_ROOM, and that screen replaces the current
                                // one.
                                bundle.putParcelable("INTENT_CHAT_ROOM", room);
                                chatFragment.setArguments(bundle);
                                activity.replaceCurrentFragment(chatFragment, fragment.getString(2131886263));
                            }
                            return;
                        }
                        return;
                    }
            }
        } catch (Throwable t) {
            // sneakyThrow never returns normally. The throw keyword only lets the compiler see
            // that control ends here.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions from the JSON callbacks without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is rethrown with its own
        // type and no ClassCastException can occur.
        throw (T) thrown;
    }
}

package app.core;

import app.place.ui.PoiDetailFragment;
import app.place.ui.PoiSaveAction;

import adapters.CategoryAdapter;
import adapters.DialogActionListener;
import app.ratings.ReviewAdapter;
import app.adapter.UserJsonParser;
import auth.LoginFlow;
import cache.Cache;
import chat.ChatFragment;
import chat.ChatRoomAdapter;
import app.chat.ChatRoomsFragment;
import checks.NullChecks;
import collections.CollectionUtils;
import common.Bundles;
import common.DialogBuilder;
import common.EventsRunnable;
import common.VersionExtractor;
import components.ComponentDefinition;
import components.InstanceFactory;
import concurrent.BackgroundThread;
import data.SeenRoomsStore;
import data.SessionCallback;
import dialog.DialogParams;
import events.EventsActivator;
import files.FileHolder;
import files.FileSource;
import functions.DatabaseFunction;
import json.JsonMapper;
import json.JsonMapperBuilder;
import json.NamingPolicy;
import app.review.NewProductReviewFragment;
import app.review.ProductDetailFragment;
import messages.MessageAdapter;
import messaging.Dispatcher;
import messaging.Message;
import metrics.DropReason;
import network.Cancellable;
import network.ResponseListener;
import notifications.BadgeClearTask;
import notifications.NotificationAdapter;
import app.actions.NotificationsFragment;
import notifications.SessionUpdateCallback;
import persistence.EventMetadata;
import persistence.EventStore;
import persistence.EventStoreConfig;
import persistence.GuardedAction;
import persistence.StoredEvent;
import platform.LibraryVersionInfo;
import poireviews.PoiReviewAdapter;
import poireviews.PoiReviewsFragment;
import priority.EventPriority;
import products.CacheWriter;
import products.CategoriesFragment;
import app.map.ProductEditFragment;
import profile.AccountRequestFragment;
import profile.InstructorDialogListener;
import profile.InstructorRequestFragment;
import app.account.ProfileEditFragment;
import profile.ProfileReloadCallback;
import profile.SupportDialogListener;
import profile.SupportRequestFragment;
import results.ResultCallback;
import reviews.UserReviewsFragment;
import runtime.SdkRuntime;
import runtime.UserSettings;
import safety.CrashGuard;
import sdk.FetchedSettings;
import sdk.MapHandle;
import sdk.RequestCode;
import sdk.ResultLauncher;
import sdk.ResultRegistry;
import session.LauncherHolder;
import app.session.UserSession;
import support.EventBuilder;
import support.PoiReviewsBinding;
import support.ReviewsBinding;
import sync.FileCallback;
import tasks.CompletionListener;
import tasks.Request;
import tasks.RequestContinuation;
import transport.EventQuery;
import transport.LoggedEvent;
import tuples.KeyValuePair;
import app.parcel.BaseFragment;
import app.parcel.HostActivity;
import ui.UiUtils;
import upload.EventUploader;
import wall.AuthorJsonParser;
import wall.PostAdapter;
import wall.WallFragment;
import wall.WallRefreshTask;
import widget.ListBinding;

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
import android.util.Pair;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.FirebaseCommonRegistrar;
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
public final class DispatchTask implements CompletionListener, RequestContinuation, InstanceFactory, DatabaseFunction,
        ResultCallback, Dispatcher, ResponseListener, FileCallback, GuardedAction {

    /**
     * Selects the branch in the multi-branch methods. The meaning and cast type of arg1 and arg2
     * depend entirely on this value, so a task built with one type must not be used through a
     * method that expects another.
     */
    public final int type;

    public final Object arg1;

    public final Object arg2;

    /**
     * The arguments are kept as given, with no checks. A wrong type for the chosen branch shows up
     * only later, as a ClassCastException at the cast inside that branch.
     */
    public DispatchTask(int type, Object arg1, Object arg2) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public Object get(Container container) {
        switch (this.type) {
            case 2:
                {
                    // Case 2 builds a LibraryVersionInfo whose name is arg1 and whose value comes
                    // from the VersionExtractor in arg2. Every sub-case yields an empty string
                    // instead of null when the value is unavailable.
                    Context context = (Context) container.get(Context.class);
                    String value;
                    switch (((VersionExtractor) this.arg2).type) {
                        case 11:
                            {
                                ApplicationInfo applicationInfo = context.getApplicationInfo();
                                value = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                                break;
                            }
                        case 12:
                            {
                                ApplicationInfo applicationInfo = context.getApplicationInfo();
                                // ApplicationInfo.minSdkVersion exists only from API 24. On older
                                // devices the value is an empty string, not an error.
                                value = applicationInfo != null && Build.VERSION.SDK_INT >= 24
                                        ? String.valueOf(applicationInfo.minSdkVersion) : "";
                                break;
                            }
                        case 13:
                            {
                                // The form factors are tested in a fixed order: tv, watch, auto,
                                // then embedded. The first match wins. Embedded is only queried on
                                // API 26 and later, and a device matching none of them reports an
                                // empty string.
                                int sdkInt = Build.VERSION.SDK_INT;
                                value = context.getPackageManager().hasSystemFeature("android.hardware.type.television")
                                        ? "tv"
                                        : context.getPackageManager().hasSystemFeature("android.hardware.type.watch")
                                        ? "watch"
                                        : context.getPackageManager()
                                        .hasSystemFeature("android.hardware.type.automotive") ? "auto"
                                        : sdkInt >= 26 && context.getPackageManager()
                                        .hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
                                break;
                            }
                        default:
                            {
                                // A null installer package, as with a sideloaded app, gives an
                                // empty string, so FirebaseCommonRegistrar.a is never called with
                                // null.
                                String installerPackageName = context.getPackageManager()
                                        .getInstallerPackageName(context.getPackageName());
                                value = installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
                                break;
                            }
                    }
                    return new LibraryVersionInfo((String) this.arg1, value);
                }
            default:
                {
                    // Creates the component's instance inside a named trace section.
                    String sectionName = (String) this.arg1;
                    ComponentDefinition component = (ComponentDefinition) this.arg2;
                    // endSection runs in finally, so the trace section is closed even when the
                    // factory throws. Begin and end must stay paired on the same thread.
                    try {
                        Trace.beginSection(sectionName);
                        return component.factory.get(container);
                    } finally {
                        Trace.endSection();
                    }
                }
        }
    }

    @Override
    public Object apply(Object o) {
        // Loads up to loadBatchSize events. Events of the query's own priority come first, then
        // the other priorities in enum order fill whatever room is left.
        SQLiteDatabase database = (SQLiteDatabase) o;
        EventStore store = (EventStore) this.arg1;
        EventStoreConfig config = store.config;
        int batchSize = config.loadBatchSize;
        EventQuery query = (EventQuery) this.arg2;
        ArrayList list = store.loadEvents(database, query, batchSize);
        // The query's own priority is skipped here because the first load already covered it. For
        // example, with a batch size of 100, if the first load returns 60, the next priority is
        // asked for at most 40. The loop stops once the remaining room reaches 0.
        for (EventPriority priority : EventPriority.values()) {
            if (priority != query.type) {
                int size = list.size();
                int remaining = config.loadBatchSize - size;
                if (remaining <= 0) {
                    break;
                }
                list.addAll(store.loadEvents(database, query.withType(priority), remaining));
            }
        }
        HashMap map = new HashMap<>();
        // Builds an IN clause from the loaded event ids. For ids 3, 7 and 9 it reads "event_id IN
        // (3,7,9)". The comma is left off after the last id.
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int i = 0; i < list.size(); i++) {
            builder.append(((StoredEvent) list.get(i)).id);
            if (i < list.size() - 1) {
                builder.append(',');
            }
        }
        StringBuilder idClause = builder.append(')');
        // All metadata rows for the whole batch are fetched in one query, then grouped per event
        // id below.
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, idClause.toString(),
                null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set set = (Set) map.get(eventId);
                // A set for an event id is created lazily, so only events with at least one
                // metadata row get an entry in the map.
                if (set == null) {
                    set = new HashSet<>();
                    map.put(eventId, set);
                }
                set.add(new EventMetadata(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        // iterator.set swaps each event in place. The list keeps its size and order, and events
        // without metadata stay exactly as loaded.
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) iterator.next();
            if (!map.containsKey(storedEvent.id)) {
                continue;
            }
            EventBuilder eventBuilder = storedEvent.event.toBuilder();
            long id = storedEvent.id;
            for (EventMetadata metadata : (Set<EventMetadata>) map.get(id)) {
                eventBuilder.addMetadata(metadata.name, metadata.value);
            }
            LoggedEvent event = eventBuilder.build();
            // A new StoredEvent is built with the same id and query but with the event carrying
            // its metadata.
            iterator.set(new StoredEvent(id, storedEvent.query, event));
        }
        return list;
    }

    @Override
    public Object execute() {
        switch (this.type) {
            case 24:
                {
                    // Case 24 deletes the given event ids from the events table.
                    EventStore eventStore = (EventStore) ((EventUploader) this.arg1).eventStore;
                    Iterable ids = (Iterable) this.arg2;
                    // Empty input is a no-op, so no DELETE statement is built when there are no
                    // ids.
                    if (ids.iterator().hasNext()) {
                        String statement = "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids);
                        eventStore.database().compileStatement(statement).execute();
                    }
                    return null;
                }
            default:
                {
                    // The default branch records, for each key in the map, how many events were
                    // dropped with INVALID_PAYLOD as the reason. An empty map records nothing.
                    EventUploader uploader = (EventUploader) this.arg1;
                    for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.arg2).entrySet()) {
                        // Each map value must be an Integer. It is widened to the long count that
                        // markInvalid takes.
                        long count = ((Integer) entry.getValue()).intValue();
                        DropReason reason = DropReason.INVALID_PAYLOD;
                        String key = (String) entry.getKey();
                        ((EventStore) uploader.metricsStore).markInvalid(count, reason, key);
                    }
                    return null;
                }
        }
    }

    /**
     * Starts automatic event logging once for the app id in arg2. This happens only when the
     * fetched settings in arg1 are non-null and enabled, and the user's auto-log setting is on.
     */
    public void init() {
        String appId = (String) this.arg2;
        // Each nested step is wrapped in CrashGuard. A component already marked as crashing is
        // skipped, and a Throwable is reported against that component instead of escaping to the
        // caller.
        if (!CrashGuard.isObjectCrashing(EventsActivator.class)) {
            FetchedSettings settings = (FetchedSettings) this.arg1;
            try {
                boolean autoLogEnabled = false;
                // Null settings count as disabled.
                int enabled = settings != null && settings.enabled ? 1 : 0;
                SdkRuntime runtime = SdkRuntime.INSTANCE;
                UserSettings userSettings = UserSettings.INSTANCE;
                // If UserSettings fails to initialize or is marked crashing, autoLogEnabled stays
                // false and logging is not started.
                if (!CrashGuard.isObjectCrashing(UserSettings.class)) {
                    try {
                        UserSettings.INSTANCE.initialize();
                        autoLogEnabled = UserSettings.autoLogSetting.getValue();
                    } catch (Throwable e) {
                        CrashGuard.handleThrowable(e, UserSettings.class);
                    }
                }
                if (enabled != 0 && autoLogEnabled) {
                    EventsActivator activator = EventsActivator.INSTANCE;
                    if (!CrashGuard.isObjectCrashing(activator)) {
                        try {
                            // The started flag is set before the runnable is queued, so later
                            // calls will not queue a second EventsRunnable. The check and the set
                            // are not synchronized here.
                            if (!EventsActivator.started) {
                                EventsActivator.started = true;
                                SdkRuntime.getExecutor().execute(new EventsRunnable(appId, 1));
                            }
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(e, activator);
                        }
                    }
                }
            } catch (Throwable e) {
                CrashGuard.handleThrowable(e, EventsActivator.class);
            }
        }
    }

    @Override
    public void onResponse(Object o) {
        // Every branch treats o as the parsed response body: a JSONObject, or a JSONArray for case
        // 6. Each branch assumes it runs where it may touch views and fragments.
        try {
            Object arg2 = this.arg2;
            Object arg1 = this.arg1;
            switch (this.type) {
                case 5:
                    {
                        JSONObject object = (JSONObject) o;
                        ProductDetailFragment fragment = (ProductDetailFragment) arg1;
                        HostActivity hostActivity = fragment.getHostActivity();
                        MainActivity activity;
                        if (hostActivity instanceof MainActivity) {
                            activity = (MainActivity) hostActivity;
                        } else {
                            activity = null;
                        }
                        if (activity != null) {
                            activity.hideLoading();
                        }
                        JsonMapperBuilder builder = new JsonMapperBuilder();
                        // Responses use snake_case field names. Each branch builds its own mapper
                        // with this policy, plus a user adapter where the model contains AnyUser.
                        NamingPolicy policy = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                        Objects.requireNonNull(policy);
                        builder.namingPolicy = policy;
                        builder.registerAdapter(AnyUser.class, new UserJsonParser(8));
                        Product product = (Product) builder.build().fromJson(Product.class, object.toString());
                        // When the product comes back sold, the current user's selling count goes
                        // down by 1 and the sales count goes up by 1. For example, 5 and 2 become
                        // 4 and 3. The updated user is then saved through UserSession.setUser.
                        if (product.getState() == Product.ProductState.SOLD) {
                            UserSession session = UserSession.INSTANCE;
                            Context context = (Context) arg2;
                            AnyUser user = session.getUser();
                            // A logged-in user is required here. A null user fails the check and
                            // throws.
                            NullChecks.checkNotNull(user);
                            user.setSellingProducts(user.getSellingProducts() - 1);
                            AnyUser user1 = session.getUser();
                            NullChecks.checkNotNull(user1);
                            user1.setSalesProducts(user1.getSalesProducts() + 1);
                            AnyUser user2 = session.getUser();
                            NullChecks.checkNotNull(user2);
                            UserSession.setUser(context, user2, null, new SessionCallback(6));
                            // The review screen opens only when the response names a buyer and the
                            // host is a MainActivity.
                            if (product.getBuyUser() != null) {
                                HostActivity hostActivity1 = fragment.getHostActivity();
                                MainActivity activity1;
                                if (hostActivity1 instanceof MainActivity) {
                                    activity1 = (MainActivity) hostActivity1;
                                } else {
                                    activity1 = null;
                                }
                                if (activity1 != null) {
                                    NewProductReviewFragment.NewReviewComingFrom comingFrom = NewProductReviewFragment.NewReviewComingFrom.PRODUCT_DETAIL;
                                    NullChecks.checkNotNullParameter(comingFrom, "comingFrom");
                                    BaseFragment reviewFragment = new NewProductReviewFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("INTENT_PRODUCT", product);
                                    bundle.putSerializable("INTENT_COMING_FROM", comingFrom);
                                    reviewFragment.setArguments(bundle);
                                    int defaultFlags = MainActivity.DEFAULT_FLAGS;
                                    activity1.replaceCurrentFragment(reviewFragment, null);
                                }
                            }
                        }
                        // The detail view is rebound with the returned product in every case, sold
                        // or not.
                        fragment.product = product;
                        fragment.bindProduct();
                        return;
                    }
                case 6:
                    {
                        JSONArray array = (JSONArray) o;
                        JsonMapperBuilder builder = new JsonMapperBuilder();
                        NamingPolicy policy = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                        Objects.requireNonNull(policy);
                        builder.namingPolicy = policy;
                        JsonMapper mapper = builder.build();
                        ArrayList list = new ArrayList<>();
                        int length = array.length();
                        // Case 6 replaces the category list as a whole, stops the refresh spinner
                        // and clears the loading flag.
                        for (int i = 0; i < length; i++) {
                            ProductCategory category = (ProductCategory) UiUtils.parseItem(array, i, mapper, ProductCategory.class);
                            NullChecks.checkNotNull(category);
                            list.add(category);
                        }
                        CategoriesFragment fragment = (CategoriesFragment) arg1;
                        CategoryAdapter adapter = fragment.adapter;
                        if (adapter == null) {
                            // throwUninitialized always throws. The throw null that follows only
                            // satisfies the compiler, and the same pattern repeats in the branches
                            // below.
                            NullChecks.throwUninitialized("mAdapter");
                            throw null;
                        }
                        adapter.items = list;
                        adapter.refresh();
                        SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
                        if (swipeRefreshLayout == null) {
                            NullChecks.throwUninitialized("swipeRefreshLayout");
                            throw null;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        fragment.loading = false;
                        Context context = (Context) arg2;
                        // The fresh list is written to the cache on a background thread, after the
                        // UI has been updated.
                        CacheWriter writer = new CacheWriter(context, list, 0);
                        new BackgroundThread(0, writer).start();
                        return;
                    }
                case 7:
                    {
                        JSONObject object = (JSONObject) o;
                        BaseFragment fragment = (ProductEditFragment) arg1;
                        HostActivity hostActivity = fragment.getHostActivity();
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
                        NullChecks.checkNotNull(user);
                        // Case 7 adds one to the selling count for a new listing, saves the user,
                        // shows a toast and pops back to the current tab.
                        user.setSellingProducts(user.getSellingProducts() + 1);
                        AnyUser user1 = session.getUser();
                        NullChecks.checkNotNull(user1);
                        UserSession.setUser(context, user1, null, new SessionCallback(6));
                        Toast.makeText(context, fragment.getString(2131886583), 1).show();
                        HostActivity hostActivity1 = fragment.getHostActivity();
                        MainActivity activity1;
                        if (hostActivity1 instanceof MainActivity) {
                            activity1 = (MainActivity) hostActivity1;
                        } else {
                            activity1 = null;
                        }
                        if (activity1 != null) {
                            activity1.popToCurrentTag();
                        }
                        return;
                    }
                case 8:
                    {
                        JSONObject object = (JSONObject) o;
                        UserReviewsFragment fragment = (UserReviewsFragment) arg1;
                        // Results are applied only while the fragment is attached. finishLoading
                        // still runs either way, so the loading state is always cleared.
                        if (fragment.isAdded()) {
                            NullChecks.checkNotNull(object);
                            JSONArray data = object.getJSONArray("data");
                            JSONObject links = object.getJSONObject("links");
                            boolean hasMore;
                            // More pages exist only when links.next is present and not JSON null.
                            // An explicit null next means this is the last page.
                            if (links.has("next") && !links.isNull("next")) {
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                            ArrayList list = new ArrayList<>();
                            // An empty data array skips building the mapper and leaves the list
                            // empty.
                            if (data.length() > 0) {
                                JsonMapperBuilder builder = new JsonMapperBuilder();
                                NamingPolicy policy = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                                Objects.requireNonNull(policy);
                                builder.namingPolicy = policy;
                                builder.registerAdapter(AnyUser.class, new UserJsonParser(11));
                                JsonMapper mapper = builder.build();
                                int length = data.length();
                                for (int i = 0; i < length; i++) {
                                    Review review = (Review) UiUtils.parseItem(data, i, mapper, Review.class);
                                    NullChecks.checkNotNull(review);
                                    list.add(review);
                                }
                            }
                            // Page 1 replaces the adapter contents and shows either the empty
                            // layout or the list background. Later pages append.
                            if (fragment.page == 1) {
                                ReviewAdapter adapter = fragment.adapter;
                                if (adapter == null) {
                                    NullChecks.throwUninitialized("mAdapter");
                                    throw null;
                                }
                                adapter.hasMore = hasMore;
                                adapter.items = list;
                                adapter.refresh();
                                int size = list.size();
                                Context context = (Context) arg2;
                                if (size == 0) {
                                    ReviewsBinding binding = fragment.binding;
                                    if (binding == null) {
                                        NullChecks.throwUninitialized("binding");
                                        throw null;
                                    }
                                    binding.emptyLayout.setVisibility(0);
                                    ReviewsBinding binding1 = fragment.binding;
                                    if (binding1 == null) {
                                        NullChecks.throwUninitialized("binding");
                                        throw null;
                                    }
                                    AnyUser.Companion companion = AnyUser.Companion;
                                    AnyUser user = fragment.user;
                                    if (user == null) {
                                        NullChecks.throwUninitialized("user");
                                        throw null;
                                    }
                                    UserSession session = UserSession.INSTANCE;
                                    // The empty-state title and message differ depending on
                                    // whether the profile shown belongs to the logged-in user.
                                    String title = fragment.getString(UiUtils.isCurrentUser(session, companion, user) ? 2131886504 : 2131886513);
                                    binding1.emptyTitle.setText(title);
                                    ReviewsBinding binding2 = fragment.binding;
                                    if (binding2 == null) {
                                        NullChecks.throwUninitialized("binding");
                                        throw null;
                                    }
                                    AnyUser user1 = fragment.user;
                                    if (user1 == null) {
                                        NullChecks.throwUninitialized("user");
                                        throw null;
                                    }
                                    AnyUser currentUser = session.getUser();
                                    NullChecks.checkNotNull(currentUser);
                                    String message = fragment.getString(companion.isSameUser(user1, currentUser) ? 2131886503 : 2131886512);
                                    binding2.emptyMessage.setText(message);
                                    ReviewsBinding binding3 = fragment.binding;
                                    if (binding3 == null) {
                                        NullChecks.throwUninitialized("binding");
                                        throw null;
                                    }
                                    int color = context.getColor(2131034948);
                                    binding3.container.setBackgroundColor(color);
                                } else {
                                    ReviewsBinding binding = fragment.binding;
                                    if (binding == null) {
                                        NullChecks.throwUninitialized("binding");
                                        throw null;
                                    }
                                    binding.emptyLayout.setVisibility(4);
                                    ReviewsBinding binding1 = fragment.binding;
                                    if (binding1 == null) {
                                        NullChecks.throwUninitialized("binding");
                                        throw null;
                                    }
                                    int color = context.getColor(2131034250);
                                    binding1.container.setBackgroundColor(color);
                                }
                            } else {
                                ReviewAdapter adapter = fragment.adapter;
                                if (adapter == null) {
                                    NullChecks.throwUninitialized("mAdapter");
                                    throw null;
                                }
                                int size = adapter.items.size();
                                // The insert position is moved one past the current size when the
                                // adapter had hasMore set. For example, 20 items with hasMore
                                // gives a start of 21; without hasMore the start is 20. hasMore is
                                // updated only after this position is taken.
                                int start = adapter.hasMore ? size + 1 : size;
                                adapter.hasMore = hasMore;
                                adapter.items.addAll(list);
                                adapter.notifyInserted(start, list.size());
                            }
                            // The page counter advances only when the response was applied.
                            fragment.page++;
                        }
                        fragment.finishLoading();
                        return;
                    }
                case 9:
                    {
                        JSONObject object = (JSONObject) o;
                        UserSession session = UserSession.INSTANCE;
                        // In case 9 the arguments are reversed compared with most branches: arg1
                        // is the Context and arg2 is the fragment. The response body is not used;
                        // the user is reloaded instead.
                        ProfileEditFragment fragment = (ProfileEditFragment) arg2;
                        ProfileReloadCallback callback = new ProfileReloadCallback(fragment, 1);
                        Context context = (Context) arg1;
                        UserSession.reloadUser(context, callback);
                        return;
                    }
                case 10:
                    {
                        JSONObject object = (JSONObject) o;
                        // Case 10 shows a dialog that cannot be cancelled, so the user has to
                        // dismiss it through its single button.
                        BaseFragment fragment = (AccountRequestFragment) arg1;
                        HostActivity hostActivity = fragment.getHostActivity();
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
                        DialogBuilder dialogBuilder = new DialogBuilder(context);
                        String title = fragment.getString(2131886255);
                        DialogParams params = (DialogParams) dialogBuilder.params;
                        params.title = title;
                        params.message = fragment.getString(2131886254);
                        dialogBuilder.setPositiveButton(fragment.getString(2131886108), new DialogActionListener(4, fragment));
                        params.cancelable = false;
                        dialogBuilder.create().show();
                        return;
                    }
                case 11:
                    {
                        JSONObject object = (JSONObject) o;
                        InstructorRequestFragment fragment = (InstructorRequestFragment) arg1;
                        HostActivity hostActivity = fragment.getHostActivity();
                        MainActivity activity;
                        if (hostActivity instanceof MainActivity) {
                            activity = (MainActivity) hostActivity;
                        } else {
                            activity = null;
                        }
                        if (activity != null) {
                            activity.hideLoading();
                        }
                        JsonMapperBuilder builder = new JsonMapperBuilder();
                        NamingPolicy policy = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                        Objects.requireNonNull(policy);
                        builder.namingPolicy = policy;
                        // In case 11 the returned instructor is stored on the current user's
                        // particular data before the user is saved. The user, the particular and
                        // the myParticular must all be non-null.
                        Instructor instructor = (Instructor) builder.build().fromJson(Instructor.class, object.toString());
                        UserSession session = UserSession.INSTANCE;
                        NullChecks.checkNotNull(instructor);
                        Context context = (Context) arg2;
                        AnyUser user = session.getUser();
                        NullChecks.checkNotNull(user);
                        Particular particular = user.getParticular();
                        NullChecks.checkNotNull(particular);
                        MyParticular myParticular = particular.getMyParticular();
                        NullChecks.checkNotNull(myParticular);
                        myParticular.setInstructor(instructor);
                        AnyUser user1 = session.getUser();
                        NullChecks.checkNotNull(user1);
                        UserSession.setUser(context, user1, null, new SessionCallback(6));
                        DialogBuilder dialogBuilder = new DialogBuilder(context);
                        String title = fragment.getString(2131886616);
                        DialogParams params = (DialogParams) dialogBuilder.params;
                        params.title = title;
                        params.message = fragment.getString(2131886615);
                        dialogBuilder.setPositiveButton(fragment.getString(2131886108), new InstructorDialogListener(fragment, 0));
                        params.cancelable = false;
                        dialogBuilder.create().show();
                        return;
                    }
                case 12:
                    {
                        JSONObject object = (JSONObject) o;
                        // Case 12 confirms a support request with a dialog that cannot be
                        // cancelled.
                        SupportRequestFragment fragment = (SupportRequestFragment) arg1;
                        HostActivity hostActivity = fragment.getHostActivity();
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
                        DialogBuilder dialogBuilder = new DialogBuilder(context);
                        String title = fragment.getString(2131886134);
                        DialogParams params = (DialogParams) dialogBuilder.params;
                        params.title = title;
                        params.message = fragment.getString(2131886133);
                        dialogBuilder.setPositiveButton(fragment.getString(2131886108), new SupportDialogListener(fragment, 0));
                        params.cancelable = false;
                        dialogBuilder.create().show();
                        return;
                    }
                case 15:
                    {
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
                        if (data.length() > 0) {
                            JsonMapperBuilder builder = new JsonMapperBuilder();
                            NamingPolicy policy = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                            Objects.requireNonNull(policy);
                            builder.namingPolicy = policy;
                            builder.registerAdapter(AnyUser.class, new UserJsonParser(12));
                            JsonMapper mapper = builder.build();
                            int length = data.length();
                            for (int i = 0; i < length; i++) {
                                UserNotification notification = (UserNotification) UiUtils.parseItem(data, i, mapper,
                                        UserNotification.class);
                                NullChecks.checkNotNull(notification);
                                list.add(notification);
                            }
                        }
                        // The labeled block lets the refresh shortcut skip the list update while
                        // still running the page-1 and paging steps below it.
                        NotificationsFragment fragment = (NotificationsFragment) arg1;
                        update: {
                            // On refresh, only the paging flag changes when the newest notification is unchanged.
                            if (fragment.refreshing) {
                                // Newest ids are compared by value through Long. An empty list and
                                // an empty adapter compare equal as both null, so a refresh with
                                // nothing new only updates hasMore.
                                UserNotification first = (UserNotification) CollectionUtils.firstOrNull(list);
                                Long firstId = first != null ? Long.valueOf(first.getId()) : null;
                                NotificationAdapter adapter = fragment.adapter;
                                if (adapter == null) {
                                    NullChecks.throwUninitialized("mAdapter");
                                    throw null;
                                }
                                UserNotification current;
                                if (adapter.items.size() > 0) {
                                    current = (UserNotification) adapter.items.get(0);
                                } else {
                                    current = null;
                                }
                                if (NullChecks.areEqual(firstId, current != null ? Long.valueOf(current.getId()) : null)) {
                                    NotificationAdapter adapter1 = fragment.adapter;
                                    if (adapter1 == null) {
                                        NullChecks.throwUninitialized("mAdapter");
                                        throw null;
                                    }
                                    adapter1.hasMore = hasMore;
                                    break update;
                                }
                            }
                            if (fragment.page == 1) {
                                NotificationAdapter adapter = fragment.adapter;
                                if (adapter == null) {
                                    NullChecks.throwUninitialized("mAdapter");
                                    throw null;
                                }
                                adapter.hasMore = hasMore;
                                adapter.items = list;
                                adapter.refresh();
                            } else {
                                NotificationAdapter adapter = fragment.adapter;
                                if (adapter == null) {
                                    NullChecks.throwUninitialized("mAdapter");
                                    throw null;
                                }
                                int size = adapter.items.size();
                                int start = adapter.hasMore ? size + 1 : size;
                                adapter.hasMore = hasMore;
                                adapter.items.addAll(list);
                                adapter.notifyInserted(start, list.size());
                            }
                        }
                        // On page 1 the unread badge is cleared through the main-thread looper and
                        // the list is cached in the background. This runs even when the refresh
                        // shortcut left the items unchanged.
                        if (fragment.page == 1) {
                            ListBinding binding = fragment.binding;
                            if (binding == null) {
                                NullChecks.throwUninitialized("binding");
                                throw null;
                            }
                            int visibility = list.size() == 0 ? 0 : 4;
                            ((LinearLayout) binding.emptyView).setVisibility(visibility);
                            Looper mainLooper = Looper.getMainLooper();
                            Handler handler = new Handler(mainLooper);
                            Context context = (Context) arg2;
                            handler.post(new BadgeClearTask(context, 0));
                            CacheWriter writer = new CacheWriter(context, list, 1);
                            new BackgroundThread(0, writer).start();
                        }
                        // The page counter advances here even when the refresh shortcut skipped
                        // the update.
                        fragment.page++;
                        fragment.finishLoading();
                        return;
                    }
                case 16:
                    {
                        JSONObject object = (JSONObject) o;
                        PoiDetailFragment fragment = (PoiDetailFragment) arg1;
                        HostActivity hostActivity = fragment.getHostActivity();
                        MainActivity activity;
                        if (hostActivity instanceof MainActivity) {
                            activity = (MainActivity) hostActivity;
                        } else {
                            activity = null;
                        }
                        if (activity != null) {
                            activity.hideLoading();
                        }
                        JsonMapperBuilder builder = new JsonMapperBuilder();
                        NamingPolicy policy = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                        Objects.requireNonNull(policy);
                        builder.namingPolicy = policy;
                        builder.registerAdapter(AnyUser.class, new UserJsonParser(17));
                        // The response is parsed as a Review, and only its POI is kept for the
                        // detail view.
                        fragment.poi = ((Review) builder.build().fromJson(Review.class, object.toString())).getPoi();
                        fragment.bindPoi();
                        // The result is published to the parent and the POI is saved only while
                        // the fragment is attached. Binding above happens regardless.
                        if (fragment.isAdded()) {
                            Poi poi = fragment.poi;
                            NullChecks.checkNotNull(poi);
                            // The parent fragment receives the updated POI under
                            // POI_DETAIL_FRAGMENT_RESULT_KEY before the save starts on a
                            // background thread.
                            Bundle bundle = Bundles.of(new KeyValuePair("POI_RESULT_KEY", poi));
                            fragment.getParentManager().setFragmentResult("POI_DETAIL_FRAGMENT_RESULT_KEY", bundle);
                            Context context = (Context) arg2;
                            PoiSaveAction action = new PoiSaveAction(context, fragment, 0);
                            new BackgroundThread(0, action).start();
                        }
                        return;
                    }
                case 17:
                    {
                        JSONObject object = (JSONObject) o;
                        NullChecks.checkNotNull(object);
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
                            JsonMapperBuilder builder = new JsonMapperBuilder();
                            NamingPolicy policy = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                            Objects.requireNonNull(policy);
                            builder.namingPolicy = policy;
                            builder.registerAdapter(AnyUser.class, new UserJsonParser(20));
                            JsonMapper mapper = builder.build();
                            int length = data.length();
                            for (int i = 0; i < length; i++) {
                                Review review = (Review) UiUtils.parseItem(data, i, mapper, Review.class);
                                NullChecks.checkNotNull(review);
                                list.add(review);
                            }
                        }
                        PoiReviewsFragment fragment = (PoiReviewsFragment) arg1;
                        if (fragment.page == 1) {
                            PoiReviewAdapter adapter = fragment.adapter;
                            if (adapter == null) {
                                NullChecks.throwUninitialized("mAdapter");
                                throw null;
                            }
                            adapter.hasMore = hasMore;
                            adapter.items = list;
                            adapter.refresh();
                            int size = list.size();
                            Context context = (Context) arg2;
                            if (size == 0) {
                                PoiReviewsBinding binding = fragment.binding;
                                if (binding == null) {
                                    NullChecks.throwUninitialized("binding");
                                    throw null;
                                }
                                binding.emptyLayout.setVisibility(0);
                                PoiReviewsBinding binding1 = fragment.binding;
                                if (binding1 == null) {
                                    NullChecks.throwUninitialized("binding");
                                    throw null;
                                }
                                AnyUser.Companion companion = AnyUser.Companion;
                                AnyUser user = fragment.user;
                                if (user == null) {
                                    NullChecks.throwUninitialized("user");
                                    throw null;
                                }
                                UserSession session = UserSession.INSTANCE;
                                String title = fragment.getString(UiUtils.isCurrentUser(session, companion, user) ? 2131886506 : 2131886517);
                                binding1.emptyTitle.setText(title);
                                PoiReviewsBinding binding2 = fragment.binding;
                                if (binding2 == null) {
                                    NullChecks.throwUninitialized("binding");
                                    throw null;
                                }
                                AnyUser user1 = fragment.user;
                                if (user1 == null) {
                                    NullChecks.throwUninitialized("user");
                                    throw null;
                                }
                                AnyUser currentUser = session.getUser();
                                NullChecks.checkNotNull(currentUser);
                                String message = fragment.getString(companion.isSameUser(user1, currentUser) ? 2131886505 : 2131886516);
                                binding2.emptyMessage.setText(message);
                                PoiReviewsBinding binding3 = fragment.binding;
                                if (binding3 == null) {
                                    NullChecks.throwUninitialized("binding");
                                    throw null;
                                }
                                int color = context.getColor(2131034948);
                                binding3.container.setBackgroundColor(color);
                            } else {
                                PoiReviewsBinding binding = fragment.binding;
                                if (binding == null) {
                                    NullChecks.throwUninitialized("binding");
                                    throw null;
                                }
                                binding.emptyLayout.setVisibility(4);
                                PoiReviewsBinding binding1 = fragment.binding;
                                if (binding1 == null) {
                                    NullChecks.throwUninitialized("binding");
                                    throw null;
                                }
                                int color = context.getColor(2131034250);
                                binding1.container.setBackgroundColor(color);
                            }
                        } else {
                            PoiReviewAdapter adapter = fragment.adapter;
                            if (adapter == null) {
                                NullChecks.throwUninitialized("mAdapter");
                                throw null;
                            }
                            int size = adapter.items.size();
                            int start = adapter.hasMore ? size + 1 : size;
                            adapter.hasMore = hasMore;
                            adapter.items.addAll(list);
                            adapter.notifyInserted(start, list.size());
                        }
                        fragment.page++;
                        fragment.finishLoading();
                        return;
                    }
                case 18:
                    {
                        JSONObject object = (JSONObject) o;
                        PoiReviewsFragment fragment = (PoiReviewsFragment) arg1;
                        HostActivity hostActivity = fragment.getHostActivity();
                        MainActivity activity;
                        if (hostActivity instanceof MainActivity) {
                            activity = (MainActivity) hostActivity;
                        } else {
                            activity = null;
                        }
                        if (activity != null) {
                            activity.hideLoading();
                        }
                        JsonMapperBuilder builder = new JsonMapperBuilder();
                        NamingPolicy policy = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                        Objects.requireNonNull(policy);
                        builder.namingPolicy = policy;
                        builder.registerAdapter(AnyUser.class, new UserJsonParser(21));
                        Comment comment = (Comment) builder.build().fromJson(Comment.class, object.toString());
                        PoiReviewAdapter adapter = fragment.adapter;
                        if (adapter == null) {
                            NullChecks.throwUninitialized("mAdapter");
                            throw null;
                        }
                        NullChecks.checkNotNull(comment);
                        Review review = (Review) arg2;
                        // Finds the reviewed item by id. index becomes -1 when the review is no
                        // longer in the list, and then nothing is changed.
                        Iterator iterator = adapter.items.iterator();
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
                        if (index >= 0) {
                            ((Review) adapter.items.get(index)).setCommenting(false);
                            ((Review) adapter.items.get(index)).setComment(comment);
                            adapter.notifyChanged(index);
                        }
                        return;
                    }
                case 21:
                    {
                        JSONObject object = (JSONObject) o;
                        NullChecks.checkNotNull(object);
                        // Case 21 builds the user from the raw JSON and hands the login flow to
                        // the session callback once the user is stored. arg1 is the Context here.
                        AnyUser user = new AnyUser(object);
                        UserSession session = UserSession.INSTANCE;
                        LoginFlow flow = (LoginFlow) arg2;
                        SessionUpdateCallback callback = new SessionUpdateCallback(4, flow, user);
                        Context context = (Context) arg1;
                        UserSession.setUser(context, user, null, callback);
                        return;
                    }
                case 22:
                    {
                        JSONObject object = (JSONObject) o;
                        WallFragment fragment = (WallFragment) arg1;
                        HostActivity hostActivity = fragment.getHostActivity();
                        MainActivity activity;
                        if (hostActivity instanceof MainActivity) {
                            activity = (MainActivity) hostActivity;
                        } else {
                            activity = null;
                        }
                        if (activity != null) {
                            activity.hideLoading();
                        }
                        PostAdapter adapter = fragment.adapter;
                        if (adapter == null) {
                            NullChecks.throwUninitialized("mAdapter");
                            throw null;
                        }
                        // Case 22 removes the selected post by id, if it is still listed, and then
                        // starts a wall refresh in the background. The selected post must be
                        // non-null.
                        Post selectedPost = fragment.selectedPost;
                        NullChecks.checkNotNull(selectedPost);
                        long postId = selectedPost.getId();
                        Iterator iterator = adapter.items.iterator();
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
                        if (index >= 0) {
                            adapter.items.remove(index);
                            adapter.refresh();
                        }
                        Context context = (Context) arg2;
                        WallRefreshTask refreshTask = new WallRefreshTask(context, fragment, 0);
                        new BackgroundThread(0, refreshTask).start();
                        return;
                    }
                case 23:
                    {
                        JSONObject object = (JSONObject) o;
                        NullChecks.checkNotNull(object);
                        // Case 23 passes the response and the list from arg2 straight to the wall
                        // fragment.
                        ArrayList list = (ArrayList) arg2;
                        ((WallFragment) arg1).onPostsLoaded(object, list);
                        return;
                    }
                case 27:
                    {
                        JSONObject object = (JSONObject) o;
                        JsonMapperBuilder builder = new JsonMapperBuilder();
                        NamingPolicy policy = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                        Objects.requireNonNull(policy);
                        builder.namingPolicy = policy;
                        builder.registerAdapter(AnyUser.class, new AuthorJsonParser(5));
                        ChatMessage message = (ChatMessage) builder.build().fromJson(ChatMessage.class, object.toString());
                        MessageAdapter adapter = ((ChatFragment) arg1).adapter;
                        if (adapter == null) {
                            NullChecks.throwUninitialized("mAdapter");
                            throw null;
                        }
                        // The locally shown message in arg2 is replaced by the one returned from
                        // the server.
                        adapter.replaceMessage(true, (ChatMessage) arg2, message);
                        return;
                    }
                default:
                    {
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
                        // In the default branch (the chat room list) arg1 is the Context and arg2
                        // is the fragment.
                        Context context = (Context) arg1;
                        boolean hasUnread;
                        int added;
                        if (length > 0) {
                            JsonMapperBuilder builder = new JsonMapperBuilder();
                            NamingPolicy policy = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                            Objects.requireNonNull(policy);
                            builder.namingPolicy = policy;
                            builder.registerAdapter(AnyUser.class, new AuthorJsonParser(6));
                            JsonMapper mapper = builder.build();
                            int count = data.length();
                            hasUnread = false;
                            added = 0;
                            for (int i = 0; i < count; i++) {
                                ChatRoom room = (ChatRoom) UiUtils.parseItem(data, i, mapper, ChatRoom.class);
                                NullChecks.checkNotNull(room);
                                list.add(room);
                                // hasUnread becomes true if any room on this page has an unread
                                // count above 0.
                                if (room.getUnreadCount() > 0) {
                                    hasUnread = true;
                                }
                                SeenRoomsStore store = (SeenRoomsStore) SeenRoomsStore.provider.get(context);
                                long roomId = room.getId();
                                // Room ids not yet seen are added to the store. It is saved only
                                // once, after the loop, and only when at least one new id was
                                // added.
                                if (!store.roomIds.contains(roomId)) {
                                    store.roomIds.add(Long.valueOf(roomId));
                                    added = 1;
                                }
                            }
                        } else {
                            hasUnread = false;
                            added = 0;
                        }
                        if (added != 0) {
                            ((SeenRoomsStore) SeenRoomsStore.provider.get(context)).save();
                        }
                        ChatRoomsFragment fragment = (ChatRoomsFragment) arg2;
                        if (fragment.page == 1) {
                            // The global unread flag is set only from page 1. Later pages never
                            // change it, even if they contain unread rooms.
                            UserSession.setHasUnreadMessages(hasUnread);
                            ChatRoomAdapter adapter = fragment.adapter;
                            if (adapter == null) {
                                NullChecks.throwUninitialized("mAdapter");
                                throw null;
                            }
                            adapter.hasMore = hasMore;
                            adapter.items = list;
                            adapter.refresh();
                            Container binding = fragment.binding;
                            if (binding == null) {
                                NullChecks.throwUninitialized("binding");
                                throw null;
                            }
                            // The empty view is visible, value 0, only when page 1 is empty.
                            // Otherwise it is hidden with value 4.
                            int visibility = list.size() == 0 ? 0 : 4;
                            ((LinearLayout) binding.emptyView).setVisibility(visibility);
                        } else {
                            ChatRoomAdapter adapter = fragment.adapter;
                            if (adapter == null) {
                                NullChecks.throwUninitialized("mAdapter");
                                throw null;
                            }
                            int size = adapter.items.size();
                            int start = adapter.hasMore ? size + 1 : size;
                            adapter.hasMore = hasMore;
                            adapter.items.addAll(list);
                            adapter.notifyInserted(start, list.size());
                        }
                        fragment.page++;
                        fragment.finishLoading();
                        // Opens the room that was requested before the list had loaded.
                        Number pendingRoomId = fragment.pendingRoomId;
                        if (pendingRoomId != null) {
                            long roomId = pendingRoomId.longValue();
                            // The pending id is cleared before the search, so it is used only
                            // once, even when no loaded room matches it.
                            fragment.pendingRoomId = null;
                            ChatRoomAdapter adapter = fragment.adapter;
                            if (adapter == null) {
                                NullChecks.throwUninitialized("mAdapter");
                                throw null;
                            }
                            // The search runs over a copy of the adapter items. If no room
                            // matches, the method returns without selecting or opening anything.
                            Iterator iterator = CollectionUtils.toList(adapter.items).iterator();
                            ChatRoom room;
                            do {
                                if (!iterator.hasNext()) {
                                    return;
                                }
                                room = (ChatRoom) iterator.next();
                            } while (room.getId() != roomId);
                            ChatRoomAdapter adapter1 = fragment.adapter;
                            if (adapter1 == null) {
                                NullChecks.throwUninitialized("mAdapter");
                                throw null;
                            }
                            // The matching room is marked as selected in the adapter before its
                            // chat screen opens.
                            adapter1.selectedRoomId = roomId;
                            HostActivity hostActivity = fragment.getHostActivity();
                            MainActivity activity;
                            if (hostActivity instanceof MainActivity) {
                                activity = (MainActivity) hostActivity;
                            } else {
                                activity = null;
                            }
                            if (activity != null) {
                                BaseFragment chatFragment = new ChatFragment();
                                Bundle bundle = new Bundle();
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
            // The throw keyword in front of sneakyThrow tells the compiler this path never
            // returns, though sneakyThrow throws by itself. Any Throwable from a branch, including
            // a JSONException from getJSONArray or getJSONObject, reaches the network layer
            // unchanged and unwrapped.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onFileReady(File file) {
        FileHolder holder = (FileHolder) this.arg1;
        // Source and file are set before the pending action runs, so that action already sees
        // both. A null action means the file is only stored.
        holder.source = (FileSource) this.arg2;
        holder.file = file;
        Runnable pendingAction = holder.pendingAction;
        if (pendingAction != null) {
            pendingAction.run();
        }
    }

    @Override
    public Object then(Request request) {
        ObjectStore store = (ObjectStore) this.arg1;
        String key = (String) this.arg2;
        // Removes the key while holding the store's monitor, so this does not interleave with
        // other code that locks the same store. The request is passed through unchanged.
        synchronized (store) {
            ((Cache) store.cache).remove(key);
            return request;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        MapHandle handle = (MapHandle) this.arg1;
        LauncherHolder holder = (LauncherHolder) this.arg2;
        Pair pair = (Pair) result;
        ResultRegistry registry = (ResultRegistry) handle.registry;
        // Results are always routed under the login request code.
        int requestCode = RequestCode.Login.toRequestCode();
        Object first = pair.first;
        int resultCode = ((Number) first).intValue();
        Intent data = (Intent) pair.second;
        // A launcher registered on this registry is tried first. Only when there is none is the
        // shared pending table checked, under its lock. If neither exists, the result is dropped.
        ResultLauncher launcher = (ResultLauncher) registry.callbacks.get(requestCode);
        if (launcher != null) {
            launcher.deliver(data, resultCode);
        } else {
            ResultLauncher pendingLauncher;
            synchronized (ResultRegistry.lock) {
                pendingLauncher = (ResultLauncher) ResultRegistry.pending.get(requestCode);
            }
            if (pendingLauncher != null) {
                pendingLauncher.deliver(data, resultCode);
            }
        }
        // The holder's callback is cancelled and cleared after every result, whether or not any
        // launcher received it.
        Cancellable callback = (Cancellable) holder.callback;
        if (callback != null) {
            callback.cancel();
        }
        holder.callback = null;
    }

    @Override
    public void handleIntent(Request request) {
        ((IntentRouter) this.arg1).route((Intent) this.arg2);
    }

    /**
     * The message goes to arg1 first, then to arg2. If the first dispatcher throws, the second
     * never receives the message.
     */
    @Override
    public void dispatch(Message message) {
        ((Dispatcher) this.arg1).dispatch(message);
        ((Dispatcher) this.arg2).dispatch(message);
    }

    // Rethrows checked exceptions from the JSON callbacks without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no ClassCastException can occur here. The
        // original Throwable is thrown as it is, and callers need not declare checked exceptions.
        throw (T) thrown;
    }
}

// Library-only code moved out of DispatchTask: stays out of the build.
// (The first commit's lines, unchanged, kept inside comments so that javac still parses this file.)
/*
import cache.Cache;
import common.EventsRunnable;
import common.VersionExtractor;
import components.ComponentDefinition;
import events.EventsActivator;
import files.FileHolder;
import files.FileSource;
import metrics.DropReason;
import network.Cancellable;
import persistence.EventMetadata;
import persistence.EventStore;
import persistence.EventStoreConfig;
import persistence.StoredEvent;
import platform.LibraryVersionInfo;
import priority.EventPriority;
import runtime.SdkRuntime;
import runtime.UserSettings;
import safety.CrashGuard;
import sdk.FetchedSettings;
import sdk.MapHandle;
import sdk.RequestCode;
import sdk.ResultLauncher;
import sdk.ResultRegistry;
import session.LauncherHolder;
import support.EventBuilder;
import tasks.Request;
import transport.EventQuery;
import transport.LoggedEvent;
import upload.EventUploader;
import com.google.firebase.FirebaseCommonRegistrar;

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
/*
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
/*
    @Override
    public void dispatch(Message message) {
        ((Dispatcher) this.arg1).dispatch(message);
        ((Dispatcher) this.arg2).dispatch(message);
    }
*/

// DispatchTask kinds 8 (reviews.UserReviewsFragment's review page) and 9 (profile.ProfileReloadCallback
// after a profile save): no class in the app constructs DispatchTask with these kinds, and the screen
// and callback they name exist in no version here; moved out unchanged.
/*
import profile.ProfileReloadCallback;
import reviews.UserReviewsFragment;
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
*/

// DispatchTask's first-commit class header and the imports of the interfaces only its library
// methods above implemented (the class now implements Response.Listener alone); moved unchanged.
/*
import components.InstanceFactory;
import functions.DatabaseFunction;
import messaging.Dispatcher;
import messaging.Message;
import persistence.GuardedAction;
import results.ResultCallback;
import sync.FileCallback;
import tasks.CompletionListener;
import tasks.RequestContinuation;
import android.util.Pair;
public final class DispatchTask implements CompletionListener, RequestContinuation, InstanceFactory, DatabaseFunction,
        ResultCallback, Dispatcher, ResponseListener, FileCallback, GuardedAction {
*/

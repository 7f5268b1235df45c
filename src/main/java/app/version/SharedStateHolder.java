/*
 * Holds one untyped state object and implements many unrelated callback, factory and flow
 * interfaces, each method casting that object to the type it needs: a HashMap of per-key event
 * sessions, a HashSet read by VersionSet, a content provider client, a location result, a fragment
 * manager, a latch, a runtime with link storage, and others. The constructor chosen fixes what
 * state holds, so callers must invoke only the methods that match that type, or the cast throws
 * ClassCastException. The map-backed methods lock the holder itself, while the set snapshot locks
 * the set object.
 */
package app.version;

import stream.MappedFlow;
import stream.MetricsProvider;

import request.CommentsAdapter;

import sdk.AppContext;

import checks.Intrinsics;

import events.AccessTokenAppIdPair;
import events.AppEvent;
import events.EventSession;
import events.PendingEvents;

import adapters.CollectorAdapter;
import adapters.ContextComponent;

import app.session.LocationCallback;
import app.session.LoaderRowBinding;
import app.session.SessionStore;

import camera.CameraUpdates;

import platform.DeviceIdentifiers;
import platform.DialogType;
import platform.MapHandle;
import platform.SdkHelper;
import platform.UriBuilder;

import installer.FirebaseInstallerHost;

import listeners.EventListener;

import service.connection.Preconditions;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.android.gms.location.LocationResult;

import app.task.AppRuntime;
import app.task.ClickableAdapter;
import app.task.ConfigFlag;
import app.task.LocalStorage;

import app.inject.InstanceFactory;
import app.inject.Provider;

import app.parcel.BaseDialogFragment;
import app.parcel.BaseFragment;
import app.parcel.FragmentManagerImpl;
import app.parcel.FragmentRequest;

import result.ActivityResult;
import result.ResultCallback;

import runtime.ClockProvider;
import runtime.UploadWorker;

import tasks.ContactClickAction;
import tasks.FormFragment;
import tasks.TaskCallback;

import maps.Marker;

import views.CommentBindingViews;

import wrapper.ObjectWrapper;

import core.Unit;

import coroutines.ContinuationImpl;

import flow.DataCollector;
import flow.DataFlow;

import support.Factory;

import deps.DependencyFactory;

import source.StateSource;

import intrinsics.SuspendState;

import safety.CrashShield;

import identity.DeviceIds;

import settings.AppSettings;

import reports.ReportController;

import provision.ComponentProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public class SharedStateHolder implements
        TaskCallback,
        Provider,
        Factory,
        CommentsAdapter,
        EventListener,
        FormFragment,
        DataFlow,
        DependencyFactory,
        StateSource,
        Observer,
        ResultCallback {
    /**
     * The runtime type depends on the constructor used and is the only state these methods share.
     */
    public Object state;
    public static volatile SharedStateHolder instance;

    public SharedStateHolder(Object obj) {
        this.state = obj;
    }

    public SharedStateHolder(ObjectWrapper objectWrapper) {
        Preconditions.checkNotNull(objectWrapper);
        this.state = objectWrapper;
    }

    /**
     * Names that match a DialogType raw value get the fixed fb.gg host with path /dialog/<name>.
     * Any other name gets the SDK dialog host, with the SDK path prefix before /dialog/. A null
     * bundle is replaced by an empty one, so UriBuilder always receives a parameter bundle.
     */
    public SharedStateHolder(String str, Bundle bundle) {
        Bundle bundle2;
        if (bundle == null) {
            bundle2 = new Bundle();
        } else {
            bundle2 = bundle;
        }

        DialogType[] fbDialogs = DialogType.values();
        ArrayList arrayList = new ArrayList(fbDialogs.length);
        for (DialogType dialogType : fbDialogs) {
            arrayList.add(dialogType.getRawValue());
        }

        Uri uri;
        if (arrayList.contains(str)) {
            // Reads the SDK instance; the value itself is unused.
            AppContext sdkInstance = AppContext.INSTANCE;
            uri = UriBuilder.build(
                    String.format("%s", "fb.gg"),
                    "/dialog/".concat(str),
                    bundle2);
        } else {
            uri = UriBuilder.build(
                    SdkHelper.getDialogHost(),
                    AppContext.getPathPrefix() + "/dialog/" + str,
                    bundle2);
        }

        this.state = uri;
    }

    /**
     * Selector 5 creates the HashMap used by the event-session methods, 24 creates a
     * ContactClickAction, and any other value creates the HashSet read by getSnapshot and
     * VersionSet.
     */
    public SharedStateHolder(int i) {
        switch (i) {
            case 5:
                this.state = new HashMap<>();
                return;
            case 24:
                this.state = new ContactClickAction();
                return;
            default:
                this.state = new HashSet<>();
                return;
        }
    }

    public SharedStateHolder() {}

    @Override
    public boolean canHandle(Marker marker) {
        ((FirebaseInstallerHost) this.state).getClass();
        // The getClass call only makes a null state fail fast; every marker is rejected.
        return false;
    }

    @Override
    public void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.state;
        // Without a client, close does nothing.
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public Cursor queryProvider(Uri uri, String[] strArr, String[] strArr2) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.state;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The selection is fixed to "query = ?", so strArr2 supplies the one bound value. A
            // RemoteException is logged and mapped to null, the same result as a missing client.
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public Object runSuspend(DataCollector collector, ContinuationImpl continuation) {
        CollectorAdapter adapter = new CollectorAdapter(2, collector);
        Object result = ((MappedFlow) this.state).runSuspend(adapter, continuation);
        // A suspension marker must be returned unchanged so the caller can resume the coroutine
        // later; any completed result is reported as Unit.
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onLocationResult(LoaderRowBinding locationRequest) {
        locationRequest.getClass();
        LocationResult locationResult = (LocationResult) this.state;
        Intrinsics.checkNotNullParameter(locationResult, "locationResult");
        List list = locationResult.getLocations();
        // The newest fix is taken as the last list element, or null when the list is empty; a
        // result with three locations yields the third.
        Location location =
                list.size() == 0 ? null : (Location) list.get(list.size() - 1);

        SessionStore store = (SessionStore) locationRequest.owner;
        // Persist the last received Location object.
        store.lastLocation = location;

        // Every registered callback receives the same last location, and refresh(false) runs only
        // after all callbacks are notified.
        for (LocationCallback locationCallback : (ArrayList<LocationCallback>) store.callbacks) {
            Location location2 =
                    list.size() == 0 ? null : (Location) list.get(list.size() - 1);
            locationCallback.onLocationChanged(location2);
        }
        store.refresh(false);
    }

    @Override
    public void onIntentSenderResult(Object value) {
        ActivityResult activityResult = (ActivityResult) value;
        FragmentManagerImpl manager = (FragmentManagerImpl) this.state;
        // Each delivered result consumes the first queued request, so results pair with requests
        // by queue order, not by request code.
        FragmentRequest request = (FragmentRequest) manager.pendingIntentSenders.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String str = request.who;
        BaseFragment fragment = manager.fragmentStore.findActiveFragment(str);
        // The fragment is found by its who id at delivery time, so a fragment that is no longer
        // active only produces a warning.
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + str);
            return;
        }
        fragment.onActivityResult(request.requestCode, activityResult.resultCode, activityResult.data);
    }

    @Override
    public void onResultReceived(ContactClickAction task) {
        ((CountDownLatch) this.state).countDown();
    }

    /**
     * Adds every pending event to the session for its key and creates sessions as needed. An event
     * set that CrashShield flags, or whose entries throw while being read, is dropped whole. A key
     * whose session can't be created has its events skipped.
     */
    public synchronized void dispatchAllEvents(PendingEvents events) {
        Set<Map.Entry<AccessTokenAppIdPair, List<AppEvent>>> entries;
        if (CrashShield.isObjectCrashing(events)) {
            entries = null;
        } else {
            try {
                entries = events.eventMap.entrySet();
                Intrinsics.checkNotNullExpressionValue(entries, "events.entries");
            } catch (Throwable th) {
                CrashShield.handleThrowable(th, events);
                entries = null;
            }
        }

        if (entries == null) {
            return;
        }

        for (Map.Entry<AccessTokenAppIdPair, List<AppEvent>> entry : entries) {
            EventSession session = getOrCreateSession(entry.getKey());
            if (session != null) {
                for (AppEvent event : entry.getValue()) {
                    session.addEvent(event);
                }
            }
        }
    }

    /**
     * Looks up an existing session only and returns null when absent; unlike getOrCreateSession it
     * adds nothing.
     */
    public synchronized EventSession getSessionState(AccessTokenAppIdPair accessTokenAppIdPair) {
        Intrinsics.checkNotNullParameter(accessTokenAppIdPair, "accessTokenAppIdPair");
        return (EventSession) ((HashMap) this.state).get(accessTokenAppIdPair);
    }

    @Override
    public Object get() {
        // Builds a new component around the factory's context on every call; nothing is cached
        // here.
        Context context = (Context) ((InstanceFactory) this.state).value;
        return new ContextComponent(context);
    }

    @Override
    public void onChanged(Object value) {
        LifecycleOwner owner = (LifecycleOwner) value;
        // Nothing happens for a null owner, or when the fragment does not show a dialog.
        if (owner != null) {
            BaseDialogFragment fragment = (BaseDialogFragment) this.state;
            if (fragment.showsDialog) {
                View view = fragment.requireView();
                // A view already inside a parent can't also become the dialog's content view.
                if (view.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                if (fragment.dialog != null) {
                    if (FragmentManagerImpl.isLoggingEnabled(3)) {
                        Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + fragment.dialog);
                    }
                    fragment.dialog.setContentView(view);
                }
            }
        }
    }

    /**
     * Returns an unmodifiable view over the live set, not a copy; the lock covers only the
     * wrapping, so later changes to the set show through the view.
     */
    public Set getSnapshot() {
        Set unmodifiableSet;
        synchronized (((HashSet) this.state)) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) this.state);
        }
        return unmodifiableSet;
    }

    /**
     * Returns null rather than false when the key is absent, so callers can tell an unset flag
     * from a disabled one.
     */
    public Boolean getSessionsEnabled() {
        Bundle bundle = (Bundle) this.state;
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    /**
     * Sums event counts across all sessions; sessions holding 3 and 5 events give 8, and an empty
     * map gives 0.
     */
    public synchronized int getTotalCount() {
        Collection<EventSession> collection;
        int i;
        collection = (Collection<EventSession>) ((HashMap) this.state).values();
        i = 0;
        for (EventSession session : collection) {
            i += session.getEventCount();
        }
        return i;
    }

    /**
     * A new session is created only when device identifiers are available; otherwise null is
     * returned and the map is unchanged. The put also runs for an existing session, rewriting the
     * same mapping.
     */
    public synchronized EventSession getOrCreateSession(AccessTokenAppIdPair accessTokenAppIdPair) {
        EventSession session = (EventSession) ((HashMap) this.state).get(accessTokenAppIdPair);
        if (session == null) {
            Context context = AppContext.getContext();
            DeviceIdentifiers identifiers = SdkHelper.getIdentifiers(context);
            if (identifiers != null) {
                session = new EventSession(identifiers, DeviceIds.getInstallId(context));
            }
        }
        if (session == null) {
            return null;
        }
        ((HashMap) this.state).put(accessTokenAppIdPair, session);
        return session;
    }

    /**
     * Returns the map's live key view, so it reflects later additions and removals.
     */
    public synchronized Set getStateKeys() {
        Set<AccessTokenAppIdPair> keySet = ((HashMap) this.state).keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "stateMap.keys");
        return keySet;
    }

    @Override
    public ContactClickAction sendCachedReports(Object appSettings) {
        // Both paths return a resolved task with a null result. With settings present, the
        // controller is prepared first, then its dispatcher sends using the current settings
        // value, and then completion is signaled.
        if ((AppSettings) appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return CameraUpdates.resolved(null);
        }
        MapHandle handle = (MapHandle) this.state;
        ReportController.prepare((ReportController) handle.core);
        ReportController controller = (ReportController) handle.core;
        controller.dispatcher.dispatch(controller.settings.value, null);
        controller.completion.complete(null);
        return CameraUpdates.resolved(null);
    }

    /**
     * Must run on the runtime executor's thread. When the runtime is not suspended and params are
     * non-empty, the name becomes the path ("auto" if empty) and each param becomes a query
     * parameter; name promo with {id=7} gives promo?id=7.
     */
    public void logEventWithParams(String name, Bundle params) {
        AppRuntime runtime = (AppRuntime) state;

        // Check TaskExecutor
        AppRuntime.checkExecutor(runtime.executor);
        runtime.executor.assertOnThread();

        String uri = null;
        if (!runtime.isSuspended()) {

            if (!params.isEmpty()) {
                if (true == name.isEmpty()) name = "auto";
                Uri.Builder builder = new Uri.Builder();
                builder.path(name);
                for (String key : params.keySet()) {
                    builder.appendQueryParameter(key, params.getString(key));
                }
                uri = builder.build().toString();
            }

            // An empty bundle leaves uri null, so the previously stored link and timestamp stay
            // untouched.
            if (!TextUtils.isEmpty(uri)) {
                LocalStorage storage = runtime.storage;
                AppRuntime.checkStorage(storage);
                storage.pendingLink.set(uri);
                // The clock is only null-checked; the stored timestamp comes from
                // System.currentTimeMillis.
                runtime.clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                storage.linkTimestamp.set(currentTimeMillis);
            }

        }
    }

    @Override
    public Object buildSettings() {
        // Each dependency is read from its provider field. UploadWorker takes store, registry,
        // scheduler and guard before the two clocks and metrics, which is not the order they are
        // read here.
        CommentBindingViews views = (CommentBindingViews) this.state;
        ComponentProvider store = (ComponentProvider) views.storeProvider;
        ClockProvider wallClock = (ClockProvider) views.wallClockProvider;
        ClockProvider uptimeClock = (ClockProvider) views.uptimeClockProvider;

        ComponentProvider registry = (ComponentProvider) views.registryProvider;
        ComponentProvider scheduler = (ComponentProvider) views.schedulerProvider;
        ComponentProvider guard = (ComponentProvider) views.guardProvider;

        MetricsProvider metrics = (MetricsProvider) views.metricsProvider;
        return new UploadWorker(store, registry, scheduler, guard, wallClock, uptimeClock, metrics);
    }

    /**
     * Any timestamp above zero counts as stored data.
     */
    public boolean hasStoredData() {
        LocalStorage storage = ((AppRuntime) this.state).storage;
        AppRuntime.checkStorage(storage);
        return storage.linkTimestamp.get() > 0;
    }

    /**
     * True only when a link timestamp exists and its age strictly exceeds the configured
     * linkTimeout value. An age of 90000 ms against a limit of 60000 refreshes, while an age equal
     * to the limit does not.
     */
    public boolean shouldRefresh() {

        if (hasStoredData()) {
            AppRuntime runtime = (AppRuntime) state;
            runtime.clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();

            LocalStorage storage;
            storage = runtime.storage;
            AppRuntime.checkStorage(storage);

            long j = currentTimeMillis - storage.linkTimestamp.get();
            ConfigFlag flag = ClickableAdapter.linkTimeout;

            if (j > runtime.config.getLong(null, flag)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Runs one of many small deferred jobs, chosen by the integer kind, with the two untyped fields as
 * that job's inputs, so one Runnable class can be posted to executors, timers or handlers for
 * unrelated work. Each caller must pair a kind with objects of exactly the types its branch casts
 * to, or run throws ClassCastException. Branches read and write shared static state such as the
 * event queue, the token manager's current token, the recent-items lists and the session fields.
 * Several branches skip work when CrashShield has marked a class as crashing, and they report new
 * throwables instead of letting them escape. Any kind outside 0 to 28 falls to the upload branch.
 */
package app.core;

import app.adapter.UserProfileFragment;
import address.IpRequest;
import admin.AdminFlags;
import api.ApiClient;
import api.Session;
import appdelegate.DelegateBase;
import appdelegate.DelegateImpl;
import appdelegate.DelegateTask;
import appevents.AppEvent;
import appevents.AppTokenKey;
import appevents.EventDiskStore;
import appevents.EventLogger;
import appevents.EventQueue;
import appevents.FlushBehavior;
import appevents.FlushReason;
import appevents.SessionEvents;
import appevents.TokenAccess;
import components.DeferredProvider;
import components.LazySet;
import concurrent.ResultFuture;
import coroutines.Launcher;
import crashshield.CrashShield;
import databinding.TagsBinding;
import eventstore.EventCollection;
import executors.DelegateFuture;
import executors.ThreadConfig;
import fonts.FontLoadCallback;
import functions.Callback;
import history.RecentItems;
import indexing.IndexingEvents;
import indexing.IndexingTask;
import indexing.ViewIndexer;
import inject.DeferredHandler;
import inject.ValueProvider;
import inputs.InputWatcher;
import lifecycle.SerialQueue;
import lists.ListUtils;
import login.LoginLogger;
import managers.ManagerAccessor;
import priority.UploadPriority;
import profile.SettingsFragment;
import profile.SettingsLoader;
import profile.UserModel;
import reflect.PropertyRef;
import requests.MarkAsReadRequest;
import requests.UserStatusRequest;
import results.ResultSource;
import runtime.RuntimeHolder;
import runtime.SendContext;
import sdk.AuthToken;
import sdk.RequestBatch;
import sdk.RequestCallback;
import sdk.RequestResponse;
import sdk.SdkContext;
import sdk.TokenManager;
import sdk.TokenRefreshCallback;
import settings.EventSettings;
import status.StatusRequest;
import suggestions.ClickRegistry;
import suggestions.PredictionHandler;
import tags.TagsAdapter;
import tags.TagsFragment;
import tasks.TaskWrapper;
import text.TextCharsets;
import transport.UploadTrigger;
import ui.BaseActivity;
import utils.Utility;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.internal.measurement.D1_2;
import com.brivovik.dat.login.MainLoginActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds a job selector and its two arguments in final public fields, so a job's inputs are fixed
 * once the instance is built.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object primary, secondary;
    public MultiTaskRunnable(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }
    @Override
    public final void run() {
        // Each branch ends with its own return, so no case falls through into the next.
        switch (this.kind) {
            case 0:
                ChatTags tags = (ChatTags)primary;
                tags.handleIntent((Intent)secondary);
                return;
            // The supplier runs on whatever thread executes this runnable. Any Exception it throws
            // is passed to the result source's task as a failure instead of escaping, so anything
            // waiting on that task is released either way.
            case 1:
                ResultSource resultSource = (ResultSource)secondary;
                ValueSupplier supplier = (ValueSupplier)primary;
                try {
                    resultSource.setResult(supplier.compute());
                } catch (Exception error) {
                    resultSource.task.fail(error);
                }
                return;
            // Completion callbacks for the batch's requests run first, in list order, and only
            // then does token refresh handling begin.
            case 2:
                ArrayList<Pair<RequestCallback, RequestResponse>> callbacks = (ArrayList<Pair<RequestCallback, RequestResponse>>)primary;
                RequestBatch arbitraryRequest = (RequestBatch)secondary;
                for (Pair<RequestCallback, RequestResponse> pair : callbacks) {
                    final RequestCallback callback = pair.first;
                    callback.onCompleted(pair.second);
                }
                ArrayList<TokenRefreshCallback> batchCallbacks = (ArrayList<TokenRefreshCallback>)arbitraryRequest.callbacks;
                // Each token-refresh request in the batch is handled on its own, using the results
                // and permission sets gathered for it.
                for (TokenRefreshCallback request : batchCallbacks) {
                    final AuthToken token = request.accessToken;
                    final RefreshResult refreshResult = request.refreshResult;
                    final AtomicBoolean permissionsCallSucceeded = request.permissionsCallSucceeded;
                    final Set permissions = request.permissions;
                    final Set declinedPermissions = request.declinedPermissions;
                    final Set expiredPermissions = request.expiredPermissions;
                    final TokenManager manager = request.manager;
                    final AtomicBoolean refreshInProgress = manager.refreshInProgress;
                    final String accessToken = (String)refreshResult.accessToken;
                    final int expiresAt = refreshResult.expiresAt;
                    final Long dataAccessExpirationTime = (Long)refreshResult.dataAccessExpirationTime;
                    final String graphDomain = (String)refreshResult.graphDomain;
                    try {
                        final ManagerAccessor accessor = TokenManager.accessor;
                        // A refresh is applied only while some token is current. If the current
                        // token is null, the refresh data is dropped and only the in-progress flag
                        // is cleared.
                        if (accessor.getInstance().currentToken != null) {
                            final AuthToken current = accessor.getInstance().currentToken;
                            final String userId = current == null ? null : current.userId;
                            // user ids are compared by value; nothing is applied without new token data
                            if ((userId == null ? token.userId == null : userId.equals(token.userId)) && (permissionsCallSucceeded.get() || accessToken != null || expiresAt != 0)) {
                                // The expiry is chosen in this order: an absolute expiresAt in
                                // seconds, then expiresIn seconds counted from now, otherwise the
                                // old expiry. For example, expiresAt 0 and expiresIn 3600 give the
                                // current time plus 3,600,000 ms.
                                Date date2 = token.expires;
                                if (refreshResult.expiresAt != 0) {
                                    date2 = new Date(refreshResult.expiresAt * 1000L);
                                }
                                else if (refreshResult.expiresIn != 0) {
                                    final long now = new Date().getTime();
                                    date2 = new Date(refreshResult.expiresIn * 1000L + now);
                                }
                                // Any field the refresh did not return keeps the old token's
                                // value. The three permission sets are replaced only when the
                                // permissions call succeeded. The refresh date is set to now, and
                                // the data-access expiry is converted from seconds to
                                // milliseconds.
                                final AuthToken refreshed = new AuthToken((accessToken == null) ? token.token : accessToken, token.appId, token.userId, (!permissionsCallSucceeded.get()) ? token.permissions : permissions, (!permissionsCallSucceeded.get()) ? token.declinedPermissions : declinedPermissions, (!permissionsCallSucceeded.get()) ? token.expiredPermissions : expiredPermissions, token.source, date2, new Date(), (dataAccessExpirationTime != null) ? new Date(dataAccessExpirationTime.longValue() * 1000L) : token.dataExpires, (graphDomain == null) ? token.graphDomain : graphDomain);
                                accessor.getInstance().setCurrentToken(refreshed, true);
                            }
                        }
                    }
                    finally {
                        // Clearing the flag in finally lets a later refresh start even when
                        // building or storing the token throws. The flag is cleared once for each
                        // request in the batch.
                        refreshInProgress.set(false);
                    }
                }
                return;
            case 3:
                AppTokenKey appKey = (AppTokenKey)primary;
                AppEvent data = (AppEvent)secondary;
                // When EventQueue is marked as crashing, the event is dropped without any report.
                if (!CrashShield.isObjectCrashing(EventQueue.class)) {
                    try {
                        EventCollection collection = EventQueue.collection;
                        // The collection is locked while appending. If no session bucket comes
                        // back for the key, the event is not stored.
                        synchronized (collection) {
                            SessionEvents identifier = collection.getSessionEvents(appKey);
                            if (identifier != null) {
                                identifier.addEvent(data);
                            }
                        }
                        String loggerTag = EventLogger.TAG;
                        // More than 100 buffered events trigger an immediate flush unless the
                        // behaviour is explicit-only, so the 101st event is the first to flush.
                        // Otherwise, one delayed flush is scheduled 15 seconds out. The null check
                        // stops repeated events from stacking extra schedules. In explicit-only
                        // mode only the scheduling branch can run.
                        if (EventSettings.getFlushBehavior() != FlushBehavior.EXPLICIT_ONLY && EventQueue.collection.eventCount() > 100) {
                            EventQueue.flush(FlushReason.EVENT_THRESHOLD);
                        }
                        else if (EventQueue.scheduledFlush == null) {
                            EventQueue.scheduledFlush = EventQueue.scheduler.schedule(EventQueue.flushTask, 15L, TimeUnit.SECONDS);
                        }
                    }
                    catch (Throwable t) {
                        CrashShield.handleThrowable(t, EventQueue.class);
                    }
                }
                return;
            case 4:
                AppTokenKey eventsKey = (AppTokenKey)primary;
                SessionEvents sessionEvents = (SessionEvents)secondary;
                if (!CrashShield.isObjectCrashing(EventQueue.class)) {
                    try {
                        // Writes this session's events to disk under the app key. Failures are
                        // reported through CrashShield and are not rethrown.
                        EventDiskStore.persistEvents(eventsKey, sessionEvents);
                    }
                    catch (Throwable t) {
                        CrashShield.handleThrowable(t, EventQueue.class);
                    }
                }
                return;
            case 5:
                Context ctx = (Context)primary;
                EventLogger appEventsLogger = (EventLogger)secondary;
                Bundle params = new Bundle();
                // The two arrays are parallel: the class name at a position maps to the parameter
                // key at the same position. Both must keep the same length and order, and the
                // position also picks the bit in the mask.
                String[] libraries = { "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService" };
                String[] paramKeys = { "core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included" };
                // one bit per library found on the classpath
                int bitmask = 0;
                // A class that loads sets its flag in the bundle and its bit in the mask, and a
                // missing class is skipped. For example, if only the first and third names load,
                // the mask is 1 | 4 = 5.
                for (int index = 0; index < libraries.length; ++index) {
                    try {
                        Class.forName(libraries[index]);
                        params.putInt(paramKeys[index], 1);
                        bitmask |= (1 << index);
                    }
                    catch (ClassNotFoundException ex) {}
                }
                final SharedPreferences sharedPreferences = ctx.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                // The stored mask works as a fingerprint. The initialize event is logged only when
                // the detected set differs from the last stored value, so nothing is logged when
                // no library loads on a first run, since both values are 0.
                if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                    // apply writes the preference asynchronously, so the log call does not wait
                    // for the disk write.
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply();
                    appEventsLogger.logSdkEvent("fb_sdk_initialize", params);
                }
                return;
            case 6:
                View v = (View)primary;
                InputWatcher autofillManagerWorkaround = (InputWatcher)secondary;
                if (!CrashShield.isObjectCrashing(InputWatcher.class)) {
                    try {
                        // Only EditText views are handed to the watcher; every other view is
                        // ignored.
                        if (v instanceof EditText) {
                            autofillManagerWorkaround.watch(v);
                        }
                    }
                    catch (Throwable t) {
                        CrashShield.handleThrowable(t, InputWatcher.class);
                    }
                }
                return;
            // Kinds 7, 14, 16, 17 and 24 differ only in which request object goes through the
            // per-context API client, all with false as the last flag. Kind 25 passes true
            // instead.
            case 7:
                Context context = (Context)primary;
                UserProfileFragment fragment = (UserProfileFragment)secondary;
                ((ApiClient)ApiClient.holder.getInstance(context)).execute(context, fragment, false);
                return;
            case 8:
                List icons = (List)secondary;
                HashSet result = RecentItems.excludedIds;
                Integer rawOffer = (Integer)primary;
                // Excluded ids are ignored, and only tracked ids re-queue their items.
                if (!ListUtils.contains(result, rawOffer)) {
                    HashSet offer = RecentItems.trackedIds;
                    if (ListUtils.contains(offer, rawOffer)) {
                        // After five re-queues the pending list is cleared and the counter reset,
                        // so it stops growing. Before that, the items are inserted at the front,
                        // ahead of older entries. For example, with retries at 4 the items are
                        // added and retries becomes 5, and the next tracked id clears the list.
                        if (RecentItems.retries >= 5) {
                            RecentItems.pendingItems().clear();
                            RecentItems.retries = 0;
                        }
                        else {
                            RecentItems.pendingItems().addAll(0, icons);
                            RecentItems.retries++;
                        }
                    }
                }
                return;
            // A new logger is built for every event from the SDK's application context.
            // CrashShield guards the whole step.
            case 9:
                String eventName = (String)primary;
                Bundle parameters = (Bundle)secondary;
                if (!CrashShield.isObjectCrashing(IndexingEvents.class)) {
                    try {
                        Context context2 = SdkContext.getApplicationContext();
                        EventLogger appEventsLogger2 = new EventLogger(context2, null);
                        appEventsLogger2.logEvent(eventName, parameters);
                    }
                    catch (Throwable t) {
                        CrashShield.handleThrowable(t, IndexingEvents.class);
                    }
                }
                return;
            // Restarts the indexing timer for this indexer.
            case 10:
                ViewIndexer indexingModel = (ViewIndexer)primary;
                IndexingTask indexingTask = (IndexingTask)secondary;
                if (!CrashShield.isObjectCrashing(ViewIndexer.class)) {
                    try {
                        try {
                            // Cancelling the old timer first stops a restart from leaving the
                            // previous timer running. Clearing lastDigest makes the next snapshot
                            // count as changed.
                            final Timer c = indexingModel.timer;
                            if (c != null) {
                                c.cancel();
                            }
                            indexingModel.lastDigest = null;
                            final Timer timer = new Timer();
                            // The indexing task runs at once and then every 1000 ms at a fixed
                            // rate.
                            timer.scheduleAtFixedRate(indexingTask, 0L, 1000L);
                            indexingModel.timer = timer;
                        }
                        catch (Exception ex2) {
                            Log.e(ViewIndexer.TAG, "Error scheduling indexing job", ex2);
                        }
                    }
                    catch (Throwable t) {
                        CrashShield.handleThrowable(t, ViewIndexer.class);
                    }
                }
                return;
            // Sends the view tree only when its digest differs from the one stored on the indexer.
            case 11:
                String indexedSelectors = (String)primary;
                ViewIndexer sensorManager = (ViewIndexer)secondary;
                if (!CrashShield.isObjectCrashing(ViewIndexer.class)) {
                    try {
                        // The digest is an MD5 hash of the selector text, encoded with the default
                        // charset.
                        final byte[] bytes = indexedSelectors.getBytes(TextCharsets.DEFAULT);
                        String digest = Utility.hash("MD5", bytes);
                        Date date = AuthToken.DEFAULT_EXPIRATION;
                        AuthToken currentToken = TokenAccess.currentToken();
                        // only send the tree when it changed since the last upload
                        if (digest == null || !digest.equals(sensorManager.lastDigest)) {
                            String tag = ViewIndexer.TAG;
                            // A null digest never equals lastDigest, so the request is still sent
                            // when no hash is produced. The digest is passed along with the
                            // request.
                            sensorManager.sendIndexRequest(D1_2.a(indexedSelectors, currentToken, SdkContext.getApplicationId()), digest);
                        }
                    }
                    catch (Throwable t) {
                        CrashShield.handleThrowable(t, ViewIndexer.class);
                    }
                }
                return;
            case 12:
                // Logs the user out: the user property, the cached user and the logged-in flag are
                // cleared before the login screen starts.
                final PropertyRef userProperty = Session.properties[1];
                Session.userDelegate.setValue(userProperty, null);
                Session.cachedUser = null;
                Session.loggedIn = false;
                Context context3;
                final Intent intent = new Intent(context3 = (Context)primary, MainLoginActivity.class);
                intent.addFlags(335577088);
                // The primary object must be a BaseActivity, because it is cast to one for the
                // transition. The callback receives TRUE only after the activity has been started.
                context3.startActivity(intent);
                ((BaseActivity)context3).overridePendingTransition(2130771997, 2130772021);
                ((Callback)secondary).invoke(Boolean.TRUE);
                return;
            case 13:
                SettingsFragment fragmentSettings = (SettingsFragment)primary;
                // Builds a settings loader from the given context and fragment, then launches it
                // on the fragment's scope.
                final SettingsLoader onResultListener = new SettingsLoader((Context)secondary, fragmentSettings, null);
                Launcher.launch(fragmentSettings.scope, onResultListener);
                return;
            case 14:
                Context context4 = (Context)primary;
                UserModel userModel = (UserModel)secondary;
                ((ApiClient)ApiClient.holder.getInstance(context4)).execute(context4, userModel, false);
                return;
            // Hands the loaded typeface to the callback on whichever thread runs this.
            case 15:
                ((FontLoadCallback)primary).onFontLoaded((Typeface)secondary);
                return;
            case 16:
                Context context5 = (Context)primary;
                StatusRequest status = (StatusRequest)secondary;
                ((ApiClient)ApiClient.holder.getInstance(context5)).execute(context5, status, false);
                return;
            case 17:
                Context context6 = (Context)primary;
                IpRequest ip = (IpRequest)secondary;
                ((ApiClient)ApiClient.holder.getInstance(context6)).execute(context6, ip, false);
                return;
            case 18:
                String text = (String)primary;
                String buttonText = (String)secondary;
                HashSet attachedViews = ClickRegistry.attachedViews;
                // Runs the prediction with an empty feature array; the text and button text are
                // its only inputs.
                PredictionHandler.handlePrediction(text, buttonText, new float[0]);
                return;
            case 19:
                final DeferredProvider deferredProvider = (DeferredProvider)primary;
                final ValueProvider provided = (ValueProvider)secondary;
                // A second provide fails before any lock is taken. The handler is read and cleared
                // under the lock together with setting the delegate, then called outside the lock
                // with the new provider.
                if (deferredProvider.delegate != DeferredProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                DeferredHandler handler;
                synchronized (deferredProvider) {
                    handler = deferredProvider.handler;
                    deferredProvider.handler = null;
                    deferredProvider.delegate = provided;
                }
                handler.onAvailable(provided);
                return;
            case 20:
                final LazySet lazySet = (LazySet)primary;
                final ValueProvider lazyProvider = (ValueProvider)secondary;
                synchronized (lazySet) {
                    // While values is still null, the provider is queued to be resolved later.
                    // Once values exist, the provider is resolved at once and its value added. The
                    // lock keeps this choice consistent with code that changes the set's state.
                    if (lazySet.values == null) {
                        lazySet.providers.add(lazyProvider);
                    }
                    else {
                        lazySet.values.add(lazyProvider.get());
                    }
                }
                return;
            case 21:
                final ThreadConfig config = (ThreadConfig)primary;
                // The priority and the optional StrictMode policy are applied to the current
                // thread before the wrapped runnable runs. They stay in effect on this thread
                // afterwards.
                android.os.Process.setThreadPriority(config.priority);
                final StrictMode.ThreadPolicy threadPolicy = config.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable)secondary).run();
                return;
            case 22:
                final Callable callable = (Callable)primary;
                // The callable's result or exception completes the wrapper's future, so waiters
                // are released either way. An Error is not caught, propagates and leaves the
                // future incomplete.
                final ResultFuture task = (DelegateFuture)((TaskWrapper)secondary).future;
                try {
                    task.set(callable.call());
                }
                catch (Exception error) {
                    task.setException(error);
                }
                return;
            case 23:
                final ArrayList results = (ArrayList)primary;
                final boolean empty = results.isEmpty();
                final TagsFragment loadMoreTagsListener = (TagsFragment)secondary;
                // A non-empty page replaces the adapter's items with a list built from the
                // results, clears its loading flag, refreshes it and hides the empty-state view
                // with visibility 4, INVISIBLE. An empty page only marks that no more tags remain.
                if (!empty) {
                    loadMoreTagsListener.hasMore = true;
                    TagsAdapter adapter = loadMoreTagsListener.mAdapter;
                    ArrayList list = ListUtils.toArrayList(results);
                    adapter.loading = false;
                    adapter.items = list;
                    adapter.refresh();
                    TagsBinding binding = loadMoreTagsListener.binding;
                    ((LinearLayout)binding.emptyState).setVisibility(4);
                }
                else {
                    loadMoreTagsListener.hasMore = false;
                }
                return;
            case 24:
                Context context7 = (Context)primary;
                MarkAsReadRequest markAsReadRequest = (MarkAsReadRequest)secondary;
                ((ApiClient)ApiClient.holder.getInstance(context7)).execute(context7, markAsReadRequest, false);
                return;
            case 25:
                Context context8 = (Context)primary;
                UserStatusRequest userStatusRequest = (UserStatusRequest)secondary;
                ((ApiClient)ApiClient.holder.getInstance(context8)).execute(context8, userStatusRequest, true);
                return;
            case 26:
                AdminFlags adminFlags = (AdminFlags)primary;
                String adminMid = (String)secondary;
                // Clears the admin flag for the given id by storing FALSE.
                adminFlags.set(adminMid, Boolean.FALSE);
                return;
            case 27:
                LoginLogger loginLogger = (LoginLogger)primary;
                Bundle bundle = (Bundle)secondary;
                if (!CrashShield.isObjectCrashing(LoginLogger.class)) {
                    try {
                        // Logs the login heartbeat implicitly with the given bundle. Failures are
                        // reported through CrashShield.
                        loginLogger.eventLogger.logImplicitly("fb_mobile_login_heartbeat", bundle);
                    }
                    catch (Throwable t) {
                        CrashShield.handleThrowable(t, LoginLogger.class);
                    }
                }
                return;
            case 28:
                SerialQueue queue = (SerialQueue)primary;
                DelegateImpl delegate = (DelegateImpl)secondary;
                int defaultMode = DelegateBase.defaultMode;
                // Wraps the delegate and queue in a task and hands it to the queue's executor, so
                // the delegate runs there and not on this thread.
                final DelegateTask delegateTask = new DelegateTask(delegate, queue);
                queue.executor.execute(delegateTask);
                return;
            default:
                // Handles every unlisted kind. It asks the runtime's uploader to send at the
                // highest priority, passing 1 as the second argument, and ignores any Exception.
                // The latch is counted down afterwards, so a waiting thread is released even when
                // the upload fails.
                UploadTrigger trigger = (UploadTrigger)primary;
                try {
                    ContextHolder holder = trigger.contextHolder;
                    UploadPriority highest = UploadPriority.HIGHEST;
                    SendContext sendContext = ((SendContext)holder.context).withPriority(highest);
                    RuntimeHolder.getInstance().uploader.upload(sendContext, 1);
                }
                catch (Exception ignored) {}
                ((CountDownLatch)secondary).countDown();
                return;
        }
    }
}

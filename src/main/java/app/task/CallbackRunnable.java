/*
 * Runs one of many deferred callbacks picked by an integer kind, so one Runnable type can be
 * posted to handlers, executors and views. Each constructor stores a target and a payload whose
 * types depend on the kind, and run() switches on the kind and casts them, so a mismatched pair
 * fails with ClassCastException. Several kinds drive a listener-based task chain: they run a
 * Callable into a task, deliver success, failure or completion to a callback, and chain
 * continuations onto the task a continuation returns. The other kinds finish background loads,
 * settle swipe and drag animations, react to connection changes and forward service and job
 * events.
 */
package app.task;

import android.app.Dialog;
import android.app.Service;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.brivovik.dat.models.user.AnyUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import alert.AlertParams;
import arch.MainThreadExecutor;
import asynctask.LoadTask;
import asynctask.TaskStatus;
import connection.State;
import connection.StateChange;
import connection.StateListener;
import dialogs.DialogBuilder;
import dragging.DragHelper;
import draw.FirstDrawListener;
import app.parcel.HostActivity;
import jobs.JobCallback;
import kotlinsupport.NullChecks;
import listeners.DeleteUserListener;
import loader.AsyncLoader;
import pool.PoolThreadFactory;
import preconditions.Checks;
import retry.RetryRunnable;
import startup.StartupState;
import status.ConnectionStatus;
import swipe.ItemAnimation;
import swipe.ItemHolder;
import swipe.ReturnAnimation;
import swipe.SwipeTouchHelper;
import tasks.CanceledListener;
import tasks.CompleteListener;
import tasks.ContinuationRunner;
import tasks.ExecutorHolder;
import tasks.FailureListener;
import tasks.ResultContinuation;
import tasks.SuccessListener;
import tasks.TaskImpl;
import tasks.TaskListener;
import tasks.WrappedException;
import userlist.RestoreUserListener;
import userlist.SwipeCallback;
import userlist.UserAdapter;
import userlist.UserListFragment;
import util.DirectExecutor;
import util.Threads;
import websocket.SocketConnection;

public final class CallbackRunnable implements Runnable {
    /**
     * Selects the branch of run(). Constructors that take a kind store it as given, while the
     * swipe-behavior and swipe-helper constructors fix it to 12 and 17.
     */
    public final int kind;
    /**
     * Both payload and target are typed Object, and run() casts them according to the kind.
     */
    public final Object payload;
    public final Object target;

    /**
     * Argument order here is kind, target, payload. The four-argument constructor takes payload
     * first and kind third, so callers must match the order of the overload they use.
     */
    public CallbackRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Used by kind 7. Under the listener's primary lock it reads the callback and, if it is still
     * set, hands it the finished task's exception. A null callback means nothing is delivered, and
     * the exception is checked to be non-null before delivery.
     */
    private void dispatchFailure() {
        synchronized (((TaskListener) this.target).primary) {
            FailureListener listener = (FailureListener) ((TaskListener) this.target).callback;
            if (listener != null) {
                Exception exception = ((TaskImpl) this.payload).getException();
                Checks.checkNotNull(exception);
                listener.onFailure(exception);
            }
        }
    }

    public CallbackRunnable(Object payload, Object target, int kind, boolean marker) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Used for the settle loop in kind 12: the behavior is the target and the view that reposts
     * the runnable is the payload.
     */
    public CallbackRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean marker) {
        this.kind = 12;
        this.target = swipeDismissBehavior;
        this.payload = view;
    }

    /**
     * Always builds kind 17, whatever the int argument is, and run() handles that kind in its
     * default branch. The helper is the target and the return animation is the payload.
     */
    public CallbackRunnable(SwipeTouchHelper helper, ReturnAnimation animation, int kind) {
        this.kind = 17;
        this.target = helper;
        this.payload = animation;
    }

    /**
     * Used by kind 8: delivers the task's result to the success callback under the same primary
     * lock and skips delivery when the callback is null.
     */
    private void dispatchSuccess() {
        synchronized (((TaskListener) this.target).primary) {
            SuccessListener listener = (SuccessListener) ((TaskListener) this.target).callback;
            if (listener != null) {
                listener.onSuccess(((TaskImpl) this.payload).getResult());
            }
        }
    }

    /**
     * Used by kind 13 once a LoadTask's work ends, with the result as payload. A cancelled task,
     * or a stale one that is no longer the loader's current task, only releases the loader if it
     * was the task being cancelled: it clears cancellingTask and calls executePending. Only the
     * current task of a loader that is not abandoned clears currentTask and delivers its result.
     * Every path marks the task FINISHED at the end.
     */
    private void finishLoad() {
        LoadTask task = (LoadTask) this.target;
        Object result = this.payload;
        boolean cancelled = task.cancelled.get();
        AsyncLoader loader = task.owner;
        if (cancelled) {
            if (loader.cancellingTask == task) {
                SystemClock.uptimeMillis();
                loader.cancellingTask = null;
                loader.executePending();
            }
        } else if (loader.currentTask != task) {
            if (loader.cancellingTask == task) {
                SystemClock.uptimeMillis();
                loader.cancellingTask = null;
                loader.executePending();
            }
        } else if (!loader.abandoned) {
            SystemClock.uptimeMillis();
            loader.currentTask = null;
            androidx.lifecycle.z_2 liveData = loader.liveData;
            if (liveData != null) {
                // On the main thread the result is handed to the holder directly. From other
                // threads it is stored under the holder's lock, and a post to the main thread is
                // queued only if the field matched the class constant before the store.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    liveData.h(result);
                } else {
                    boolean postNeeded;
                    synchronized (liveData.a) {
                        postNeeded = liveData.f == androidx.lifecycle.z_2.k;
                        liveData.f = result;
                    }
                    if (postNeeded) {
                        MainThreadExecutor.getInstance().postToMainThread(liveData.j);
                    }
                }
            }
        }
        task.status = TaskStatus.FINISHED;
    }

    @Override
    public final void run() {
        // Index into helper.animations for the scan in the default branch.
        int i = 0;
        // Stays null unless a host activity is present to build the undo dialog.
        Dialog dialog = null;
        Object target = this.target;
        Object payload = this.payload;
        switch (this.kind) {
            // Handles kind 17 and any kind without its own case. It waits until the item animator
            // is idle and every return animation in helper.animations has ended, and it reposts
            // itself on the RecyclerView each time either check fails. A cancelled animation, or a
            // holder whose adapter position is -1, ends the branch without reposting.
            default: {
                SwipeTouchHelper helper = (SwipeTouchHelper) target;
                RecyclerView recyclerView = helper.recyclerView;
                if (recyclerView != null && recyclerView.G) {
                    ReturnAnimation animation = (ReturnAnimation) payload;
                    if (!animation.cancelled) {
                        ItemHolder holder = animation.holder;
                        if (holder.getAdapterPosition() != -1) {
                            ItemAnimation itemAnimator = helper.recyclerView.getItemAnimator();
                            if (itemAnimator == null || !itemAnimator.isRunning()) {
                                ArrayList animations = helper.animations;
                                // Example: with three animations where the second has not ended,
                                // the scan stops at i = 1, breaks out and reposts. Only when all
                                // three report ended does i reach size.
                                int size = animations.size();
                                while (true) {
                                    if (i >= size) {
                                        // all pending animations have ended: remove the swiped user and offer an undo dialog
                                        SwipeCallback callback = helper.callback;
                                        callback.getClass();
                                        NullChecks.checkNotNullParameter(holder, "viewHolder");
                                        int position = holder.getAdapterPosition();
                                        UserListFragment fragment = callback.fragment;
                                        UserAdapter adapter = fragment.adapter;
                                        if (adapter == null) {
                                            NullChecks.throwUninitialized("mAdapter");
                                            throw null;
                                        }
                                        // The user is read before removal so the delete and
                                        // restore listeners keep it. The restore listener also
                                        // keeps the original position for reinsertion.
                                        AnyUser user = (AnyUser) adapter.users.get(position);
                                        UserAdapter currentAdapter = fragment.adapter;
                                        if (currentAdapter == null) {
                                            NullChecks.throwUninitialized("mAdapter");
                                            throw null;
                                        }
                                        currentAdapter.users.remove(position);
                                        currentAdapter.observable.notifyRemoved(position);
                                        HostActivity activity = fragment.getHostActivity();
                                        // Without a host activity the user is still removed from
                                        // the list, but no dialog is shown.
                                        if (activity != null) {
                                            DialogBuilder builder = new DialogBuilder(activity);
                                            String title = fragment.getStringById(2131886648);
                                            AlertParams params = (AlertParams) builder.params;
                                            params.title = title;
                                            params.message = fragment.getStringById(2131886647);
                                            // Confirming runs DeleteUserListener with the removed
                                            // user. Cancelling runs RestoreUserListener, which
                                            // also gets the position.
                                            builder.setPositiveButton(2131886220, new DeleteUserListener(fragment, user));
                                            builder.setCancelListener(new RestoreUserListener(fragment, user, position));
                                            dialog = builder.create();
                                        }
                                        if (dialog != null) {
                                            dialog.show();
                                        }
                                        return;
                                    }
                                    if (!((ReturnAnimation) animations.get(i)).ended) {
                                        break;
                                    }
                                    i++;
                                }
                            }
                            // Reached when the animator is busy or an animation has not ended, so
                            // the same check runs again on a later pass of the RecyclerView's
                            // message queue.
                            helper.recyclerView.post(this);
                        }
                    }
                }
                return;
            }
            // Kind 16 must run on the main thread. It records the draw in StartupState and in the
            // tracker, detaches the payload draw listener from the view's tree observer, and
            // clears the tracker's stored callbacks.
            case 16: {
                StartupState state = StartupState.getInstance();
                state.getClass();
                Threads.checkMainThread();
                state.firstDrawDone.set(true);
                ((FirstDrawListener) target).tracker.drawn = true;
                View view = ((FirstDrawListener) target).view;
                view.getViewTreeObserver().removeOnDrawListener((FirstDrawListener) payload);
                ((FirstDrawListener) target).tracker.callbacks.clear();
                return;
            }
            // Kind 15 reports the payload exception to the connection's error handler with a fixed
            // message.
            case 15:
                ((SocketConnection) target).onError("An exception was thrown by the websocket", null, (Exception) payload);
                return;
            // Kind 14: the target is the state change and the payload is the channel manager. Only
            // a change whose current state is CONNECTED acts; it then creates one task per channel
            // in the manager's map and passes each one to b.d.
            case 14: {
                com.pusher.client.channel.impl.c channelManager = (com.pusher.client.channel.impl.c) (StateListener) payload;
                channelManager.getClass();
                StateChange change = (StateChange) target;
                State connected = State.CONNECTED;
                if (change.currentState == connected) {
                    for (com.pusher.client.channel.impl.a_2 channel : (Collection<com.pusher.client.channel.impl.a_2>) channelManager.a.values()) {
                        com.pusher.client.channel.impl.b subscribeTask = new com.pusher.client.channel.impl.b(channelManager, channel, 0);
                        channelManager.b.d(subscribeTask);
                    }
                }
                return;
            }
            case 13:
                finishLoad();
                return;
            // Kind 12 drives a drag settle. While the behavior's drag helper reports settle() as
            // true, the runnable reposts itself on the view's next animation frame. A null helper
            // or a false result ends the loop.
            case 12: {
                DragHelper dragHelper = ((SwipeDismissBehavior) target).a;
                if (dragHelper != null && dragHelper.settle()) {
                    ((View) payload).postOnAnimation(this);
                }
                return;
            }
            // Kind 11 wraps a pool thread's work. With preventNetworkOperations set, StrictMode
            // kills the process on any network access from this thread. A Throwable from the
            // payload is caught and logged at error level when that level is loggable, so it does
            // not escape run().
            case 11: {
                PoolThreadFactory factory = (PoolThreadFactory) target;
                if (factory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) payload).run();
                } catch (Throwable th) {
                    factory.errorStrategy.getClass();
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th);
                    }
                }
                return;
            }
            // Kind 10 runs the target Callable and completes the payload task either way. An
            // Exception is stored as it is and any other Throwable is wrapped in a
            // RuntimeException, so the task never stays pending because call() threw.
            case 10: {
                TaskImpl task = (TaskImpl) payload;
                try {
                    task.setResult(((Callable) target).call());
                } catch (Exception e) {
                    task.setException(e);
                } catch (Throwable th) {
                    task.setException(new RuntimeException(th));
                }
                return;
            }
            // Kind 9 applies the listener's primary continuation to the finished task's result. It
            // then forwards the outcome of the task that the continuation returns to the same
            // listener.
            case 9: {
                TaskListener listener = (TaskListener) target;
                TaskImpl next;
                try {
                    next = ((ResultContinuation) listener.primary).apply(((TaskImpl) payload).getResult());
                } catch (WrappedException e) {
                    // A WrappedException is unwrapped when its cause is an Exception; otherwise
                    // the wrapper itself becomes the failure.
                    if (e.getCause() instanceof Exception) {
                        listener.fail((Exception) e.getCause());
                        return;
                    }
                    listener.fail(e);
                    return;
                } catch (CancellationException e) {
                    // A CancellationException cancels the downstream listener instead of failing
                    // it.
                    listener.cancel();
                    return;
                } catch (Exception e) {
                    listener.fail(e);
                    return;
                }
                // A continuation must return a task, so null becomes a NullPointerException
                // failure.
                if (next == null) {
                    listener.fail(new NullPointerException("Continuation returned null"));
                    return;
                }
                // Success, failure and cancel listeners are registered on the direct executor.
                // Calling dispatchIfComplete afterwards lets a task that had already finished
                // still reach them.
                DirectExecutor executor = ExecutorHolder.direct;
                next.addSuccessListener(executor, listener);
                next.addFailureListener(executor, listener);
                TaskListener cancelListener = new TaskListener(executor, (CanceledListener) listener);
                next.listeners.add(cancelListener);
                next.dispatchIfComplete();
                return;
            }
            // Kinds 8, 7 and 6 deliver success, failure and completion to a TaskListener's
            // callback under its primary lock.
            case 8:
                dispatchSuccess();
                return;
            case 7:
                dispatchFailure();
                return;
            case 6:
                synchronized (((TaskListener) target).primary) {
                    CompleteListener completeListener = (CompleteListener) ((TaskListener) target).callback;
                    if (completeListener != null) {
                        completeListener.onComplete((TaskImpl) payload);
                    }
                }
                return;
            // Kind 5 runs the runner's continuation on the payload task and ties the returned
            // task's outcome to the runner. Exceptions from then() fail runner.resultTask
            // directly. Unlike kind 9 there is no separate CancellationException clause, so a
            // thrown cancellation becomes a failure.
            case 5: {
                ContinuationRunner runner = (ContinuationRunner) target;
                TaskImpl next;
                try {
                    next = (TaskImpl) runner.continuation.then((TaskImpl) payload);
                } catch (WrappedException e) {
                    if (e.getCause() instanceof Exception) {
                        runner.resultTask.setException((Exception) e.getCause());
                        return;
                    }
                    runner.resultTask.setException(e);
                    return;
                } catch (Exception e) {
                    runner.resultTask.setException(e);
                    return;
                }
                // A null task fails through runner.fail, not through resultTask.setException as
                // the catch clauses do.
                if (next == null) {
                    runner.fail(new NullPointerException("Continuation returned null"));
                } else {
                    DirectExecutor executor = ExecutorHolder.direct;
                    next.addSuccessListener(executor, runner);
                    next.addFailureListener(executor, runner);
                    TaskListener cancelListener = new TaskListener(executor, (CanceledListener) runner);
                    next.listeners.add(cancelListener);
                    next.dispatchIfComplete();
                }
                return;
            }
            // Kind 4 passes on a cancelled payload task as cancellation without calling the
            // continuation. Otherwise the continuation's value, even null, becomes the result
            // task's result, and anything it throws becomes the task's exception.
            case 4: {
                ContinuationRunner runner = (ContinuationRunner) target;
                if (((TaskImpl) payload).canceled) {
                    runner.resultTask.setCanceled();
                } else {
                    Object result;
                    try {
                        result = runner.continuation.then((TaskImpl) payload);
                    } catch (WrappedException e) {
                        if (e.getCause() instanceof Exception) {
                            runner.resultTask.setException((Exception) e.getCause());
                            return;
                        }
                        runner.resultTask.setException(e);
                        return;
                    } catch (Exception e) {
                        runner.resultTask.setException(e);
                        return;
                    }
                    runner.resultTask.setResult(result);
                }
                return;
            }
            // Kind 1 handles a lost or failed connection, and it clears the binder first. With the
            // retry flag off, or with any error code other than 7777, pending work is flushed at
            // once. With the flag on and code 7777, a retry is scheduled after
            // ChatTags.serviceRetryDelay milliseconds instead.
            case 1: {
                ServiceClient client = ((ConnectionHolder) target).client;
                client.binder = null;
                ConnectionStatus status = (ConnectionStatus) payload;
                if (!((AppRuntime) client.runtime).options.getFlag(null, ChatTags.retryServiceConnection)) {
                    client.flushPending();
                    return;
                } else if (status.errorCode == 7777) {
                    // The single-thread scheduler is created lazily and reused for later retries.
                    // The non-zero kind in ServiceConnectTask shuts it down and clears it.
                    if (client.executor == null) {
                        client.executor = Executors.newScheduledThreadPool(1);
                    }
                    client.executor.schedule(new RetryRunnable(17, this), ((Long) ChatTags.serviceRetryDelay.get(null)).longValue(), TimeUnit.MILLISECONDS);
                    return;
                } else {
                    client.flushPending();
                    return;
                }
            }
            // Kind 2 tells the job service that the job in the target parameters is done.
            case 2:
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((JobFinisher) ((Service) ((JobCallback) payload).service)).onJobComplete((JobParameters) target);
                return;
            // Kind 3 must run on the scheduler's worker thread. It adds the target runnable to the
            // manager's lazily created list and then calls runPending.
            case 3: {
                UploadManager manager = (UploadManager) payload;
                manager.ensureInitialized();
                manager.getScheduler().checkOnWorkerThread();
                if (manager.pendingTasks == null) {
                    manager.pendingTasks = new ArrayList<>();
                }
                manager.pendingTasks.add((Runnable) target);
                manager.runPending();
                return;
            }
            // Kind 0 forwards the payload component name to the client's disconnect handler.
            case 0:
                ServiceClient.onServiceDisconnected(((ConnectionHolder) target).client, (ComponentName) payload);
                return;
        }
    }
}

/*
 * Base for work that runs after a delay on the main looper. schedule() replaces any pending post,
 * records the time of scheduling and posts the shared runnable, while cancel() removes the post
 * and zeroes that time. All instances share one lazily created main-thread handler, and subclasses
 * supply run().
 */
package app.task;

import android.os.Handler;

import delayed.DelayedRunnable;
import handlers.MainHandler;
import preconditions.Checks;

public abstract class DelayedTask {
    public static volatile MainHandler mainHandler;
    public final AppHost appHost;
    public final DelayedRunnable runnable;
    public volatile long scheduledAt;

    public DelayedTask(AppHost host) {
        Checks.checkNotNull(host);
        this.appHost = host;
        this.runnable = new DelayedRunnable(this, host, 19, false);
    }

    public final void cancel() {
        this.scheduledAt = 0L;
        getHandler().removeCallbacks(this.runnable);
    }

    /**
     * A negative delay only cancels. scheduledAt is the wall-clock time of scheduling, not the due
     * time. A failed postDelayed is logged with the delay, but scheduledAt keeps its value.
     */
    public final void schedule(long j) {
        cancel();
        if (j >= 0) {
            AppHost appHost = this.appHost;
            appHost.getClock().getClass();
            this.scheduledAt = System.currentTimeMillis();
            if (!getHandler().postDelayed(this.runnable, j)) {
                appHost.getLogger().error.logWithDetail(Long.valueOf(j), "Failed to schedule delayed post. time");
            }
        }
    }

    /**
     * Double-checked locking on the volatile static field creates the handler once for all
     * instances, using the main looper of the first caller's context.
     */
    public final Handler getHandler() {
        MainHandler handler;
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (DelayedTask.class) {
            if (mainHandler == null) {
                mainHandler = new MainHandler(this.appHost.getContext().getMainLooper(), 4);
            }
            handler = mainHandler;
        }
        return handler;
    }

    public abstract void run();
}

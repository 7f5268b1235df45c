/*
 * Adapts a Kotlin no-argument function to Runnable so a Handler can post it; run invokes the
 * function and discards its result.
 */
package app.posts;

import kotlin.jvm.functions.Function0;

/** Runs a Function0 from a Handler (the single-tap action of DoubleTapListener). */
public final class TaskRunnable implements Runnable {
    public final Function0 task;
    public final int kind;

    public TaskRunnable(Function0 task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.invoke();
    }
}

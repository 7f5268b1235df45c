/*
 * Wraps a DeferredTask as a Runnable tagged with an int kind. Both branches of the switch call the
 * task's run, so every kind runs the task once on whatever thread runs this.
 */
package app.posts;

import app.place.ui.DeferredTask;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final DeferredTask task;

    public CallbackRunnable(DeferredTask deferredTask, int i) {
        this.kind = i;
        this.task = deferredTask;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.task.run();
                return;
            default:
                this.task.run();
                return;
        }
    }
}

/*
 * Wraps a Runnable and uses its code to decide how to run it. Codes 0 and 2 first set the calling
 * thread's Android priority to 0 and 10. Code 1 runs the task plainly. Code 3 passes any Exception
 * to i_2.k instead of letting it escape. Every other code runs the task while holding the monitor
 * of u5.a_2.e.
 */
package app.util.concurrent;

import I1.i_2;

import android.os.Process;

public final class PriorityRunnable implements Runnable {

    public final Runnable runnable;
    public final int priority;

    public PriorityRunnable(Runnable runnable, int i) {
        this.priority = i;
        this.runnable = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (priority) {
            case 0:
                Process.setThreadPriority(0);
                runnable.run();
                return;
            case 1:
                runnable.run();
                return;
            case 2:
                Process.setThreadPriority(10);
                runnable.run();
                return;
            case 3:
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    i_2.k("Executor", "Background execution failure.", e);
                    return;
                }
            default:
                synchronized (u5.a_2.e) {
                    runnable.run();
                }
                return;
        }
    }

    @Override // java.lang.Object
    public String toString() {
        // Only code 1 reports the wrapped task's toString; every other code uses Object's default.
        switch (priority) {
            case 1:
                return runnable.toString();
            default:
                return super.toString();
        }
    }
}

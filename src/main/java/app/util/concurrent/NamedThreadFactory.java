/*
 * Thread factory that lets the JDK default factory create each thread but gives every thread the
 * same fixed name. It wraps each task in a PriorityRunnable with code 0, which sets the thread
 * priority to 0 before the task runs.
 */
package app.util.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultThreadFactory;

    public final String threadName;

    public NamedThreadFactory(String str) {
        this.threadName = str;
        ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
        this.defaultThreadFactory = defaultThreadFactory;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        PriorityRunnable priorityRunnable = new PriorityRunnable(runnable, 0);
        Thread newThread = this.defaultThreadFactory.newThread(priorityRunnable);
        newThread.setName(this.threadName);
        return newThread;
    }
}

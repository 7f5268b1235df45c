/*
 * Worker loop for a TaskExecutor. The thread first takes a permit from the executor's ready
 * semaphore, then drains its queue of PriorityTask items and sets the thread priority for each
 * task. When the queue is empty it waits up to 30 seconds on its own lock for wakeUp(). It exits
 * if the queue is still empty when checked under the executor's monitor, and quit() then returns
 * the permit and clears whichever executor field, worker or network, points at this thread.
 */
package app.task;

import android.os.Process;

import java.util.AbstractQueue;
import java.util.concurrent.BlockingQueue;

import preconditions.Checks;

public final class SchedulerThread extends Thread {
    public final Object lock;
    public final AbstractQueue queue;
    public final TaskExecutor scheduler;
    /**
     * Guards quit() so the permit is released once, even though run() can call quit() twice.
     */
    public boolean finished = false;

    public SchedulerThread(TaskExecutor taskExecutor, String name, BlockingQueue blockingQueue) {
        super();
        this.scheduler = taskExecutor;
        Checks.checkNotNull(blockingQueue);
        this.lock = new Object();
        this.queue = (AbstractQueue) blockingQueue;
        setName(name);
    }

    /**
     * Wakes a thread blocked in the empty-queue wait so it polls again.
     */
    public final void wakeUp() {
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    public final void quit() {
        TaskExecutor taskExecutor = this.scheduler;
        // Holding the monitor makes the release, the notification and the clearing of the thread
        // reference one step for anything that synchronizes on it.
        synchronized (taskExecutor.monitor) {
            if (!this.finished) {
                taskExecutor.ready.release();
                taskExecutor.monitor.notifyAll();
                if (this == taskExecutor.workerThread) {
                    taskExecutor.workerThread = null;
                } else if (this == taskExecutor.networkThread) {
                    taskExecutor.networkThread = null;
                } else {
                    Logger logger = ((AppRuntime) taskExecutor.runtime).logger;
                    AppRuntime.checkInitialized(logger);
                    logger.error.log("Current scheduler thread is neither worker nor network");
                }
                this.finished = true;
            }
        }
    }

    @Override
    public final void run() {
        boolean acquired = false;
        // Retries until a permit is acquired; an interrupt is logged and does not end the thread.
        while (!acquired) {
            try {
                this.scheduler.ready.acquire();
                acquired = true;
            } catch (InterruptedException e) {
                Logger logger = ((AppRuntime) this.scheduler.runtime).logger;
                AppRuntime.checkInitialized(logger);
                logger.warning.logWithDetail(e, String.valueOf(getName()) + " was interrupted");
            }
        }
        try {
            // Captured once, so a foreground task that follows a background one runs at the
            // thread's starting priority again.
            int threadPriority = Process.getThreadPriority(Process.myTid());
            while (true) {
                PriorityTask priorityTask = (PriorityTask) this.queue.poll();
                if (priorityTask != null) {
                    // background tasks run at priority 10, foreground ones keep the thread's priority
                    Process.setThreadPriority(true != priorityTask.foreground ? 10 : threadPriority);
                    priorityTask.run();
                } else {
                    // The peek under the lock avoids waiting when a task arrived after the failed
                    // poll, and the wait also ends early on wakeUp().
                    synchronized (this.lock) {
                        if (this.queue.peek() == null) {
                            this.scheduler.getClass();
                            try {
                                this.lock.wait(30000);
                            } catch (InterruptedException e2) {
                                Logger logger = ((AppRuntime) this.scheduler.runtime).logger;
                                AppRuntime.checkInitialized(logger);
                                logger.warning.logWithDetail(e2, String.valueOf(getName()) + " was interrupted");
                            }
                        }
                    }
                    // The emptiness check is repeated under the executor's monitor, so the thread
                    // ends only if no task is queued at that moment; otherwise the loop polls
                    // again.
                    synchronized (this.scheduler.monitor) {
                        if (this.queue.peek() == null) {
                            quit();
                            return;
                        }
                    }
                }
            }
        } finally {
            // Also runs when a task throws, which releases the permit. On the normal exit path the
            // finished flag makes this second call do nothing.
            quit();
        }
    }
}

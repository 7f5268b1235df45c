/*
 * FutureTask that a priority queue can order. Foreground tasks come before background ones, and
 * within each group a lower sequence number comes first; that number is drawn from a shared
 * counter at construction. Failures are logged with the task's description before the future
 * completes exceptionally.
 */
package app.task;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PriorityTask extends FutureTask implements Comparable {
    public final String description;
    public final boolean foreground;
    public final long sequence;
    public final TaskExecutor scheduler;

    public PriorityTask(TaskExecutor taskExecutor, Runnable runnable, boolean foreground, String description) {
        // The Runnable form completes with a null result.
        super(runnable, null);
        // The counter is shared by all tasks, so sequence follows creation order. Reaching
        // Long.MAX_VALUE is logged as an overflow.
        this.sequence = TaskExecutor.sequenceCounter.getAndIncrement();
        this.scheduler = taskExecutor;
        this.description = description;
        this.foreground = foreground;
        if (this.sequence == Long.MAX_VALUE) {
            Logger logger = ((AppRuntime) taskExecutor.runtime).logger;
            AppRuntime.checkInitialized(logger);
            logger.error.log("Tasks index overflow");
        }
    }

    /**
     * Example: a foreground task with sequence 9 against a background one with sequence 2 returns
     * -1, so the foreground task runs first. Two background tasks numbered 4 and 7 put 4 before 7.
     * Equal sequences are logged as an alert before returning 0.
     */
    @Override
    public final int compareTo(Object obj) {
        PriorityTask other = (PriorityTask) obj;
        boolean foreground = this.foreground;
        if (foreground != other.foreground) {
            return !foreground ? 1 : -1;
        }
        long sequence = this.sequence;
        long otherSequence = other.sequence;
        if (sequence >= otherSequence) {
            if (sequence > otherSequence) {
                return 1;
            }
            Logger logger = ((AppRuntime) this.scheduler.runtime).logger;
            AppRuntime.checkInitialized(logger);
            logger.alert.logWithDetail(Long.valueOf(sequence), "Two tasks share the same index. index");
            return 0;
        }
        return -1;
    }

    /**
     * The description chosen at construction labels the logged failure.
     */
    @Override
    public final void setException(Throwable th) {
        Logger logger = ((AppRuntime) this.scheduler.runtime).logger;
        AppRuntime.checkInitialized(logger);
        String str = this.description;
        logger.error.logWithDetail(th, str);
        super.setException(th);
    }

    public PriorityTask(TaskExecutor taskExecutor, Callable callable, boolean foreground) {
        super(callable);
        this.sequence = TaskExecutor.sequenceCounter.getAndIncrement();
        this.scheduler = taskExecutor;
        // Callable tasks use a fixed description in failure logs.
        this.description = "Task exception on worker thread";
        this.foreground = foreground;
        if (this.sequence == Long.MAX_VALUE) {
            Logger logger = ((AppRuntime) taskExecutor.runtime).logger;
            AppRuntime.checkInitialized(logger);
            logger.error.log("Tasks index overflow");
        }
    }
}

// Stand-in for Play services tasks' RuntimeExecutionException (com.google.android.gms:play-services-tasks):
// thrown by Task.getResult() when the task failed.
package com.google.android.gms.tasks;

public final class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}

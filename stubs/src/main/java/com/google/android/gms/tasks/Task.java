// Stand-in for Play services tasks' Task (com.google.android.gms:play-services-tasks), which comes
// with Google Play services: the result of an asynchronous call, here always complete.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract TResult getResult();

    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;
}

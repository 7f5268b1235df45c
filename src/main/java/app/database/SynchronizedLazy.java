/*
 * Holds one lazily built value. get returns the cached object, read through a volatile field,
 * without locking. Otherwise it builds the value under the instance monitor from the stored
 * function, checking again inside the lock so that concurrent first calls build it only once.
 */
package app.database;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Creates the value once from the first argument, then drops the factory.
@SuppressWarnings("unchecked")
public final class SynchronizedLazy<T> {
    public volatile Object value;

    public FunctionReferenceImpl factory;

    public SynchronizedLazy(Function1 function) {
        this.factory = (FunctionReferenceImpl) function;
    }

    /**
     * Only the argument of the first successful call is used. If the function throws, value stays
     * null and the factory is kept, so a later call tries again.
     */
    public final T get(Object argument) {
        Object cached = this.value;
        if (cached != null) {
            return (T) cached;
        }
        synchronized (this) {
            Object created = this.value;
            if (created == null) {
                FunctionReferenceImpl creator = this.factory;
                Intrinsics.checkNotNull(creator);
                created = ((Function1) creator).invoke(argument);
                this.value = created;
                this.factory = null;
            }
            return (T) created;
        }
    }

    /** The same as get. */
    public final T getInstance(Object argument) {
        return get(argument);
    }
}

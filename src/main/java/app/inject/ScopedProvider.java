package app.inject;

/**
 * Caches the first value from its delegate and returns it on every later call, using
 * double-checked locking.
 */
public final class ScopedProvider implements p6.a_2 {
  /**
   * Sentinel for "not yet computed", so a null result can still be cached.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider delegate;
  public volatile Object instance;

  /**
   * Wraps {@code delegate} so that it is invoked at most once, unless it already is a {@code ScopedProvider}.
   */
  public static p6.a_2 create(Provider delegate) {
    // Avoids wrapping twice; an already scoped provider is returned as is.
    if ((Object) delegate instanceof ScopedProvider) {
      return delegate;
    }
    ScopedProvider provider = new ScopedProvider();
    provider.instance = UNINITIALIZED;
    provider.delegate = delegate;
    return provider;
  }

  @Override
  public final Object get() {
    Object result = instance;
    // Fast path reads the volatile field without locking once a value exists.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          Object currentInstance = instance;
          // A recursive get() during delegate.get() may already have stored a value; two different
          // results means a cycle.
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + currentInstance
                            + " & "
                            + result
                            + ". This is likely due to a circular dependency.");
          }
          instance = result;
          /* Null out the reference to the provider. We are never going to need it again, so we
           * can make it eligible for GC. */
          delegate = null;
        }
      }
    }
    return result;
  }
}

/*
 * Runs startup components declared in a metadata Bundle, once per process. Entries whose value
 * equals the startup string resource and whose key names an Initializer class are queued. Each
 * queued class is then built by a depth-first walk of getDependencies, and each result is cached
 * per class, so no class is created twice. A shared in-progress set detects dependency cycles, and
 * failures surface as IllegalPlaceTypeException.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.google.android.gms.internal.measurement.X1_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    /**
     * Volatile so the double-checked read in getInstance never sees a half-built instance.
     */
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();
    public final Context context;
    public final HashMap initializedComponents;
    public final HashSet pendingInitializers;

    public AppInitializer(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.pendingInitializers = new HashSet();
        this.initializedComponents = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        // The first caller's context wins, and later calls return the same instance whatever
        // context they pass.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(Bundle bundle) {
        String startupValue = context.getString(R.string.androidx_startup);
        // A null bundle discovers and initializes nothing; the string lookup above still runs
        // first.
        if (bundle == null) {
            return;
        }
        try {
            // One in-progress set is shared by the whole pass, so cycles are caught across all the
            // roots.
            HashSet initializing = new HashSet();
            for (String key : bundle.keySet()) {
                // Values that are not strings read as null and never match, so such entries are
                // skipped.
                String value = bundle.getString(key, null);
                if (startupValue.equals(value)) {
                    // A matching key that names no class raises ClassNotFoundException, which the
                    // catch below wraps.
                    Class<?> component = Class.forName(key);
                    // Classes that do not implement Initializer are skipped silently.
                    if (Initializer.class.isAssignableFrom(component)) {
                        this.pendingInitializers.add(component);
                    }
                }
            }
            // Also revisits classes queued by earlier calls; those already built come back from
            // the cache.
            Iterator iterator = this.pendingInitializers.iterator();
            while (iterator.hasNext()) {
                initializeComponent((Class) iterator.next(), initializing);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalPlaceTypeException(e);
        }
    }

    public final Object initializeComponent(Class component, HashSet initializing) {
        try {
            if (X1_2.n()) {
                X1_2.b(component.getSimpleName());
            }
            // For A depending on B and B depending on A: A is marked, then B, and B reaches A
            // again here. That IllegalStateException propagates into B's catch and is wrapped, so
            // callers see IllegalPlaceTypeException.
            if (initializing.contains(component)) {
                String message = "Cannot initialize " + component.getName() + ". Cycle detected.";
                throw new IllegalStateException(message);
            }
            Object result;
            if (this.initializedComponents.containsKey(component)) {
                result = this.initializedComponents.get(component);
            } else {
                initializing.add(component);
                try {
                    // Each component needs a no-argument constructor; a missing or inaccessible
                    // one fails and is wrapped below.
                    Initializer initializer = (Initializer) component.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = initializer.getDependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator iterator = dependencies.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            Class dependency = (Class) iterator.next();
                            // Dependencies run before this component's create, but their results
                            // are not passed to it; they are only cached.
                            if (!this.initializedComponents.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    result = initializer.create(this.context);
                    initializing.remove(component);
                    // Caching only after create succeeds means a failed component is retried on a
                    // later call; a null result is cached too, since the check uses containsKey.
                    this.initializedComponents.put(component, result);
                } catch (Throwable e) {
                    // Every Throwable is wrapped, including errors; a failure deep in a chain is
                    // wrapped again at each level it passes.
                    throw new IllegalPlaceTypeException(e);
                }
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}

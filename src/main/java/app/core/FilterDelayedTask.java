/*
 * Runs as a posted Runnable and, when run, starts a coroutine in the filter fragment's category
 * scope that executes CategoryLoader with the stored context and fragment. All fields are fixed at
 * construction, so the launch always uses the context and target captured when the task was built.
 */
package app.core;

import android.content.Context;

import app.productfilter.CategoryLoader;
import app.productfilter.FilterFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Delayed starts posted by the screens; kind picks the screen. 13: the product filter
 * (FilterFragment) loads its category checkboxes (productfilter.CategoryLoader) in its scope.
 */
public final class FilterDelayedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Context context;

    public FilterDelayedTask(int kind, Object target, Context context) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // The switch has only a default branch, so every kind reaches this cast; target
                // must be a FilterFragment or a ClassCastException is thrown.
                FilterFragment fragment = (FilterFragment) this.target;
                // The loader runs in the fragment's own scope, so its lifetime follows that scope.
                BuildersKt.launch(fragment.categoryScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new CategoryLoader(this.context, fragment, null));
                return;
            }
        }
    }
}

/*
 * Starts process lifecycle tracking by hand, once per process. initialize builds a provider
 * description and attaches the library's lifecycle initializer to it.
 */
package startup;

import android.content.Context;
import android.content.pm.ProviderInfo;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

/**
 * Runs the start-up components that the libraries' merged manifest would start before the
 * application's onCreate: here the process lifecycle (ProcessLifecycleOwner), which the app
 * observes to connect and disconnect its realtime chat.
 */
public final class StartupInitializer {
    private static boolean initialized;

    private StartupInitializer() {
    }

    public static synchronized void initialize(Context context) {
        // Because the method is synchronized and checks this flag, repeated or concurrent calls
        // perform the attach at most once.
        if (initialized) {
            return;
        }
        initialized = true;
        ProviderInfo info = new ProviderInfo();
        info.authority = context.getPackageName() + ".lifecycle-process";
        info.exported = false;
        // Falls back to the given context when it has no application context.
        new ProcessLifecycleOwnerInitializer().attachInfo(context.getApplicationContext() != null ? context.getApplicationContext() : context, info);
    }
}

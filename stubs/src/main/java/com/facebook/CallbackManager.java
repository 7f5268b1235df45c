// Stand-in for the Facebook SDK's CallbackManager (com.facebook.android:facebook-core), which is not
// served here: holds the callbacks registered for a Facebook login.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

/**
 * This lacks the SDK's onActivityResult, and getCallbacks exists only here, to hold the callbacks
 * that were registered.
 */
public interface CallbackManager {

    /** The callbacks registered through LoginManager.registerCallback. */
    List<FacebookCallback<?>> getCallbacks();

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            final List<FacebookCallback<?>> callbacks = new ArrayList<>();
            return () -> callbacks;
        }
    }
}

/*
 * Front for native crash-session queries that forwards to another bridge once deferredDelegate
 * holds one. Until then getSession returns the shared NO_OP session and both crash-data checks
 * return false. openSession opens nothing directly: it logs, then hands the provider a
 * DroppedEventWriter carrying the session id, timestamp and data.
 */
package app.nativebridge;

import B4.v_2;

import U3.o_2;

import android.util.Log;

import d4.l0_2;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeSessionBridge {
    public static final NativeSession NO_OP = new NativeSession();
    /**
     * Each query reads it with get, so a delegate set from another thread is seen by later calls
     * without locking.
     */
    public final AtomicReference<NativeSessionBridge> deferredDelegate = new AtomicReference<>(null);
    public final o_2 provider;

    public NativeSessionBridge(o_2 provider) {
        this.provider = provider;
        provider.a(new v_2(18, this));
    }

    public final NativeSession getSession(String sessionId) {
        NativeSessionBridge nativeSessionBridge = this.deferredDelegate.get();
        if (nativeSessionBridge == null) {
            return NO_OP;
        }
        return nativeSessionBridge.getSession(sessionId);
    }

    public final boolean hasCrashData() {
        NativeSessionBridge nativeSessionBridge = this.deferredDelegate.get();
        return nativeSessionBridge != null && nativeSessionBridge.hasCrashData();
    }

    public final boolean hasCrashDataFor(String sessionId) {
        NativeSessionBridge nativeSessionBridge = this.deferredDelegate.get();
        return nativeSessionBridge != null && nativeSessionBridge.hasCrashDataFor(sessionId);
    }

    public final void openSession(String sessionId, long timestamp, l0_2 sessionData) {
        String message = A.a_2.C("Deferring native open session: ", sessionId);
        // Priority 2 is Log.VERBOSE, so the message is only written when verbose logging is
        // enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        this.provider.a(new DroppedEventWriter(sessionId, timestamp, sessionData));
    }
}

/*
 * Polls a condition while advancing Robolectric's main looper in 10 ms steps and sleeping the real
 * thread between polls, so replies coming back from Volley's worker threads can be delivered; it
 * gives up after ten seconds of wall-clock time.
 */
package com.brivovik.dat.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper for the start path: waits (bounded) while Volley's threads talk to the stand-in server. */
final class LoginTestSupport {
    private LoginTestSupport() {
    }

    /** Idles the main looper until the condition holds, at most 10 s; returns whether it held. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses the wall clock, not looper time, because the network threads run in
        // real time.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return true;
            }
            // idleFor only moves the looper's clock, so a real sleep gives the worker threads
            // actual time to finish.
            Thread.sleep(10);
        }
        return false;
    }
}

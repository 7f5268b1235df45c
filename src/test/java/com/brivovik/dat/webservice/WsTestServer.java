/*
 * Gives tests one shared in-process server and the request parameters to call it with. get starts
 * the server on first use and points the configuration at it before anything reads the address.
 * device builds Parametros for a token. finish lets a started AsyncTask complete both its
 * background work and its result step on Robolectric's paused main looper.
 */
package com.brivovik.dat.webservice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import dat.server.StandInServer;

/**
 * Test helper: the stand-in server (with the older version's action API) started in-process once,
 * on a free port, before JsonConnect reads its address (it does so once, when first used).
 */
public final class WsTestServer {
    /**
     * Static, so every test in the JVM shares one server. It is only read and set inside the
     * synchronized get.
     */
    private static StandInServer server;

    private WsTestServer() {
    }

    /** The running server; the first call starts it and points ApiConfig and JsonConnect at it. */
    public static synchronized StandInServer get() throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, and the real port is read back through
            // server.port().
            server = StandInServer.start(0);
            System.setProperty("dat.server.host", "127.0.0.1");
            System.setProperty("dat.server.port", String.valueOf(server.port()));
            // The properties must be set before this reload and before JsonConnect is built,
            // because both read the address. In the opposite order they would keep the old one.
            config.ApiConfig.reload();
            // Built only for its side effect of picking up the new address; the instance itself is
            // discarded.
            new JsonConnect(RuntimeEnvironment.getApplication());
        }
        return server;
    }

    /** The request parameters of a device with that token and no position, as the app sends them. */
    public static Parametros device(String token) throws Exception {
        get();
        Parametros parametros = new Parametros();
        parametros.setToken(token);
        // Seconds since the epoch, cast to int.
        parametros.setTimestamp((int) (System.currentTimeMillis() / 1000L));
        return parametros;
    }

    /** Waits (at most 10 s) for a started task's background work, then runs its result on the main looper. */
    public static <T> T finish(AsyncTask<?, ?, T> task) throws Exception {
        // Idling first lets any queued main-thread work run before the wait on the background
        // result.
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to 10 s for the background work. It throws if that times out or if the work
        // threw.
        T result = task.get(10, TimeUnit.SECONDS);
        // The result step is posted back to the main looper, and the status only becomes FINISHED
        // after it runs. The loop idles the looper up to 50 times, 10 ms apart (about 0.5 s in
        // all), until the status changes.
        for (int i = 0; i < 50 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the task did not finish", task.getStatus() == AsyncTask.Status.FINISHED);
        return result;
    }
}

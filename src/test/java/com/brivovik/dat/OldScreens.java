package com.brivovik.dat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.brivovik.dat.db.database.DataManager;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.webservice.WsTestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Test helper for the older version's screens: start them as Android would, wait for their work. */
public final class OldScreens {
    private OldScreens() {
    }

    /** Starts the screen with the intent it reads (the stand-in server running first). */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
        WsTestServer.get();
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Shows one of the older tab pages in the older host screen. */
    public static MainActivity show(Fragment page) throws Exception {
        MainActivity host = start(MainActivity.class, new Intent());
        host.getSupportFragmentManager().beginTransaction().add(R.id.old_main_container, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /**
     * Waits for the screen's picture (a bitmap), taps its share button as a user with the storage
     * permission, and checks that the picture goes out as a content uri the chosen app can read.
     */
    public static void sharesReadablePicture(Activity screen, int pictureId, int shareId) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        waitFor(() -> screen.findViewById(pictureId) != null
                && ((android.widget.ImageView) screen.findViewById(pictureId)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        screen.findViewById(shareId).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        android.net.Uri picture = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        org.junit.Assert.assertEquals("content", picture.getScheme());
        try (java.io.InputStream in = screen.getContentResolver().openInputStream(picture)) {
            assertTrue(in.read() >= 0);
        }
    }

    public static DataManager database() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getDataManager();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.call());
    }

    /** Lets the background tasks started so far finish (they run one after another) and delivers their results. */
    public static void drainTasks() throws Exception {
        for (int round = 0; round < 3; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    return null;
                }
            }.execute().get(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

package com.brivovik.dat.main;

import app.core.ActivityLifecycleTracker;

import app.session.UserSession;

import startup.StartupInitializer;

import android.app.Application;
import android.content.SharedPreferences;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The static instance is set in the constructor so other code can reach the application before
 * onCreate finishes.
 */
public final class MyApplication extends Application {

    public static MyApplication instance;

    public final ActivityLifecycleTracker lifecycleCallbacks = new ActivityLifecycleTracker(1);

    public MyApplication() {
        instance = this;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The SQLCipher native libraries must be loaded before the session is read from the
        // database below.
        SQLiteDatabase.loadLibs(this);
        StartupInitializer.initialize(this);
        initImageLoader();
        UserSession.INSTANCE.loadFromDatabase(this);

        // Clears the stored current chat room at each process start, so a room id left over from a
        // previous process is not reused.
        SharedPreferences sharedPreferences = getSharedPreferences("DIVEAPP_PREFS", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong("CURRENT_CHAT_ROOM_ID", 0L);
        edit.apply();

        // Registered last, so currentActivity is tracked only after startup work is done.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    // ---------------------------------------------------------------------------------------------
    // Older version's screens (com.brivovik.dat.agencias, centros, tiendas, peciospuntos, biologia,
    // tablero, viajes, scubaDiving, ...): the members they read from their application object.
    // Each is made on first use. (Written by "old"; nothing above this block uses it.)
    // ---------------------------------------------------------------------------------------------

    private com.brivovik.dat.webservice.Parametros parametros;
    private com.brivovik.dat.db.database.DataManager dataManager;
    private com.google.android.gms.analytics.Tracker trackerGoogleAnalytics;

    /**
     * Sets up Universal Image Loader, which the older screens load their images with
     * (ImageLoader.getInstance().displayImage); to be called once from onCreate.
     */
    public void initImageLoader() {
        if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
                    com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(this));
        }
    }

    /**
     * The parameters every request of the older action API carries: the device token (made from
     * the device id by webservice.Token) and the start timestamp; no position until one is set.
     */
    public synchronized com.brivovik.dat.webservice.Parametros getParametros() {
        if (parametros == null) {
            String deviceId = android.provider.Settings.Secure.getString(getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            parametros = new com.brivovik.dat.webservice.Parametros();
            parametros.setToken(com.brivovik.dat.webservice.Token.getToken(deviceId != null ? deviceId : getPackageName()));
            parametros.setTimestamp((int) (System.currentTimeMillis() / 1000L));
        }
        return parametros;
    }

    /** The older version's local database ("diveandtravel.db"). */
    public synchronized com.brivovik.dat.db.database.DataManager getDataManager() {
        if (dataManager == null) {
            dataManager = new com.brivovik.dat.db.database.DataManager(this);
        }
        return dataManager;
    }

    /** The older version's analytics tracker (a stand-in: see stubs/). */
    public synchronized com.google.android.gms.analytics.Tracker getTrackerGoogleAnalytics() {
        if (trackerGoogleAnalytics == null) {
            trackerGoogleAnalytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this)
                    .newTracker(getString(com.brivovik.dat.R.string.old_ga_tracking_id));
        }
        return trackerGoogleAnalytics;
    }
}

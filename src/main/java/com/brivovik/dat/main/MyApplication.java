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
}

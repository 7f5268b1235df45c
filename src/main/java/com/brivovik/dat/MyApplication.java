package com.brivovik.dat;

import android.app.Application;
import android.content.SharedPreferences;

import net.sqlcipher.database.SQLiteDatabase;

import startup.StartupInitializer;
import tracking.ActivityTracker;

public final class MyApplication extends Application {
	public final ActivityTracker lifecycleCallbacks;
	public static MyApplication instance;

	@Override
	public final void onCreate() {
		super.onCreate();

		// Native libraries for the encrypted database must be loaded before any database access
		SQLiteDatabase.loadLibs(this);

		StartupInitializer.init(this);

		core.AppComponents.INSTANCE.initialize(this);

		// Reset the active chat room on every process start
		SharedPreferences.Editor editor = this.getSharedPreferences("DIVEAPP_PREFS", 0).edit();
		// Zero means no chat room is open after restart.
		editor.putLong("CURRENT_CHAT_ROOM_ID", 0L);
		editor.apply();

		// Registered last, so activity callbacks start only after setup above completes.
		super.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
	}

	public MyApplication() {
		super();

		this.lifecycleCallbacks = new ActivityTracker();

		// Static reference set in the constructor, so it exists before onCreate runs; code reading
		// it earlier sees an instance whose onCreate has not finished.
		instance = this;
	}
}

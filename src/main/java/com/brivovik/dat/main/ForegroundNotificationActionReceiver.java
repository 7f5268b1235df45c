/*
 * Routes a notification-action broadcast to a screen in MainActivity: onReceive reads the push
 * target extra and calls openChatRoom for CHAT or openNotifications for NOTIFICATION. Both methods
 * get the current activity from the application's lifecycle tracker. If another activity is on
 * top, they press back on it and post a delayed runnable; otherwise they act on MainActivity
 * directly.
 */
package com.brivovik.dat.main;

import app.core.CallbackRunnable;

import kotlin.jvm.internal.Intrinsics;

import tasks.OpenChatRoomTask;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.io.Serializable;

public final class ForegroundNotificationActionReceiver extends BroadcastReceiver {
    public static final IntentFilter notificationActionFilter = new IntentFilter("foreground.notification.action");

    public final void openChatRoom(long chatRoomId) {
        MyApplication myApplication = MyApplication.instance;
        // Throws if the application object has not been constructed yet, because instance is set
        // only in MyApplication's constructor.
        Intrinsics.checkNotNull(myApplication);
        Activity activity = (Activity) myApplication.lifecycleCallbacks.currentActivity;
        MainActivity mainActivity = null;
        if (activity != null && !(activity instanceof MainActivity)) {
            // Leave the current screen first, then retry once MainActivity is back on top.
            activity.onBackPressed();
            new Handler(Looper.getMainLooper()).postDelayed(new OpenChatRoomTask(this, chatRoomId), 1000L);
            return;
        }

        // This point is reached only when there is no current activity or it is MainActivity; with
        // no activity, mainActivity stays null and nothing opens.
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }

        if (mainActivity != null) {
            mainActivity.showMoreFragmentAt(true, chatRoomId);
        }
    }

    public final void openNotifications() {
        MyApplication myApplication = MyApplication.instance;
        Intrinsics.checkNotNull(myApplication);
        Activity activity = (Activity) myApplication.lifecycleCallbacks.currentActivity;
        MainActivity mainActivity = null;
        if (activity != null && !(activity instanceof MainActivity)) {
            activity.onBackPressed();
            // Uses the same back-then-retry step as openChatRoom, 1000 ms later, and shows nothing
            // now.
            new Handler(Looper.getMainLooper()).postDelayed(new CallbackRunnable(8, this), 1000L);
            return;
        }
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
        if (mainActivity != null)
            mainActivity.showMoreFragment(true);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Targets are compared by reference, which works for enum constants; DEFAULT, a missing
        // extra or any other value takes neither branch.
        Serializable serializableExtra = intent.getSerializableExtra("INTENT_NOTIFICATION_TYPE");
        // A missing INTENT_CHAT_ROOM_ID reaches openChatRoom as 0.
        if (serializableExtra == MyFirebaseMessagingService.PushTarget.CHAT)
            openChatRoom(intent.getLongExtra("INTENT_CHAT_ROOM_ID", 0L));
        else if (serializableExtra == MyFirebaseMessagingService.PushTarget.NOTIFICATION)
            openNotifications();

    }
}

// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging), which
// needs Google Play services and can't run here. A plain Service with the two callbacks the app
// overrides; tests deliver a message or a new token by calling them directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

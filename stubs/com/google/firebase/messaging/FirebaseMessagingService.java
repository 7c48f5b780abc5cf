/*
 * Stand-in for the Firebase Cloud Messaging service base class. The real SDK receives pushes from
 * Google's servers, which cannot be had here; a push is handed over by calling
 * onMessageReceived(new RemoteMessage(bundle)) on the service.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called for each push; subclasses override it. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

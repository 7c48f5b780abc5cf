/*
 * Stand-in for Firebase In-App Messaging. The real SDK fetches campaigns from Google's servers,
 * which cannot be had here: triggered events are recorded and nothing is shown.
 */
package com.google.firebase.inappmessaging;

import java.util.ArrayList;
import java.util.List;

public class FirebaseInAppMessaging {
    private static FirebaseInAppMessaging instance;

    /** Every event triggered so far, in order. */
    public final List<String> triggeredEvents = new ArrayList<>();

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseInAppMessaging();
        }
        return instance;
    }

    public void triggerEvent(String eventName) {
        synchronized (triggeredEvents) {
            triggeredEvents.add(eventName);
        }
    }
}

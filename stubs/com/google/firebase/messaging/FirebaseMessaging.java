/*
 * Stand-in for the Firebase Cloud Messaging entry point. The real SDK registers the install with
 * Google's servers, which cannot be had here: the token is a random id made once per install and
 * kept in the app's preferences, and topic subscriptions are only recorded.
 */
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    /** Preferences file and key that hold the install's token. */
    public static final String PREFS_NAME = "firebase_messaging";
    public static final String KEY_TOKEN = "token";

    private static FirebaseMessaging instance;

    /** Topics subscribed so far in this process, in order of first subscription. */
    public final Set<String> subscribedTopics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        synchronized (subscribedTopics) {
            subscribedTopics.add(topic);
        }
        return Tasks.forResult(null);
    }

    /** The install's token: made on first call, then read back from the preferences. */
    public Task<String> getToken() {
        SharedPreferences prefs = ActivityThread.currentApplication()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        synchronized (this) {
            String token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_TOKEN, token).commit();
            }
            // The task is already complete when returned, and later calls give the same stored id,
            // whereas the real getToken usually completes later, after a server round trip.
            return Tasks.forResult(token);
        }
    }
}

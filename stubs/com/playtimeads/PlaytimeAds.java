/*
 * Stand-in for the PlaytimeAds SDK. The real SDK talks to PlaytimeAds' servers, which cannot be had
 * here: init records the app key and user id and reports success; destroy forgets them.
 */
package com.playtimeads;

import android.content.Context;

import com.playtimeads.listeners.OfferWallInitListener;

public class PlaytimeAds {
    private static PlaytimeAds instance;

    /** Set by a successful init, cleared by destroy. */
    public Context context;
    public String appKey;
    public String userId;
    public boolean initialised;

    public static synchronized PlaytimeAds getInstance() {
        if (instance == null) {
            instance = new PlaytimeAds();
        }
        return instance;
    }

    public void init(Context context, String appKey, String userId, OfferWallInitListener listener) {
        if (initialised) {
            listener.onAlreadyInitializing();
            return;
        }
        if (context == null || appKey == null || appKey.isEmpty()) {
            listener.onInitFailed("context and app key are required");
            return;
        }
        this.context = context;
        this.appKey = appKey;
        this.userId = userId;
        this.initialised = true;
        listener.onInitSuccess();
    }

    public void destroy() {
        context = null;
        appKey = null;
        userId = null;
        initialised = false;
    }
}

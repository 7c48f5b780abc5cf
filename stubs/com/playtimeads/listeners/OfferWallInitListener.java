/*
 * Stand-in for the PlaytimeAds init listener. The real SDK talks to PlaytimeAds' servers, which
 * cannot be had here; PlaytimeAds.init calls one of these.
 */
package com.playtimeads.listeners;

public interface OfferWallInitListener {
    void onInitSuccess();

    void onAlreadyInitializing();

    void onInitFailed(String error);
}

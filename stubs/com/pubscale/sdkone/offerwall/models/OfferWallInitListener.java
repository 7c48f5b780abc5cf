/*
 * Stand-in for the PubScale offer wall's init listener. The real SDK talks to PubScale's servers,
 * which cannot be had here. onInitSuccess is called when the stand-in accepts the config; a() is
 * the init-failed callback, called for a config without a unique id.
 */
package com.pubscale.sdkone.offerwall.models;

public interface OfferWallInitListener {
    void onInitSuccess();

    void a();
}

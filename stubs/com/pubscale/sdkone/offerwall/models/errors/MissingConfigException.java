/*
 * Stand-in for the PubScale offer wall's missing-config error. The real SDK talks to PubScale's
 * servers, which cannot be had here; OfferWall.init throws it for a config without an app id.
 */
package com.pubscale.sdkone.offerwall.models.errors;

public class MissingConfigException extends Exception {
    public MissingConfigException(String message) {
        super(message);
    }
}

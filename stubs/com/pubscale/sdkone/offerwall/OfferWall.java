/*
 * Stand-in for the PubScale offer wall. The real SDK talks to PubScale's servers, which cannot be
 * had here: init checks and records the config and reports success; destroy forgets it.
 */
package com.pubscale.sdkone.offerwall;

import com.pubscale.sdkone.offerwall.models.OfferWallInitListener;
import com.pubscale.sdkone.offerwall.models.errors.MissingConfigException;

public final class OfferWall {
    /** The config of the last successful init, or null when not initialised. */
    public static OfferWallConfig config;

    private OfferWall() {
    }

    public static void init(OfferWallConfig config, OfferWallInitListener listener) throws MissingConfigException {
        if (config == null || config.appId == null || config.appId.isEmpty()) {
            throw new MissingConfigException("OfferWallConfig has no app id");
        }
        if (config.uniqueId == null || config.uniqueId.isEmpty()) {
            listener.a();
            return;
        }
        OfferWall.config = config;
        listener.onInitSuccess();
    }

    public static void destroy() {
        config = null;
    }
}

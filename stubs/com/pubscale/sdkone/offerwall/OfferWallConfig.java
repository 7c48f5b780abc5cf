/*
 * Stand-in for the PubScale offer wall's config. The real SDK talks to PubScale's servers, which
 * cannot be had here; the config only holds what the app sets.
 */
package com.pubscale.sdkone.offerwall;

import android.content.Context;
import android.graphics.Bitmap;

public class OfferWallConfig {
    public final Context context;
    public final String appId;
    public final String uniqueId;
    public final Bitmap loaderBackgroundBitmap;
    public final Bitmap loaderForegroundBitmap;
    public final boolean fullscreenEnabled;

    OfferWallConfig(Builder builder) {
        this.context = builder.context;
        this.appId = builder.appId;
        this.uniqueId = builder.uniqueId;
        this.loaderBackgroundBitmap = builder.loaderBackgroundBitmap;
        this.loaderForegroundBitmap = builder.loaderForegroundBitmap;
        this.fullscreenEnabled = builder.fullscreenEnabled;
    }

    public static final class Builder {
        private final Context context;
        private final String appId;
        private String uniqueId;
        private Bitmap loaderBackgroundBitmap;
        private Bitmap loaderForegroundBitmap;
        private boolean fullscreenEnabled;

        public Builder(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        public Builder setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder setLoaderBackgroundBitmap(Bitmap bitmap) {
            this.loaderBackgroundBitmap = bitmap;
            return this;
        }

        public Builder setLoaderForegroundBitmap(Bitmap bitmap) {
            this.loaderForegroundBitmap = bitmap;
            return this;
        }

        public Builder setFullscreenEnabled(boolean fullscreenEnabled) {
            this.fullscreenEnabled = fullscreenEnabled;
            return this;
        }

        public OfferWallConfig build() {
            return new OfferWallConfig(this);
        }
    }
}

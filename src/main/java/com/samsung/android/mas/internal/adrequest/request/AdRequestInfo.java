/*
 * Holds the fixed parameters of one ad request, created through its nested Builder. The Builder
 * takes the context, ad type, placement name and numeric placement ID, and wraps the last three in
 * a MetricValue. Optional details are added through chainable setters. build() refuses fold
 * devices unless large screens are allowed or the type is an instant game; it returns null instead
 * of throwing. The resulting object only exposes getters, which AdRequestBuilder and its factory
 * read when filling the request and choosing setters.
 */
package com.samsung.android.mas.internal.adrequest.request;

import android.content.Context;

import com.samsung.android.mas.ads.AdTypes;
import com.samsung.android.mas.internal.model.MetricValue;
import com.samsung.android.mas.utils.DeviceFeatures;
import com.samsung.android.mas.utils.Logger;

/**
 * Model class for ad request info
 */
public final class AdRequestInfo {
    private final int adType;
    private final MetricValue placement;
    private final int adSize;
    private final String adFormat;
    private final String adSizeName;
    private final String adPosition;
    private final String adTag;
    private final boolean trackingEnabled;
    private final String placementId;
    private final String appId;

    /**
     * The Builder passes null as the tag; the tag is not read, and only the builder's values are
     * copied.
     */
    public AdRequestInfo(Builder builder, ConstructorAccessTag tag) {
        this(builder);
    }

    private AdRequestInfo(Builder builder) {
        this.adType = Builder.getAdType(builder);
        this.placement = Builder.getPlacement(builder);
        this.placementId = Builder.getPlacementId(builder);
        this.appId = Builder.getAppId(builder);
        this.adSize = Builder.getAdSize(builder);
        this.adFormat = Builder.getAdFormat(builder);
        this.adSizeName = Builder.getAdSizeName(builder);
        this.adPosition = Builder.getAdPosition(builder);
        // Read straight from the builder's public field, so a value assigned to that field
        // directly, without setAdTag, is also copied.
        this.adTag = builder.adTag;
        this.trackingEnabled = Builder.isTrackingEnabled(builder);
    }

    public MetricValue getPlacement() {
        return placement;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public String getAdSizeName() {
        return adSizeName;
    }

    public String getAppId() {
        return appId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public int getAdSize() {
        return adSize;
    }

    public String getAdTag() {
        return adTag;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public static class Builder {
        private Context context;
        private MetricValue placement;
        private int adType;
        private int adSize;
        private String adFormat;
        private String adSizeName;
        private String adPosition;
        /**
         * Tracking is on unless setTrackingEnabled(false) is called.
         */
        private boolean trackingEnabled = true;
        private String placementId;
        private String appId;
        /**
         * False by default, so fold devices are rejected for non-instant-game types unless
         * setAllowLargeScreen(true) is called.
         */
        private boolean allowLargeScreen;
        public String adTag;

        public Builder(Context context, int adType, String adPlacementName, int adPlacementId) {
            this.context = context;
            this.adType = adType;
            this.placement = new MetricValue(adType, adPlacementName, adPlacementId);
        }

        /**
         * Returns void, so it cannot be chained; it must be called on the builder before build().
         */
        public void setAllowLargeScreen(boolean allow) {
            this.allowLargeScreen = allow;
        }

        public Builder setPlacementId(String name) {
            placementId = name;
            return this;
        }

        public Builder setTrackingEnabled(boolean trackingEnabled) {
            this.trackingEnabled = trackingEnabled;
            return this;
        }

        /**
         * setAdDetails also writes adFormat, so whichever of the two is called last decides the
         * value.
         */
        public Builder setAdFormat(String adFormat) {
            this.adFormat = adFormat;
            return this;
        }

        public Builder setAdTag(String adTag) {
            this.adTag = adTag;
            return this;
        }

        public Builder setAppId(String id) {
            appId = id;
            return this;
        }

        /**
         * Sets all four display details together; a later setAdFormat call replaces only the
         * format.
         */
        public Builder setAdDetails(int adSize, String adFormat, String adSizeName,
                String adPosition) {
            this.adSize = adSize;
            this.adFormat = adFormat;
            this.adSizeName = adSizeName;
            this.adPosition = adPosition;
            return this;
        }

        /**
         * Returns null instead of throwing when a check fails, so callers must test the result.
         */
        public AdRequestInfo build() {
            if (placement == null) {
                Logger.error("AdRequestInfo",
                        "AdRequestInfo.build, AdPlacement null or invalid. return null!");
                return null;
            }

            // For example, a non-instant-game type on a fold device with large screens not allowed
            // gives null. An instant-game type is built on the same device.
            if (!allowLargeScreen && !AdTypes.isInstantGameType(adType)
                    && DeviceFeatures.isFoldDevice(context)) {
                Logger.error("AdRequestInfo",
                        "AdRequestInfo.build, Not supported large screen device! return.");
                return null;
            }

            return new AdRequestInfo(this, null);
        }

        /**
         * Static accessors used by the private AdRequestInfo constructor to copy the builder's
         * private fields.
         */
        public static int getAdType(Builder builder) {
            return builder.adType;
        }

        public static MetricValue getPlacement(Builder builder) {
            return builder.placement;
        }

        public static String getPlacementId(Builder builder) {
            return builder.placementId;
        }

        public static String getAppId(Builder builder) {
            return builder.appId;
        }

        public static int getAdSize(Builder builder) {
            return builder.adSize;
        }

        public static String getAdFormat(Builder builder) {
            return builder.adFormat;
        }

        public static String getAdSizeName(Builder builder) {
            return builder.adSizeName;
        }

        public static String getAdPosition(Builder builder) {
            return builder.adPosition;
        }

        public static boolean isTrackingEnabled(Builder builder) {
            return builder.trackingEnabled;
        }
    }
}

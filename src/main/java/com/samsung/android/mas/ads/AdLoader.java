package com.samsung.android.mas.ads;

import android.content.Context;

import com.samsung.android.mas.internal.AdRequestHandler;
import com.samsung.android.mas.internal.util.DebugLogger;
import com.samsung.android.mas.internal.util.Logger;

/**
 * This class handles the ad request.
 */
public final class AdLoader {

    private static final String TAG = AdLoader.class.getSimpleName();

    private AdRequestHandler requestManager = null;
    private final Builder builder;

    /**
     * Copies the builder's settings into a new request handler. The builder itself is kept so
     * reRegisterAdListener can restore its listener later.
     */
    private AdLoader(Builder builder) {
        this.builder = builder;
        requestManager = new AdRequestHandler(builder.context);
        requestManager.setAdListener(builder.adListener);
        requestManager.setAssetDownloadNeeded(builder.assetDownloadNeeded);
        requestManager.setAdFromCache(builder.adFromCache);
    }

    /**
     * Call this from the Activity or Fragment to detach the ad listener even while the load ad is in progress
     */
    public void deRegisterAdListener() {
        Logger.info(TAG, "de-registering Ad Listener");
        // Order: flag the request cancelled, then detach the listener, then reset the handler.
        requestManager.setCancelled(true);
        requestManager.setAdListener(null);
        requestManager.reset();
    }

    /**
     * Call this from the Activity or Fragment to re-attach the ad listener that was set on the builder of this AdLoader
     */
    public void reRegisterAdListener() {
        Logger.info(TAG, "re-registering Ad Listener");
        // Restores only the listener; the cancel flag set by deRegisterAdListener or cancelRequest
        // is not cleared here.
        requestManager.setAdListener(builder.adListener);
    }

    /**
     * Only sets the cancel flag; unlike deRegisterAdListener, the listener stays attached.
     */
    public void cancelRequest() {
        requestManager.setCancelled(true);
    }

    /**
     * Returns 101 for null request info; otherwise returns whatever the request handler's loadAd
     * returns.
     */
    public int loadAd(AdRequestInfo adRequestInfo) {
        DebugLogger.log(TAG, "Requesting for ad...");

        if (adRequestInfo == null) {
            Logger.error(TAG, "AdRequestInfo is null. return!");
            return 101;
        }

        return requestManager.loadAd(adRequestInfo);
    }

    /**
     * Provides the builder class to create instance of AdLoader
     */
    public static class Builder {
        private final Context context;
        /**
         * Held as Object because either listener type may be set. Each setter replaces the
         * previous one, so the last call wins.
         */
        private Object adListener = null;
        private boolean assetDownloadNeeded = true;
        private boolean adFromCache = false;

        /**
         * Pass the current context that will be used to query system information.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Deprecated as auto-refresh functionality is removed.
         */
        @Deprecated
        public Builder setAutoRefresh(boolean autoRefresh) {
            // No-op kept for compatibility; the argument is ignored.
            return this;
        }

        /**
         * Deprecated as auto-refresh functionality is removed.
         */
        @Deprecated
        public Builder setRefreshOption(boolean autoRefreshOption) {
            return this;
        }

        /**
         * Request that the new ads after fetching should also be asset downloaded
         * By default this is true
         */
        public Builder setAssetDownloadNeeded(boolean donwloadNeeded) {
            assetDownloadNeeded = donwloadNeeded;
            return this;
        }

        /**
         * true to fetch and return ad from cache
         * false to fetch and return ad from the network
         */
        public Builder setAdFromCache(boolean adFromCache) {
            this.adFromCache = adFromCache;
            return this;
        }

        /**
         * Call this API to set the ad listener object to support deprecated {@link com.samsung.android.mas.ads.NativeIconAd}
         */
        @Deprecated
        public Builder setNativeIconAdListener(NativeIconAdListener nativeIconAdListener) {
            this.adListener = nativeIconAdListener;
            return this;
        }

        /**
         * Call this API to set the ad listener object for {@link com.samsung.android.mas.ads.NativeAppIconAd}
         */
        public Builder setNativeAppIconAdListener(NativeAppIconAd.NativeAppIconAdListener nativeAppIconAdListener) {
            this.adListener = nativeAppIconAdListener;
            return this;
        }

        /**
         * Creates a reference to AdLoader
         * @return null if either context or ad listener object is invalid
         */
        public AdLoader build() {
            // Returns null rather than throwing when no listener was set or the context is null.
            if (adListener == null) {
                return null;
            }
            if (context == null) {
                return null;
            }
            return new AdLoader(this);
        }
    }
}

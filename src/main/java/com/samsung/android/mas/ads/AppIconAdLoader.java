/*
 * Loader for NATIVE_APP_ICON_AD placements that adapts the app-icon listener to GenericAdLoader's
 * generic AdListener.
 */
package com.samsung.android.mas.ads;

import android.content.Context;

/**
 * Loader for NATIVE_APP_ICON_AD placements.
 */
public final class AppIconAdLoader extends GenericAdLoader<NativeAppIconAd> {

    /**
     * A loader with no placement name: the placement is left to the ad server.
     */
    public AppIconAdLoader(Context context) {
        // Asks for a single ad.
        this(context, null, 1);
    }

    public AppIconAdLoader(Context context, String placementId, int count) {
        super(context, AdTypes.NATIVE_APP_ICON_AD, placementId, count);
    }

    public void setAdListener(final NativeAppIconAd.NativeAppIconAdListener nativeAppIconAdListener) {
        // Forwards each load result and error code unchanged to the NativeAppIconAd listener.
        super.setAdListener(new AdListener<NativeAppIconAd>() {
            @Override
            public void onAdLoaded(NativeAppIconAd ad) {
                nativeAppIconAdListener.onAdLoaded(ad);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                nativeAppIconAdListener.onAdFailedToLoad(errorCode);
            }
        });
    }
}

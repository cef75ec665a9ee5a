/*
 * Loader for native banner ads. It fixes the format to NATIVE_BANNER_AD in its constructor and
 * otherwise passes each setting straight to its GenericAdLoader parent unchanged.
 */
package com.samsung.android.mas.ads;

import android.content.Context;

public final class BannerAdLoader extends GenericAdLoader<NativeBannerAd> {

    public BannerAdLoader(Context context, String placementId) {
        super(context, AdTypes.NATIVE_BANNER_AD, placementId, 1);
    }

    /**
     * Narrows the accepted listener to the banner listener type, so callers are handed
     * NativeBannerAd results, then passes it to the parent's setter as is.
     */
    public void setAdListener(NativeBannerAd.NativeBannerAdListener nativeBannerAdListener) {
        super.setAdListener(nativeBannerAdListener);
    }

    /**
     * This override and the ones below add no behavior of their own; each forwards its arguments
     * unchanged to the parent method.
     */
    @Override
    public void setAssetDownloadNeeded(boolean z) {
        super.setAssetDownloadNeeded(z);
    }

    @Override
    public void setKeyword(String str) {
        super.setKeyword(str);
    }

    @Override
    public void setNewsExt(int i, String str, String str2, String str3) {
        super.setNewsExt(i, str, str2, str3);
    }

    @Override
    public void setOmEnabled(boolean omEnabled) {
        super.setOmEnabled(omEnabled);
    }

    @Override
    public void setWeatherInfo(String str) {
        super.setWeatherInfo(str);
    }
}

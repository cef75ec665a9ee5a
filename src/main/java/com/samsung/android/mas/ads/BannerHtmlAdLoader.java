package com.samsung.android.mas.ads;

import android.content.Context;

/**
 * Loader for BANNER_HTML_AD placements that asks for one ad per request.
 */
public final class BannerHtmlAdLoader extends GenericAdLoader<BannerHtmlAd> {

    public BannerHtmlAdLoader(Context context, String placementId) {
        super(context, AdTypes.BANNER_HTML_AD, placementId, 1);
    }

    public void setAdListener(BannerHtmlAd.BannerHtmlAdListener bannerHtmlAdListener) {
        super.setAdListener(bannerHtmlAdListener);
    }
}

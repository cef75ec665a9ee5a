package com.samsung.android.mas.ads;

/**
 * An HTML banner ad: the markup the app shows, and the impression and click events it reports.
 */
public abstract class BannerHtmlAd extends NativeAd implements AdInfo {

    /**
     * Narrows AdListener to BannerHtmlAd.
     */
    public interface BannerHtmlAdListener extends AdListener<BannerHtmlAd> {
        @Override
        void onAdLoaded(BannerHtmlAd ad);

        @Override
        void onAdFailedToLoad(int errorCode);
    }

    public abstract String getHtmlString();

    public abstract void setHtmlString(String htmlString);

    public abstract void setClickEvent(String adUrl);

    public abstract void setClickEvent(String adUrl, boolean openAUrl);

    public abstract void setClickEventOnlyWithoutLanding();

    public abstract void setImpressionEvent();
}

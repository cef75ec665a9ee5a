/*
 * Serves native image banner ads to a news page inside a WebView through the JavaScript bridge.
 * requestAd builds a BannerAdLoader whose listener is bound to the page's tagId, and the load runs
 * on the main thread. On success the image URL, title, ad label and hide-info flag go to the page
 * as an onAdLoaded<tagId> event. The ad is then kept by tagId for later clicks, impressions, the
 * about-ad page and removal. Click and impression requests are queued as NativeImageAdTask
 * objects.
 */
package com.samsung.android.mas.ads.newsWeb;


import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.samsung.android.mas.ads.AdError;
import com.samsung.android.mas.ads.AdException;
import com.samsung.android.mas.ads.BannerAdLoader;
import com.samsung.android.mas.ads.NativeAd;
import com.samsung.android.mas.ads.NativeBannerAd;
import java.util.HashMap;

import java.util.Map;

public class NativeImageAd11JsInterface extends NewsImageWebAdJsInterface {

    private static final String JS_INTERFACE_NAME = "SamsungL2NativeImage11";
    private static final String JS_FILE_NAME = "newsImageAd.js";

    private static final String TAG = "NativeImageAd11JsInterface";

    /**
     * Loaded ads by tagId. An entry is added only after the page has been sent onAdLoaded for that
     * tag.
     */
    private final HashMap<String, NativeBannerAd> mBannerAds = new HashMap<>();

    /**
     * Event detail for onAdLoaded<tagId>. Gson uses these field names as the JSON keys the page
     * reads.
     */
    public static class BannerAd {
        String tagId;
        String imageUrl;
        String title;
        String adText;
        boolean shouldDoHideAdInfo;

        public BannerAd(String tagId, String url, String title, String adText,
                        boolean shouldDoHideAdInfo) {
            this.tagId = tagId;
            this.imageUrl = url;
            this.title = title;
            this.adText = adText;
            this.shouldDoHideAdInfo = shouldDoHideAdInfo;
        }
    }

    public NativeImageAd11JsInterface(WebView webView) {
        super(webView, JS_INTERFACE_NAME, JS_FILE_NAME);
    }

    /**
     * Asset download and open measurement are both switched off, and the page is sent only the
     * image URL. Here setNewsExt receives category, id, title and url, in that order.
     */
    private BannerAdLoader createLoader(final String tagId,
                                        String placementId,
                                        String newsId,
                                        String newsTitle,
                                        String newsUrl,
                                        int newsCategory) {
        BannerAdLoader bannerAdLoader = new BannerAdLoader(mContext, placementId);
        bannerAdLoader.setAssetDownloadNeeded(false);
        bannerAdLoader.enableLoadAdInFoldDevice(true);
        bannerAdLoader.setNewsExt(newsCategory, newsId, newsTitle, newsUrl);
        bannerAdLoader.setOmEnabled(false);
        bannerAdLoader.setAdListener(new NativeBannerAd.NativeBannerAdListener() {
            @Override
            public void onAdLoaded(NativeBannerAd bannerAd) {
                String imageUrl = bannerAd.getBannerImageUrl();
                String title = bannerAd.getTitle();
                // getAdText reads the localized ad label from the application context.
                String adText = getAdText();
                boolean shouldDoHideAdInfo = bannerAd.shouldHideAdInfo();
                logMessage("onAdLoaded = " + imageUrl, false);
                callJavaScript("onAdLoaded" + tagId, new BannerAd(tagId, imageUrl, title, adText,
                        shouldDoHideAdInfo));
                mBannerAds.put(tagId, bannerAd);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                logMessage("onAdFailedToLoad = " + errorCode, false);
                // Nothing is stored on failure, so later clicks, impressions or about-ad calls for
                // this tag are ignored.
                callJavaScript("onAdFailedToLoad" + tagId,
                        new Error(errorCode, AdError.toString(errorCode)));
            }
        });
        return bannerAdLoader;
    }

    /**
     * The listener is already attached by createLoader. An AdException is only logged, so the page
     * then receives no event for that tag.
     */
    public void dispatchAd(BannerAdLoader bannerAdLoader) {
        try {
            bannerAdLoader.loadAd();
        } catch (AdException e) {
            logMessage(e.toString(), true);
        }
    }

    private void startLoad(BannerAdLoader bannerAdLoader) {
        dispatchAd(bannerAdLoader);
    }

    private void handleClick(String tagId) {
        NativeBannerAd bannerAd = mBannerAds.get(tagId);
        if (bannerAd != null) {
            // Passes true and the dark-mode flag to setClickEvent. Unknown or removed tags are
            // ignored.
            bannerAd.setClickEvent(true, isDarkMode());
        }
    }

    private void handleImpression(String tagId) {
        NativeBannerAd bannerAd = mBannerAds.get(tagId);
        if (bannerAd != null) {
            bannerAd.setImpressionEvent();
        }
    }

    // Entry points used by the tasks posted to the main handler.
    public static void handleImpressionFor(NativeImageAd11JsInterface owner, String tagId) {
        owner.handleImpression(tagId);
    }

    public static void startLoadFor(NativeImageAd11JsInterface owner, BannerAdLoader bannerAdLoader) {
        owner.startLoad(bannerAdLoader);
    }

    public static void handleClickFor(NativeImageAd11JsInterface owner, String tagId) {
        owner.handleClick(tagId);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @JavascriptInterface
    public String insertTag(String tagId,
                            String placementId,
                            String newsId,
                            String newsTitle,
                            String newsUrl,
                            int newsCategory) {
        String ret = mHtmlAdProcessor.buildAdHtml(tagId,
                placementId,
                newsId,
                newsTitle,
                newsUrl,
                newsCategory);

        logMessage("insertTag = " + ret, false);
        return ret;
    }

    @Deprecated
    @JavascriptInterface
    public String insertTag(String tagId,
                            String placementId,
                            String newsId,
                            String newsTitle,
                            String newsUrl) {
        // Behaves like the six-argument insertTag, with the category fixed at 0.
        final int NEWS_CATEGORY_ERROR = 0;
        String ret = mHtmlAdProcessor.buildAdHtml(tagId,
                placementId,
                newsId,
                newsTitle,
                newsUrl,
                NEWS_CATEGORY_ERROR);

        logMessage("insertTag = " + ret, false);
        return ret;
    }

    @JavascriptInterface
    public void openAboutAd(String tag) {
        NativeBannerAd bannerAd = mBannerAds.get(tag);
        if (bannerAd != null) {
            boolean darkMode = isDarkMode();
            bannerAd.openPolicyPage(darkMode);
        }
    }

    @Override
    public void removeAll() {
        logMessage("removeAll", false);
        // Unlike removeTag, this destroys the ads directly on the calling thread. It clears the
        // map after the loop, then lets the superclass detach the interface.
        for (Map.Entry<String, NativeBannerAd> entry : mBannerAds.entrySet()) {
            NativeAd ad = entry.getValue();
            logMessage("destroy = " + ad, false);
            ad.destroy();
        }
        mBannerAds.clear();
        super.removeAll();
    }

    @JavascriptInterface
    public void removeTag(String tagId) {
        logMessage("removeTag = " + tagId, false);
        // The removal is always posted, even when already on the main thread, so it runs after any
        // tasks posted to that handler earlier.
        mMainHandler.post(() -> {
            NativeBannerAd bannerAd = mBannerAds.get(tagId);
            mBannerAds.remove(tagId);
            if (bannerAd != null) {
                logMessage("destroy = " + tagId, false);
                bannerAd.destroy();
            }
        });
    }

    @JavascriptInterface
    public void requestAd(String tagId,
                          String placementId,
                          String newsId,
                          String newsTitle,
                          String newsUrl,
                          int newsCategory) {
        BannerAdLoader bannerAdLoader =
                createLoader(tagId, placementId, newsId, newsTitle, newsUrl, newsCategory);
        // The loader, with its listener, was built on the bridge thread; only loadAd runs on the
        // main thread.
        mMainHandler.post(() -> startLoadFor(this, bannerAdLoader));
    }

    @JavascriptInterface
    public void requestClick(String tagId) {
        // Action 1 runs handleClick and action 0 runs handleImpression, both on the main thread.
        mMainHandler.post(new NativeImageAdTask(this, tagId, 1));
    }

    @JavascriptInterface
    public void requestImpression(String tagId) {
        mMainHandler.post(new NativeImageAdTask(this, tagId, 0));
    }
}

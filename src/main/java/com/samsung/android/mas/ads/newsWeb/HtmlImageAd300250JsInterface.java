/*
 * Serves 300x250 HTML banner ads to a news page inside a WebView. The page calls requestAd through
 * the JavaScript bridge, and the load then runs on the main thread. On success the creative gets a
 * fixed style block and MRAID scripts, is Base64-encoded, and goes back to the page as an
 * onAdLoaded<tagId> window event. Loaded ads and their iframe MRAID bridges are both keyed by the
 * page's tagId, and the bridge map is also handed to the MRAID JavaScript interface. Clicks and
 * impressions are queued to the main thread as HtmlImageAdTask objects, and removeTag, removeAds
 * and removeAll release ads and bridges again.
 */
package com.samsung.android.mas.ads.newsWeb;

import android.os.Looper;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.AdError;
import com.samsung.android.mas.ads.AdException;
import com.samsung.android.mas.ads.BannerHtmlAd;
import com.samsung.android.mas.ads.BannerHtmlAd.BannerHtmlAdListener;
import com.samsung.android.mas.ads.BannerHtmlAdLoader;
import com.samsung.android.mas.internal.mraid.IframeMraidBridge;
import com.samsung.android.mas.internal.mraid.MraidBridge;
import com.samsung.android.mas.internal.mraid.MraidEnvScript;
import com.samsung.android.mas.internal.mraid.MraidJsInterface;
import com.samsung.android.mas.internal.mraid.MraidScriptLoader;
import java.util.HashMap;


import java.util.HashMap;
import java.util.Map;

public class HtmlImageAd300250JsInterface extends NewsImageWebAdJsInterface {
    private static final int DEFAULT_MIN_PREFETCH_AD_COUNT = 1;
    private static final int DEFAULT_MAX_PREFETCH_AD_COUNT = 5;
    private static final int DEFAULT_PREFETCH_AD_COUNT = 3;
    private static final String JS_INTERFACE_NAME = "SamsungL2HtmlImage300250";
    private static final String JS_FILE_NAME = "newsStandardHtmlAd.js";

    private static final String MRAID_JS_INTERFACE_NAME = "samsungMraid";
    private static final String TAG = "HtmlImageAd300250JsInterface";

    /**
     * Loaded ads by tagId. An entry is added only in onAdLoaded, after the page has been sent its
     * event, and removeTag and removeAds take entries out again.
     */
    private final HashMap<String, BannerHtmlAd> mBannerHtmlAds = new HashMap<>();
    /**
     * MRAID bridges by tagId. The same map instance is passed to mMraidJSInterface below, and
     * onConfigChanged, onPause and onResume walk it to forward size and visibility changes.
     */
    private final Map<String, IframeMraidBridge> mMraidBridges = new HashMap<>();
    /**
     * The count the page reads through getAdPrefetchCount. It starts at 3, and setAdPrefetchCount
     * only accepts values from 1 to 5.
     */
    private int prefetchAdCount = DEFAULT_PREFETCH_AD_COUNT;
    private final MraidJsInterface<IframeMraidBridge> mMraidJSInterface =
            new MraidJsInterface<>(mMraidBridges);

    /**
     * Event detail for onAdLoaded<tagId>. Gson serializes these fields by name, so renaming one
     * changes the JSON keys the page script reads.
     */
    public static class HtmlBanner {
        String tagId;
        String imageHtmlString;
        String adText;
        boolean shouldDoHideAdInfo;

        public HtmlBanner(String tagId, String html, String adText, boolean shouldDoHideAdInfo) {
            this.tagId = tagId;
            this.imageHtmlString = html;
            this.adText = adText;
            this.shouldDoHideAdInfo = shouldDoHideAdInfo;
        }
    }

    public HtmlImageAd300250JsInterface(WebView webView) {
        super(webView, JS_INTERFACE_NAME, JS_FILE_NAME);
        // Registers the MRAID interface under its own name, next to the interface the superclass
        // registers; buildHtml wraps the MRAID script with this same name.
        webView.addJavascriptInterface(mMraidJSInterface, MRAID_JS_INTERFACE_NAME);
    }

    /**
     * Concatenates four parts in order: the 300x250 style block, the MRAID environment script, the
     * MRAID script wrapped for this tagId and interface name, and finally the ad's own markup. The
     * styles and scripts therefore come before the creative in the resulting document.
     */
    private String buildHtml(String htmlString, String tagId) {
        String style = getStyleCss();
        String envScript = MraidEnvScript.getEnvScript();
        String mraidScript =
                MraidScriptLoader.getInstance(mContext).wrapScript(tagId, MRAID_JS_INTERFACE_NAME);
        return style +
                envScript +
                mraidScript +
                htmlString;
    }

    public String getHtml(BannerHtmlAd bannerHtmlAd) {
        return bannerHtmlAd.getHtmlString();
    }

    /**
     * Pins html and body to exactly 300 by 250 pixels with no margin, clips anything that
     * overflows and makes the tap highlight transparent.
     */
    public String getStyleCss() {
        return "<style>" +
                " html,body {" +
                "  position : static;" +
                " margin : 0px;" +
                " overflow : hidden;" +
                " width: 300px;" +
                " height : 250px;" +
                " -webkit-tap-highlight-color : transparent;" +
                " }" +
                "</style>";
    }

    /**
     * Does nothing once the WebView is gone. The bridge targets the element with id
     * adContainer-<tagId> (tag t1 gives adContainer-t1) and its adIframe. A second load for the
     * same tagId replaces the earlier bridge in the map.
     */
    private void createMraidBridge(String tagId, BannerHtmlAd bannerHtmlAd) {
        WebView webView = getWebView();
        if (webView != null) {
            String mContainerTagId = "adContainer-" + tagId;
            IframeMraidBridge bridge =
                    new IframeMraidBridge(webView, mContainerTagId, "adIframe", false);

            // When the creative opens a URL, bindClickEventFor passes that URL as the second
            // argument of BannerHtmlAd.setClickEvent, together with the dark-mode flag.
            bridge.setOpenListener(url -> bindClickEventFor(bannerHtmlAd, this, url));
            mMraidBridges.put(tagId, bridge);
        }
    }

    /**
     * getBytes uses the platform default charset, and Base64.DEFAULT wraps the encoded output with
     * line breaks.
     */
    private String encodeBase64(String htmlString) {
        return Base64.encodeToString(htmlString.getBytes(), Base64.DEFAULT);
    }

    /**
     * Runs on the JavaScript bridge thread that called requestAd. Here setNewsExt receives
     * category, id, url and title, in that order.
     */
    private BannerHtmlAdLoader createLoader(String placementId,
                                            String newsId,
                                            String newsTitle,
                                            String newsUrl,
                                            int newsCategory) {
        BannerHtmlAdLoader bannerHtmlAdLoader = new BannerHtmlAdLoader(mContext, placementId);
        bannerHtmlAdLoader.enableLoadAdInFoldDevice(true);
        bannerHtmlAdLoader.setNewsExt(newsCategory, newsId, newsUrl, newsTitle);
        return bannerHtmlAdLoader;
    }

    /**
     * The returned listener captures tagId, so every event name, bridge and map entry it creates
     * belongs to the slot that asked for the ad.
     */
    private BannerHtmlAdListener createListener(final String tagId) {
        return new BannerHtmlAdListener() {
            @Override
            public void onAdLoaded(BannerHtmlAd bannerHtmlAd) {
                String htmlString = getHtml(bannerHtmlAd);
                htmlString = buildHtml(htmlString, tagId);
                htmlString = encodeBase64(htmlString);
                String mAdText = mContext.getString(R.string.text_ad);
                boolean shouldDoHideAdInfo = bannerHtmlAd.shouldHideAdInfo();

                // The bridge is in the map before the page receives onAdLoaded, so a later
                // initMraidProps for this tag finds it. The ad itself is stored only after the
                // event is sent.
                createMraidBridge(tagId, bannerHtmlAd);
                callJavaScript("onAdLoaded" + tagId,
                        new HtmlBanner(tagId, htmlString, mAdText, shouldDoHideAdInfo));
                mBannerHtmlAds.put(tagId, bannerHtmlAd);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failure reaches the page as onAdFailedToLoad<tagId> with an Error detail. No
                // bridge and no map entry is created for it.
                logMessage("onAdFailedToLoad = " + errorCode, false);
                callJavaScript("onAdFailedToLoad" + tagId,
                        new Error(errorCode, AdError.toString(errorCode)));
            }
        };
    }

    private void bindClickEvent(BannerHtmlAd htmlAd, String tagId) {
        boolean darkMode = isDarkMode();
        htmlAd.setClickEvent(tagId, darkMode);
    }

    /**
     * The listener must be set before loadAd. An AdException is only logged, so the page gets
     * neither a loaded nor a failed event for that tag.
     */
    public void dispatchAd(BannerHtmlAdLoader bannerHtmlAdLoader, BannerHtmlAdListener bannerAdListener) {
        try {
            bannerHtmlAdLoader.setAdListener(bannerAdListener);
            bannerHtmlAdLoader.loadAd();
        } catch (AdException e) {
            logMessage(e.toString(), true);
        }
    }

    /**
     * Unknown or already removed tags are ignored. The click is recorded without opening a landing
     * page.
     */
    private void handleClick(String tagId) {
        BannerHtmlAd bannerHtmlAd = mBannerHtmlAds.get(tagId);
        if (bannerHtmlAd != null) {
            bannerHtmlAd.setClickEventOnlyWithoutLanding();
        }
    }

    /**
     * Unknown or already removed tags are ignored.
     */
    private void handleImpression(String tagId) {
        BannerHtmlAd bannerHtmlAd = mBannerHtmlAds.get(tagId);
        if (bannerHtmlAd != null) {
            bannerHtmlAd.setImpressionEvent();
        }
    }

    private void startDispatch(BannerHtmlAdLoader bannerHtmlAdLoader,
                               BannerHtmlAdListener bannerAdListener) {
        dispatchAd(bannerHtmlAdLoader, bannerAdListener);
    }

    // Entry points used by the tasks posted to the main handler.
    public static void startDispatchFor(HtmlImageAd300250JsInterface owner,
                                        BannerHtmlAdLoader bannerHtmlAdLoader,
                                        BannerHtmlAdListener bannerAdListener) {
        owner.startDispatch(bannerHtmlAdLoader, bannerAdListener);
    }

    public static void bindClickEventFor(BannerHtmlAd htmlAd,
                                         HtmlImageAd300250JsInterface owner,
                                         String tagId) {
        owner.bindClickEvent(htmlAd, tagId);
    }

    public static void handleClickFor(HtmlImageAd300250JsInterface owner, String tagId) {
        owner.handleClick(tagId);
    }

    public static void handleImpressionFor(HtmlImageAd300250JsInterface owner, String tagId) {
        owner.handleImpression(tagId);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @JavascriptInterface
    public int getAdPrefetchCount() {
        return prefetchAdCount;
    }

    /**
     * Takes effect only between onAdLoaded creating the bridge for tagId and removeTag or
     * removeAds releasing it; at any other time the call does nothing.
     */
    @JavascriptInterface
    public void initMraidProps(String tagId) {
        MraidBridge mraidBridge = mMraidBridges.get(tagId);
        if (mraidBridge != null) {
            // Use type inline by default
            mraidBridge.initialize("inline");
        }
    }

    @JavascriptInterface
    public String insertTag(String tagId,
                            String placementId,
                            String newsId,
                            String newsTitle,
                            String newsUrl,
                            int newsCategory) {
        // Returns the slot HTML built by the shared processor, which was set up with this class's
        // interface name and asset file.
        String ret = mHtmlAdProcessor.buildAdHtml(tagId,
                placementId,
                newsId,
                newsTitle,
                newsUrl,
                newsCategory);

        logMessage("insertTag = " + ret, false);
        return ret;
    }

    public void onConfigChanged() {
        // Every bridge still in the map is asked to update its ad size. Released bridges have
        // already been removed from the map, so they are skipped.
        for (IframeMraidBridge bridge : mMraidBridges.values()) {
            if (bridge != null) {
                bridge.updateAdSize(true);
            }
        }
    }

    public void onPause() {
        // Reports every bridge as hidden and not viewable. onResume reverses both calls in the
        // same order.
        for (IframeMraidBridge bridge : mMraidBridges.values()) {
            if (bridge != null) {
                bridge.onVisibilityChanged(false);
                bridge.fireViewableChange(false);
            }
        }
    }

    public void onResume() {
        for (IframeMraidBridge bridge : mMraidBridges.values()) {
            if (bridge != null) {
                bridge.onVisibilityChanged(true);
                bridge.fireViewableChange(true);
            }
        }
    }

    @JavascriptInterface
    public void openAboutAd(String tag) {
        BannerHtmlAd bannerHtmlAd = mBannerHtmlAds.get(tag);
        if (bannerHtmlAd != null) {
            boolean darkMode = isDarkMode();
            bannerHtmlAd.openPolicyPage(darkMode);
        }
    }

    @JavascriptInterface
    public void removeAds() {
        // JavaScript bridge calls arrive off the main thread, so the method posts itself to the
        // main looper and returns. The actual work then runs there once.
        if (Looper.myLooper() != mMainHandler.getLooper()) {
            mMainHandler.post(this::removeAds);
            return;
        }
        logMessage("removeAds", false);
        // Each ad is destroyed and its bridge released during the loop. The map is cleared only
        // after the loop, because removing entries while iterating would break the iteration.
        for (Map.Entry<String, BannerHtmlAd> entry : mBannerHtmlAds.entrySet()) {
            BannerHtmlAd ad = entry.getValue();
            logMessage("destroy = " + ad, false);
            ad.destroy();
            releaseMraidBridge(entry.getKey());
        }

        mBannerHtmlAds.clear();
    }

    private void releaseMraidBridge(String tagId) {
        // The bridge is removed from the map first, so later onPause, onResume and onConfigChanged
        // loops no longer reach it. It is then reported not viewable, and its view cleanup is
        // scheduled.
        IframeMraidBridge bridge = mMraidBridges.remove(tagId);
        if (bridge != null) {
            bridge.fireViewableChange(false);
            bridge.scheduleViewCleanup();
        }
    }

    @Override
    public void removeAll() {
        logMessage("removeAll", false);
        // Off the main thread, removeAds only posts itself. The superclass therefore detaches the
        // interface and clears the WebView reference before the ads are destroyed.
        removeAds();
        super.removeAll();
    }

    @JavascriptInterface
    public void removeTag(String tagId) {
        if (Looper.myLooper() != mMainHandler.getLooper()) {
            mMainHandler.post(() -> removeTag(tagId));
            return;
        }
        logMessage("removeTag = " + tagId, false);
        // An unknown tagId leads only to a bridge release that finds nothing. The ad is taken out
        // of the map before it is destroyed.
        BannerHtmlAd bannerHtmlAd = mBannerHtmlAds.get(tagId);
        mBannerHtmlAds.remove(tagId);
        releaseMraidBridge(tagId);
        if (bannerHtmlAd != null) {
            logMessage("destroy = " + tagId, false);
            bannerHtmlAd.destroy();
        }
    }

    @JavascriptInterface
    public void requestAd(String tagId,
                          String placementId,
                          String newsId,
                          String newsTitle,
                          String newsUrl,
                          int newsCategory) {
        // The loader and listener are built on the calling bridge thread; only the load itself is
        // posted to the main thread.
        BannerHtmlAdLoader bannerHtmlAdLoader =
                createLoader(placementId, newsId, newsTitle, newsUrl, newsCategory);
        BannerHtmlAdListener bannerAdListener = createListener(tagId);
        mMainHandler.post(() -> startDispatchFor(this, bannerHtmlAdLoader, bannerAdListener));
    }

    @JavascriptInterface
    public void requestClick(String tagId) {
        // Action 1 makes HtmlImageAdTask run handleClick on the main thread.
        mMainHandler.post(new HtmlImageAdTask(this, tagId, 1));
    }

    @JavascriptInterface
    public void requestImpression(String tagId) {
        // Action 0 makes HtmlImageAdTask run handleImpression.
        mMainHandler.post(new HtmlImageAdTask(this, tagId, 0));
    }

    @JavascriptInterface
    public void setAdPrefetchCount(int count) {
        // The range is inclusive: 1 and 5 are accepted, while 0 or 6 leave the previous count
        // unchanged.
        if (count >= DEFAULT_MIN_PREFETCH_AD_COUNT && count <= DEFAULT_MAX_PREFETCH_AD_COUNT) {
            prefetchAdCount = count;
        }
    }
}

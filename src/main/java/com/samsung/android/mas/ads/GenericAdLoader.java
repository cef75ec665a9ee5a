package com.samsung.android.mas.ads;

import android.content.Context;

import com.samsung.android.mas.adcore.AdResponse;
import com.samsung.android.mas.internal.adrequest.AdLoader;
import com.samsung.android.mas.internal.adrequest.request.AdRequestInfo;
import com.samsung.android.mas.utils.MasLogger;

/**
 * Common generic Ad loader class.
 */

abstract class GenericAdLoader<T extends AdResponse> {

    protected AdLoader adRequestManager;
    protected AdListenAdapter<T> listenAdapter;
    private AdRequestInfo.Builder requestInfoBuilder;

    /**
     * The loader receives the context exactly as passed, while the request builder receives only
     * the application context.
     */
    public GenericAdLoader(Context context, int requestType, String placementId, int adType) {
        adRequestManager = new AdLoader(context);
        Context appContext = context.getApplicationContext();
        requestInfoBuilder = new AdRequestInfo.Builder(appContext, requestType, placementId, adType);
    }

    /**
     * Call this to request ad. Once the ad is loaded {@link AdListener#onAdLoaded(AdResponse)}
     * listener will be called.
     *
     * @throws AdException
     */
    public void loadAd() throws AdException {
        // A null build result means the builder parameters are invalid, and it is reported as
        // error 101.
        AdRequestInfo adRequestInfo = requestInfoBuilder.build();
        if (adRequestInfo == null) {
            MasLogger.logError("GenericAdLoader", "AdRequestInfo can not created, invalid params!");
            throw new AdException(AdError.getErrorMessage(101));
        }

        // A code that AdError treats as an error throws right away. Otherwise the outcome is
        // delivered through the registered listener.
        int result = adRequestManager.startAdRequest(adRequestInfo);

        if (AdError.isError(result)) {
            throw new AdException(AdError.getErrorMessage(result));
        }
    }

    /**
     * Will suspend ad refresh until {@link GenericAdLoader#reRegisterAdListener()} is called.
     */
    public void deRegisterAdListener() {
        MasLogger.logDebug("GenericAdLoader", "de-registering Ad Listener");

        adRequestManager.cancelRequest();
        // listenAdapter itself is kept, so reRegisterAdListener can attach the same adapter again.
        adRequestManager.setListener(null);
        // Refresh stays stopped until reRegisterAdListener resumes it.
        adRequestManager.stopRefreshHandler();
    }

    /**
     * Re-attaches the ad listener and resumes ad refresh.
     */
    public void reRegisterAdListener() {
        MasLogger.logDebug("GenericAdLoader", "re-registering Ad Listener");

        // Reattaches listenAdapter, which is still null if setAdListener was never called.
        reattachListener();
        adRequestManager.resumeRefresh();
    }

    /**
     * Attach the current listener adapter to the ad loader
     */
    private void reattachListener() {
        adRequestManager.setListener(listenAdapter);
    }

    /**
     * Cancel ongoing ad request manually
     */
    public void cancelRequest() {
        adRequestManager.cancelRequest();
    }

    /**
     * Call this to set Ad Listener that should be triggered
     * when an ad is loaded or fails to load.
     *
     * @param adListener is the AdListener to set.
     */
    public void setAdListener(AdListener<T> adListener) {
        // Replaces any previous adapter. The new adapter is also the one that reRegisterAdListener
        // reattaches.
        listenAdapter = new AdListenAdapter<>(adListener);
        adRequestManager.setListener(listenAdapter);
    }

    /**
     * Sets whether the ad loader prefers ads from cache.
     *
     * @param isCache whether ads from cache are preferred.
     */
    public void preferAdFromCache(boolean isCache) {
        adRequestManager.setCacheEnabled(isCache);
    }

    /**
     * This sets whether this loader would download asset or not.
     *
     * @param needAssetDownload true if asset should be download, else false.
     */
    public void setAssetDownloadNeeded(boolean needAssetDownload) {
        adRequestManager.setDownloadAssets(needAssetDownload);
    }

    /**
     * Set whether or not you need to auto-refresh ad.
     *
     * @param isNeeded Set this to true only if you need continuous loading of new ad.
     */
    public void setAutoRefreshNeeded(boolean isNeeded) {
        adRequestManager.setRefreshEnabled(isNeeded);
    }

    /*
     * For internal enabling/disabling OM in ad requests.
     */
    public void setOmEnabled(boolean omEnabled) {
        // The setters that write to requestInfoBuilder only affect the next loadAd, because the
        // request info is built inside loadAd.
        requestInfoBuilder.setTrackingEnabled(omEnabled);
    }

    /**
     * To set game title to ad request.
     *
     * @param gameTitle is name of game.
     */
    public void setGameTitle(String gameTitle) {
        requestInfoBuilder.setPlacementId(gameTitle);
    }

    /**
     * To set keyword to ad request.
     *
     * @param keyword represent a category that ad wants.
     */
    public void setKeyword(String keyword) {
        requestInfoBuilder.setAdFormat(keyword);
    }

    /**
     * To update ad request with contentId.
     *
     * @param contentId is content_id that will be used to get related ad.
     */
    public void setContentId(String contentId) {
        requestInfoBuilder.setAppId(contentId);
    }

    /**
     * To set news extension info to ad request.
     *
     * @param newsType is type of ExtParam.
     * @param newsId   is news id.
     * @param category is news category.
     * @param section  is news section.
     */
    public void setNewsExt(int newsType, String newsId, String category, String section) {
        requestInfoBuilder.setAdDetails(newsType, newsId, category, section);
    }

    /**
     * Weather Information for ad request
     *
     * @param weatherInfo Formatted weather info
     */
    public void setWeatherInfo(String weatherInfo) {
        requestInfoBuilder.setAdTag(weatherInfo);
    }

    /**
     * Sets whether ads are loaded in fold devices.
     *
     * @param enabled whether or not to load ad in fold devices
     */
    public void enableLoadAdInFoldDevice(boolean enabled) {
        requestInfoBuilder.setAllowLargeScreen(enabled);
    }

    /**
     * To get the status of requesting ad
     *
     * @return true if Ad request is under working, false if it is not.
     */
    public boolean isAdLoading() {
        // Reflects only the loader's current request; it says nothing about the listener or about
        // refresh.
        return adRequestManager.isRequestActive();
    }

}

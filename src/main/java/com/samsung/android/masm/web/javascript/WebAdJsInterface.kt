/*
 * Bridges page script to interstitial ads: methods marked @JavascriptInterface are callable from
 * WebView script, the rest only from Kotlin. Most listener setters pass a script callback name to
 * the JS event handler under a fixed event type, while failed-to-show callbacks go to the
 * requester. loadAd builds a fresh preloader from the reward flag of the subclass, the stored game
 * title and the content id, then hands it to the requester. setGameTitle and setStoreDebuggingData
 * must run before loadAd for their values to take effect.
 */
package com.samsung.android.masm.web.javascript

import android.app.Activity
import android.webkit.JavascriptInterface
import com.samsung.android.mas.ads.InterstitialAdLoader
import com.samsung.android.mas.ads.InterstitialVideoAdPreloader
import com.samsung.android.mas.web.javascript.JSEventHandler

abstract class WebAdJsInterface(
    activity: Activity,
    jsEventHandler: JSEventHandler,
    interstitialAdRequester: InterstitialAdRequester,
    contentId: String
) {

    private val activity: Activity = activity
    private val jsEventHandler: JSEventHandler = jsEventHandler
    private val interstitialAdRequester: InterstitialAdRequester = interstitialAdRequester
    private val contentId: String = contentId
    /**
     * Optional; when present, loadAd overwrites its title and contentId before passing it on.
     */
    private var storeDebuggingData: InterstitialStoreDebuggingData? = null

    private var gameTitle: String? = null

    @JavascriptInterface
    fun clearListeners() {
        // Both stores are cleared because the failed-to-show callback lives in the requester, not
        // the event handler.
        jsEventHandler.clearEventListeners()
        interstitialAdRequester.clearListeners()
    }

    abstract fun isRewardType(): Boolean

    /**
     * Not exposed to script, so pages register callbacks only through the set methods below.
     */
    open fun addEventListener(eventType: String, listener: String) {
        jsEventHandler.addEventListener(eventType, listener)
    }

    @JavascriptInterface
    open fun getSdkVersion(): String {
        return "1.3.7"
    }

    @JavascriptInterface
    open fun getSdkVersionCode(): Int {
        return 18
    }

    fun setStoreDebuggingData(storeDebuggingData: InterstitialStoreDebuggingData?) {
        this.storeDebuggingData = storeDebuggingData
    }

    @JavascriptInterface
    fun getAdPlatformType(): Int {
        return interstitialAdRequester.getAdPlatformType()
    }

    @JavascriptInterface
    fun setGameTitle(gameTitle: String?) {
        this.gameTitle = gameTitle
    }

    @JavascriptInterface
    fun setOnAdClosedListener(listener: String) {
        addEventListener("onAdClosed", listener)
    }

    @JavascriptInterface
    fun setOnAdCompletedListener(listener: String) {
        addEventListener("onAdCompleted", listener)
    }

    @JavascriptInterface
    fun setOnAdStartedListener(listener: String) {
        addEventListener("onAdStarted", listener)
    }

    @JavascriptInterface
    fun setOnAdLoadedListener(listener: String) {
        addEventListener("onAdLoaded", listener)
    }

    @JavascriptInterface
    fun setOnAdFailedToLoadListener(listener: String) {
        addEventListener("onAdFailedToLoad", listener)
    }

    @JavascriptInterface
    fun setOnAdFailedToShowListener(listener: String) {
        interstitialAdRequester.setOnAdFailedToShowListener(listener)
    }

    @JavascriptInterface
    fun setOnAdPlayErrorListener(listener: String) {
        // The event key is onAdPlaybackError, not onAdPlayError, so handler lookups must use that
        // key.
        addEventListener("onAdPlaybackError", listener)
    }

    @JavascriptInterface
    fun loadAd(placementId: String, unitId: String) {
        // Uses the application context, not the activity, and builds a new preloader on every
        // call.
        val adPreloader: InterstitialAdLoader =
            InterstitialVideoAdPreloader(activity.applicationContext, isRewardType(), placementId)
        adPreloader.setGameTitle(gameTitle)
        adPreloader.setContentId(contentId)
        // Mutates the caller's object in place, and is skipped when no debugging data was set.
        storeDebuggingData?.apply {
            title = this@WebAdJsInterface.gameTitle
            contentId = this@WebAdJsInterface.contentId
        }
        interstitialAdRequester.dispatchLoadAd(adPreloader, placementId, unitId, contentId, storeDebuggingData)
    }

    @JavascriptInterface
    fun showAd(placementId: String, unitId: String) {
        interstitialAdRequester.dispatchShowAd(placementId, unitId, contentId)
    }
}

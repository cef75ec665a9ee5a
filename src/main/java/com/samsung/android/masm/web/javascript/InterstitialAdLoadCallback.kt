/*
 * Receives the AdMob interstitial load result for the controller's fallback request. On success it
 * caches the ad under (id, contentId), clears the controller's isLoading flag and then notifies
 * the lifecycle listener. On failure it clears the flag and forwards the AdMob code and message.
 */
package com.samsung.android.masm.web.javascript

import admob.AdMobLoadError
import android.os.SystemClock
import android.util.Log
import interstitial.AdMobInterstitial
import interstitial.AdMobInterstitialLoadCallback

class InterstitialAdLoadCallback(
    private val id: String,
    private val contentId: String,
    private val interstitialAdController: InterstitialAdController,
) : AdMobInterstitialLoadCallback() {
    override fun onAdLoaded(interstitialAd: AdMobInterstitial) {
        // The ad is cached before the listener is notified, so a listener that reads the cache in
        // onAdLoaded finds it. The load time uses elapsedRealtime, which is monotonic, so
        // wall-clock changes do not affect age checks.
        WebAdCacheManager.putAd(id, contentId, InterstitialAdController.AdmobInterstitialAdHolder(
            SystemClock.elapsedRealtime(),
            interstitialAd
        ))
        interstitialAdController.isLoading = false
        Log.i("InterstitialAdController", "onAdLoaded")
        interstitialAdController.adLifecycleListener.onAdLoaded()
    }

    override fun onAdFailedToLoad(error: AdMobLoadError) {
        interstitialAdController.isLoading = false
        val errorCode = error.code
        val errorMessage = error.message
        Log.i("InterstitialAdController", "onAdFailedToLoad - $errorCode, message: $errorMessage")
        interstitialAdController.adLifecycleListener
            .onAdFailedToLoad(errorCode, errorMessage)
    }
}

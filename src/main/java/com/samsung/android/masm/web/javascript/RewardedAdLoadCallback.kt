/*
 * Receives the AdMob rewarded load result for the controller's fallback request. It mirrors the
 * interstitial callback: cache, clear isLoading, then notify on success, or clear the flag and
 * forward code and message on failure.
 */
package com.samsung.android.masm.web.javascript

import admob.AdMobLoadError
import android.os.SystemClock
import android.util.Log
import rewarded.AdMobRewarded
import rewarded.AdMobRewardedLoadCallback

internal class RewardedAdLoadCallback(
    private val id: String,
    private val contentId: String,
    private val interstitialAdController: InterstitialAdController,
) : AdMobRewardedLoadCallback() {
    override fun onAdLoaded(rewardedAd: AdMobRewarded) {
        Log.i("InterstitialAdController", "onAdLoaded")
        // The ad is wrapped in a rewarded holder with its load time. The cache stores values typed
        // as Any, so readers tell rewarded AdMob ads apart by this holder type.
        WebAdCacheManager.putAd(
            id,
            contentId,
            InterstitialAdController.AdmobRewardedInterstitialAdHolder(
                SystemClock.elapsedRealtime(),
                rewardedAd
            )
        )
        // isLoading is cleared before notifying, so the listener already sees the controller as
        // idle.
        interstitialAdController.isLoading = false
        interstitialAdController.adLifecycleListener.onAdLoaded()
    }

    override fun onAdFailedToLoad(error: AdMobLoadError) {
        interstitialAdController.isLoading = false
        val errorCode = error.code
        val message = error.message
        Log.i("InterstitialAdController", "onAdFailedToLoad - $errorCode, $message")
        interstitialAdController.adLifecycleListener
            .onAdFailedToLoad(errorCode, message)
    }
}

/*
 * Receives the AdMob interstitial load result for one id and contentId pair. On success it stamps
 * the ad with its load time, caches the holder in WebAdCacheManager, clears the controller's AdMob
 * loading flag and notifies its lifecycle listener. On failure it clears the flag and forwards the
 * error code and message.
 */
package com.samsung.android.masm.web.javascript

import android.os.SystemClock
import android.util.Log

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class AdmobInterstitialAdLoadCallback(
    private val id: String,
    private val contentId: String,
    private val controller: InterstitialAdController
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so the stored load time
        // stays comparable.
        val holder = InterstitialAdController.AdmobInterstitialAdHolder(SystemClock.elapsedRealtime(), ad)
        WebAdCacheManager.putAd(id, contentId, holder)
        controller.isAdmobLoading = false
        Log.i("InterstitialAdController", "onAdLoaded")
        controller.adLifecycleListener.onAdLoaded()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        controller.isAdmobLoading = false
        Log.i(
            "InterstitialAdController",
            "onAdFailedToLoad - ${error.code}, message: ${error.message}"
        )
        controller.adLifecycleListener.onAdFailedToLoad(error.code, error.message)
    }
}

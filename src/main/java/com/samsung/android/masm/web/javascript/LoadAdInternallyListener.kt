/*
 * Handles the MAS interstitial load result for InterstitialAdController. A success records
 * platform type 0, caches the ad under (adUnitId, contentId), notifies the listener and then
 * broadcasts the debugging data. A failure with code 209 hands off to the AdMob request keyed by
 * id. Any other code is forwarded with an empty message and the MAS listener is deregistered.
 */
package com.samsung.android.masm.web.javascript

import android.util.Log
import com.samsung.android.mas.ads.InterstitialAd

internal class LoadAdInternallyListener(
    private val interstitialAdController: InterstitialAdController,
    private val adUnitId: String,
    private val contentId: String,
    private val debuggingData: InterstitialStoreDebuggingData,
    private val id: String,
) : InterstitialAd.InterstitialAdListener {
    override fun onAdLoaded(ad: InterstitialAd) {
        Log.i("InterstitialAdController", "onAdLoaded")
        interstitialAdController.setAdPlatformTypeByErrorCode(0)
        // The ad is cached before the listener is notified, so it is retrievable inside
        // onAdLoaded.
        WebAdCacheManager.putAd(adUnitId, contentId, ad)
        interstitialAdController.adLifecycleListener.onAdLoaded()
        interstitialAdController.doLocalBroadcast(debuggingData)
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        Log.i("InterstitialAdController", "onAdFailedToLoad")
        interstitialAdController.setAdPlatformTypeByErrorCode(errorCode)
        // Error 209 falls back to requesting the ad from AdMob
        if (errorCode == 209) {
            interstitialAdController.sendAdRequestToAdmob(id, contentId)
        } else {
            // MAS supplies no message, so an empty string is passed.
            interstitialAdController.adLifecycleListener.onAdFailedToLoad(errorCode, "")
            // Deregistration happens only on this terminal path, not on the 209 fallback.
            interstitialAdController.deRegisterMasAdListener()
        }
    }
}

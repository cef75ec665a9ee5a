/*
 * Takes the MAS interstitial load result for one id and contentId pair. Either way, the platform
 * type is set first, from 0 on success or from the error code on failure. Success then caches the
 * ad, notifies the listener and broadcasts the debugging data.
 */
package com.samsung.android.masm.web.javascript

import android.util.Log

import com.samsung.android.mas.ads.InterstitialAd

internal class LoadAdInternallyMasAdListener(
    private val controller: InterstitialAdController,
    private val id: String,
    private val contentId: String,
    private val storeDebuggingData: InterstitialStoreDebuggingData,
    private val adUnitId: String
) : InterstitialAd.InterstitialAdListener {

    override fun onAdLoaded(ad: InterstitialAd) {
        Log.i("InterstitialAdController", "onAdLoaded")
        controller.setAdPlatformTypeByErrorCode(0)
        WebAdCacheManager.putAd(id, contentId, ad)
        controller.adLifecycleListener.onAdLoaded()
        controller.doLocalBroadcast(storeDebuggingData)
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        Log.i("InterstitialAdController", "onAdFailedToLoad")
        controller.setAdPlatformTypeByErrorCode(errorCode)
        // Code 209 falls back to AdMob and keeps this listener registered, while other codes
        // report failure with an empty message.
        if (errorCode == 209) {
            controller.sendAdRequestToAdmob(adUnitId, contentId)
        } else {
            controller.adLifecycleListener.onAdFailedToLoad(errorCode, "")
            controller.deRegisterMasAdListener()
        }
    }
}

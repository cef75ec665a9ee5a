/*
 * Wraps a MultiAdLoader and adds an AdMob native-ad fallback for MAS load failures with error code
 * 209. Callers register the MAS listener through setMasAdListener, which wraps it in
 * InternalAdListener. They must also set both AdMob listeners before a failure arrives, because
 * InternalAdListener reads those fields only when onAdFailedToLoad fires. Successful loads and all
 * other failures go to the MAS listener unchanged. The AdMob request runs on an IO coroutine, and
 * its exceptions are only logged.
 */
package com.samsung.android.masm

import com.google.android.gms.ads.AdListener
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
import com.samsung.android.mas.ads.AdException
import com.samsung.android.mas.ads.MobileAdService
import com.samsung.android.mas.ads.MultiAdListener
import com.samsung.android.mas.ads.MultiAdLoader
import com.samsung.android.mas.ads.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiAdLoaderWrapper(
    private val context: Context,
    placementId: String,
    private val adUnitId: String,
) {
    val masAdLoader = MultiAdLoader(context, placementId, 0)
    private var adMobAdLoadedListener: OnNativeAdLoadedListener? = null
    private var adMobAdListener: AdListener? = null

    @Throws(AdException::class)
    fun loadAd() {
        masAdLoader.loadAd()
    }

    fun setAdMobAdListener(listener: AdListener) {
        adMobAdListener = listener
    }

    fun setAdMobAdLoadedListener(listener: OnNativeAdLoadedListener) {
        adMobAdLoadedListener = listener
    }

    fun setMasAdListener(adListener: MultiAdListener) {
        // The caller's listener is always wrapped, so every MAS callback passes through the 209
        // check before reaching it.
        masAdLoader.setAdListener(InternalAdListener(adListener))
    }

    inner class InternalAdListener(private val adListener: MultiAdListener?) : MultiAdListener {
        override fun onAdLoaded(nativeAd: NativeAd) {
            adListener?.onAdLoaded(nativeAd)
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            // Error 209 falls back to requesting the ad from AdMob
            if (adMobAdLoadedListener != null &&
                adMobAdListener != null && errorCode == 209
            ) {
                // The flag is true only when a GCF country is reported and personalized ads are
                // not allowed for it. For example, a country with no personalization gives true,
                // which goes into the AdMob consent options.
                val locationUnknown = (MobileAdService.getGcfCountry() != null
                        && !MobileAdService.hasPersonalizedAdForGcf(context))
                val adMobAdConsent = AdMobConsentOptions(locationUnknown)
                // A new scope is created for each fallback and is tied to no lifecycle, so the
                // request is not cancelled when the caller goes away.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        requestAdToAdmob(
                            context,
                            adUnitId,
                            adMobAdConsent,
                            adMobAdLoadedListener!!,
                            adMobAdListener!!,
                        )
                    } catch (e: Exception) {
                        // The MAS listener is not told when the fallback throws, so the caller
                        // gets no failure callback in that case.
                        Log.e(TAG, "Error in requestAdToAdmob: ", e)
                    }
                }
            } else {
                adListener?.onAdFailedToLoad(errorCode)
            }
        }
    }

    companion object {
        private const val TAG = "masm: MrecLoaderWrapper"
    }
}

/*
 * Loads a medium-rectangle ad from the MAS banner loader first and falls back to an AdMob AdView
 * when MAS fails with one specific error code. Results reach callers through two listeners stored
 * by the setters. Those listeners are read when each callback fires, so they may be set or changed
 * after loadAd as long as that happens before the callbacks.
 */
package com.samsung.android.masm

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import com.google.android.gms.ads.AdView
import com.samsung.android.mas.ads.AdException
import com.samsung.android.mas.ads.BannerHtmlAd
import com.samsung.android.mas.ads.BannerHtmlAdLoader
import com.samsung.android.mas.ads.MobileAdService
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError

@Keep
class MrecLoaderWrapper(private val context: Context, private val masPlacementId: String, private val admobAdUnitId: String) {
    val masAdLoader = BannerHtmlAdLoader(context, masPlacementId)
    private var masAdListener: BannerHtmlAd.BannerHtmlAdListener? = null
    private var admobAdListener: AdmobAdListener? = null

    private inner class InternalMasAdListener : BannerHtmlAd.BannerHtmlAdListener {
        override fun onAdLoaded(ad: BannerHtmlAd) {
            masAdListener?.onAdLoaded(ad)
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            // fall back to AdMob on error code 209
            if (errorCode == 209) {
                Log.d("masm: MrecLoaderWrapper", "loadAdmobAd() called with unitId: ${admobAdUnitId}")
                // Each fallback creates a new AdView, and the wrapper keeps no reference to it
                // beyond its listener, which hands it to onAdmobAdLoaded.
                val adView = AdView(context)
                adView.adUnitId = admobAdUnitId
                // set ad size to mrec
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
                adView.adListener = InternalAdmobAdListener(adView)
                // Restricted processing is requested when a GCF country is known and personalized
                // ads are not allowed for it. The view's own internal listener is passed in, so it
                // is assigned to itself again.
                loadAdForMrec(AdMobConsentOptions(MobileAdService.getGcfCountry() != null && !MobileAdService.hasPersonalizedAdForGcf(context)), adView, adView.adListener)
            } else {
                masAdListener?.onAdFailedToLoad(errorCode)
            }
        }
    }

    private inner class InternalAdmobAdListener(private val adView: AdView) : AdListener() {
        override fun onAdClicked() {
            admobAdListener?.onAdmobAdClicked()
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            admobAdListener?.onAdmobAdFailedToLoad(loadAdError)
        }

        override fun onAdLoaded() {
            admobAdListener?.onAdmobAdLoaded(adView)
        }
    }

    @Keep
    interface AdmobAdListener {
        fun onAdmobAdClicked()

        fun onAdmobAdFailedToLoad(loadAdError: LoadAdError)

        fun onAdmobAdLoaded(adView: AdView)
    }

    fun setMasAdListener(masAdListener: BannerHtmlAd.BannerHtmlAdListener?) {
        this.masAdListener = masAdListener
    }

    fun setAdmobAdListener(admobAdListener: AdmobAdListener?) {
        this.admobAdListener = admobAdListener
    }

    @Keep
    @Throws(AdException::class)
    fun loadAd() {
        Log.d("masm: MrecLoaderWrapper", "loadMasAd() called with placementId: $masPlacementId")
        // A fresh internal listener is installed on every call, so MAS results always pass through
        // the fallback check.
        masAdLoader.setAdListener(InternalMasAdListener())
        masAdLoader.loadAd()
    }

    companion object
}

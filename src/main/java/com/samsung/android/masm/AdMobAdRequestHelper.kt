/*
 * Builds AdMob ad requests and starts loading them, either into a banner AdView or through a
 * native AdLoader. Both functions branch the same way on AdMobConsentOptions.shouldRdp. When it is
 * set, the request carries an extras bundle keyed to AdMobAdapter with rdp set to 1; otherwise a
 * plain request is built. Results come back only through the listeners passed in, never as return
 * values.
 */
package com.samsung.android.masm

import android.content.Context
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

fun loadAdForMrec(
    adMobConsentOptions: AdMobConsentOptions,
    adView: AdView,
    admobAdListener: AdListener?,
) {
    // A null listener leaves whatever listener the view already has in place.
    admobAdListener?.let(adView::setAdListener)

    if (adMobConsentOptions.shouldRdp) {
        val extras = Bundle()
        // RDP (Restricted Data Processing)
        extras.putInt("rdp", 1)

        val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        adView.loadAd(adRequest)
    } else {
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }
}

fun requestAdToAdmob(
    context: Context,
    adUnitID: String,
    adMobConsentOptions: AdMobConsentOptions,
    adLoadedListener: NativeAd.OnNativeAdLoadedListener,
    adListener: AdListener,
) {
    val videoOptions = VideoOptions.Builder().setStartMuted(true).build()

    // the native ad loader: native ads with the video options above, events to adListener
    val adLoader = AdLoader.Builder(context, adUnitID)
        .forNativeAd(adLoadedListener)
        .withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
        .withAdListener(adListener)
        .build()

    // Loading starts here, and ads and errors are reported later to adLoadedListener and
    // adListener.
    if (adMobConsentOptions.shouldRdp) {
        val extras = Bundle()
        // RDP (Restricted Data Processing)
        extras.putInt("rdp", 1)

        val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        adLoader.loadAd(adRequest)
    } else {
        val adRequest = AdRequest.Builder().build()
        adLoader.loadAd(adRequest)
    }
}

/*
 * Loads a native banner ad for one placement as a Flow and adjusts it from lifecycle callbacks.
 * invoke creates a BannerAdLoader, stores it and the flow's producer in fields, configures it,
 * sets the user age, attaches a HeroBannerAdListener and calls loadAd. The callbacks share
 * adLoaded, resumeAfterPause, stopped and nativeBannerAd: pause and stop deregister the listener
 * or destroy the ad, and resume uses the flags to decide whether to load again. A failed loadAd
 * closes the producer, which ends the flow, and closing the flow turns off auto refresh and
 * deregisters the listener.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.utility.PreferenceUtils
import com.samsung.android.mas.ads.BannerAdLoader
import com.samsung.android.mas.ads.NativeBannerAd
import com.samsung.android.mas.ads.UserAge
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import accountprovider.AccountSettingProvider
import adlistener.HeroBannerAdListener
import adrequest.AdRequest
import config.AdPreferenceKey
import config.TestEnvironment
import logging.Logger
import Zb.D_2

class GetHeroBannerAdUseCase(
    val context: Context,
    val samsungAccountSettingProvider: AccountSettingProvider,
): DefaultLifecycleObserver {
    /**
     * Evaluated once at construction, so test settings changed later do not take effect here.
     */
    val adRequestIgnored = PreferenceUtils.getBoolean(context, AdPreferenceKey.PREF_KEY_TEST_AD_IGNORE_REQUEST) ||
                TestEnvironment.isAdTestMode(context) || TestEnvironment.isAdTestDevice(context) ||
                TestEnvironment.isAdTestBuild()
    var lifecycleOwner: LifecycleOwner? = null
    var bannerAdLoader: BannerAdLoader? = null
    var nativeBannerAd: NativeBannerAd? = null
    var adLoaded = false
    var resumeAfterPause = false
    /**
     * Kept so that loadAd, which is also called from onResume, can end the running flow on
     * failure.
     */
    var producer: ProducerScope<Any>? = null
    var stopped = false

    // Without a known birthdate the ad SDK gets the maximum age.
    private suspend fun setUserAge() {
        samsungAccountSettingProvider.getBirthdate()?.let {
            UserAge.setUserBirthdate(it.year, it.month, it.day)
        } ?: UserAge.setUserAge(Int.MAX_VALUE)
    }

    override fun onResume(owner: LifecycleOwner) {
        bannerAdLoader?.reRegisterAdListener()
        // && binds before ||. After a pause with no load and no ad, it reloads. If a load has
        // already happened, it reloads unless onStop ran without a later onPause clearing stopped.
        if (!adLoaded && nativeBannerAd == null && resumeAfterPause || !stopped && adLoaded)
            loadAd()
        resumeAfterPause = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleOwner?.lifecycle?.b(this)
        lifecycleOwner = null
        nativeBannerAd?.destroy()
        nativeBannerAd = null
    }

    override fun onStop(owner: LifecycleOwner) {
        // Blocks the second onResume branch until onPause resets it.
        stopped = true
        nativeBannerAd?.destroy()
        nativeBannerAd = null
    }

    override fun onPause(owner: LifecycleOwner) {
        runCatching {
            resumeAfterPause = true
            bannerAdLoader?.deRegisterAdListener()
            // Reset only if deRegisterAdListener did not throw first.
            stopped = false
        }.onFailure {
            Logger.log("Failed to deRegisterAdListener: $it")
        }
    }

    operator fun invoke(
        request: AdRequest,
    ): Flow<Any> = callbackFlow {
        // Test settings suppress ad requests, so the flow ends without an ad.
        if (adRequestIgnored) {
            Logger.log("adRequestIgnored")
            close()
            // The channel is already closed, so this returns at once.
            awaitClose()
            return@callbackFlow
        }
        // Stored in a field so the lifecycle callbacks can re-register, deregister and reload
        // through it.
        BannerAdLoader(context, request.placementId).also { boarder ->
            bannerAdLoader = boarder
            producer = this@callbackFlow
            boarder.setOmEnabled(false)
            boarder.preferAdFromCache(false)
            boarder.setAutoRefreshNeeded(true)
            // Runs before the first load so the age is already set for that request.
            setUserAge()

            boarder.setAdListener(HeroBannerAdListener(this@GetHeroBannerAdUseCase, this@callbackFlow))

        }
        loadAd()
        // A local copy, so the close handler releases this collection's loader even if a later
        // invoke replaces the field.
        val loader = bannerAdLoader
        awaitClose {
            loader?.setAutoRefreshNeeded(false)
            loader?.deRegisterAdListener()
        }
    }.flowOn(D_2.b)

    /**
     * adLoaded becomes true only when loadAd returns without throwing. Before invoke runs, the
     * loader is null and nothing is requested.
     */
    fun loadAd() {
        runCatching {
            bannerAdLoader?.loadAd()
            adLoaded = true
        }.onFailure { exception ->
            Logger.log("Ad error $exception")
            producer?.close()
        }
    }

}

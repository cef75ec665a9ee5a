/*
 * Loads a native app icon ad and delivers the outcome as a Flow of AdLoadResult, while reacting to
 * lifecycle callbacks. loadAppIconAd builds a loader and keeps it and the producer scope in
 * fields. It then registers a listener that sends LoadSuccess or LoadError, and requests the ad.
 * The flow stays open until cancelled, then detaches the listener and clears only the fields that
 * still point at it. The listener and the lifecycle callbacks share adRequested, isPaused,
 * isStopped and appIconAd: pause detaches the listener, resume reattaches it and may request
 * again, and create and destroy release the held ad.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.main.ad

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.app_domain.subclass.ads.AdsBase
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.resource.FailedToLoadAdException
import com.samsung.android.mas.ads.AppIconAdLoader
import com.samsung.android.mas.ads.NativeAppIconAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

class GetAppIconAdTask : UseCase<Any?, AdLoadResult>(), DefaultLifecycleObserver {
    private var context: Context? = null
    private var appIconAd: NativeAppIconAd? = null
    private var adLoader: AppIconAdLoader? = null
    private var adChannel: ProducerScope<AdLoadResult>? = null
    private var isAdRequestAllowed = false
    private var adRequested = false
    private var lifecycle: Lifecycle? = null
    private var isPaused = false
    private var isStopped = false

    // --------------------------
    // Public Methods
    // --------------------------

    fun loadAppIconAd(appIconAdType: AdsBase): Flow<AdLoadResult> = channelFlow {
        // When the flag is set, one LoadError is sent and the flow is held open without any
        // request being made.
        if (isAdRequestAllowed) {
            AppLogger.log("adRequestIgnored")
            trySend(LoadError(FailedToLoadAdException()))
            awaitClose()
        } else {
            val loader = AppIconAdLoader(context!!)
            adLoader = loader
            // The producer scope is kept so loadAd can also report failures for requests started
            // outside this block, such as from onResume.
            adChannel = this
            loader.enableLoadAdInFoldDevice(true)
            // Both callbacks clear adRequested, so shouldReloadAd stops asking for a reload once
            // the loader has answered.
            loader.setAdListener(object : NativeAppIconAd.NativeAppIconAdListener {
                override fun onAdLoaded(nativeAppIconAd: NativeAppIconAd) {
                    adRequested = false
                    appIconAd = nativeAppIconAd
                    trySend(LoadSuccess(nativeAppIconAd))
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    adRequested = false
                    AppLogger.log("Ad error: $errorCode")
                    trySend(LoadError(FailedToLoadAdException()))
                }
            })
            loadAd()

            // Wait until the coroutine is cancelled.
            awaitClose {
                loader.deRegisterAdListener()
                // The identity checks stop an older flow that is closing from clearing the loader
                // or channel of a newer collection.
                if (adLoader === loader) adLoader = null
                if (adChannel === this) adChannel = null
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * The input is cast, so anything other than an AdsBase throws ClassCastException here.
     */
    override fun createFlow(data: Any?): Flow<AdLoadResult> = loadAppIconAd(data as AdsBase)

    override fun onCreate(owner: LifecycleOwner) {
        isStopped = true
        appIconAd?.destroy()
        appIconAd = null
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        adLoader?.reRegisterAdListener()
        // For example, after a pause with no ad held and no request pending, shouldRequestAd is
        // true and a new request goes out. A request still pending when the listener was detached
        // is sent again through shouldReloadAd, unless isStopped is set.
        if (shouldRequestAd() || shouldReloadAd()) {
            loadAd()
        }
        isPaused = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        unregisterLifecycle()
        lifecycle = null
        appIconAd?.destroy()
        appIconAd = null
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        isPaused = true
        adLoader?.deRegisterAdListener()
        isStopped = false
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    // --------------------------
    // Private Methods
    // --------------------------

    private fun shouldRequestAd() = !adRequested && appIconAd == null && isPaused

    private fun shouldReloadAd() = !isStopped && adRequested

    private fun unregisterLifecycle() {
        lifecycle?.removeObserver(this)
    }

    /**
     * Requests App icon ad.
     */
    private fun loadAd() {
        // An exception from the loader is logged and sent as LoadError, and adRequested then stays
        // unchanged.
        runCatching {
            adLoader?.loadAd()
            adRequested = true
        }.onFailure {
            AppLogger.log("Ad error $it")
            adChannel?.trySend(LoadError(FailedToLoadAdException()))
        }
    }
}

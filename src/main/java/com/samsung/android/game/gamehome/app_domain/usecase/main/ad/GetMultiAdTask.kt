/*
 * Turns the callback-based MultiAdLoaderWrapper into a flow for the top placement. createFlow
 * registers three listeners: MAS native, AdMob failure and AdMob loaded. It then requests once and
 * keeps the channel open for later results. The listeners and the lifecycle callbacks share the
 * adRequested and needsReloadOnResume flags, which decide whether onResume sends the request
 * again. Collector cancellation and onDestroy each clean up different things: the first stops
 * refresh and detaches the MAS listener, the second destroys the last MAS native ad.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.main.ad

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.define.MultiAdPlacementType
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.model.LoadState
import com.samsung.android.mas.ads.MultiAdListener
import com.samsung.android.mas.ads.NativeAd
import com.samsung.android.mas.ads.UserAge
import com.samsung.android.masm.MultiAdLoaderWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

/**
 * Loads the main screen's multi-ad card: a MAS native ad, or the AdMob native ad that
 * MultiAdLoaderWrapper falls back to. Emits MasNativeAd / AdMobNativeAd, or LoadError when no ad
 * loaded. The listener is detached in onPause and reattached in onResume, which also resends a
 * request the pause interrupted.
 */
class GetMultiAdTask(
    private val context: Context,
    private val accountSettingService: AccountSettingService,
) : UseCase<Unit, LoadState<AdLoadResult>>(), DefaultLifecycleObserver {
    /**
     * Lazily built, so a lifecycle event arriving before collection creates the loader through the
     * masAdLoader calls in onPause or onResume.
     */
    private val adLoader: MultiAdLoaderWrapper by lazy {
        MultiAdLoaderWrapper(context, MultiAdPlacementType.TOP, ADMOB_AD_UNIT_ID)
    }
    private var lifecycle: Lifecycle? = null
    /**
     * Holds only the latest MAS native ad, which each load replaces without destroying the
     * previous one; AdMob native ads are never stored here.
     */
    private var nativeAd: NativeAd? = null
    private var adRequested = false
    private var needsReloadOnResume = false

    fun bindLifecycle(lifecycle: Lifecycle) {
        // Only one lifecycle drives this task.
        this.lifecycle?.removeObserver(this)
        this.lifecycle = lifecycle
        // If the lifecycle has already started, addObserver delivers the missed events right away,
        // including onResume.
        lifecycle.addObserver(this)
    }

    override fun createFlow(event: Unit): Flow<LoadState<AdLoadResult>> = callbackFlow {
        val birthday = accountSettingService.getUserBirthday()
        // The loader gets an age of Int.MAX_VALUE when the account has no birthday.
        if (birthday == null) UserAge.setUserAge(Int.MAX_VALUE)
        else UserAge.setUserBirthdate(birthday.yyyy, birthday.mm, birthday.dd)

        adLoader.masAdLoader.preferAdFromCache(false)
        // Auto refresh is on only while a collector is active, because awaitClose turns it off.
        adLoader.masAdLoader.setAutoRefreshNeeded(true)
        adLoader.setMasAdListener(object : MultiAdListener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                adRequested = false
                this@GetMultiAdTask.nativeAd = nativeAd
                trySend(LoadState.Success(AdLoadResult.MasNativeAd(nativeAd)))
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                adRequested = false
                AppLogger.log("Ad error: $errorCode")
                // The failure is sent as LoadState.Success holding a LoadError whose
                // IllegalStateException message carries the error code, so the flow itself never
                // fails.
                trySend(LoadState.Success(LoadError(IllegalStateException("MAS ad error $errorCode"))))
            }
        })
        // Only onAdFailedToLoad is overridden; successful AdMob loads arrive through the separate
        // loaded listener below.
        adLoader.setAdMobAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                adRequested = false
                AppLogger.log("AdMob error: ${loadAdError.code}")
                trySend(LoadState.Success(LoadError(IllegalStateException("AdMob ad error ${loadAdError.code}"))))
            }
        })
        adLoader.setAdMobAdLoadedListener { ad ->
            adRequested = false
            // trySend does not suspend, so when the channel is closed the ad is not delivered.
            trySend(LoadState.Success(AdLoadResult.AdMobNativeAd(ad)))
        }
        loadAd()

        // Kept open so auto-refreshed and resumed loads keep emitting.
        awaitClose {
            // The native ad is not destroyed on cancellation; onDestroy does that.
            adRequested = false
            adLoader.masAdLoader.setAutoRefreshNeeded(false)
            adLoader.masAdLoader.deRegisterAdListener()
        }
    }.flowOn(Dispatchers.Main)

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        adLoader.masAdLoader.reRegisterAdListener()
        // A request is resent only if it was still unanswered when the pause came. For example,
        // with adRequested true and a pause in between, the request goes out again; with an ad
        // already delivered, it does not.
        if (adRequested && needsReloadOnResume) {
            loadAd()
        }
        needsReloadOnResume = false
    }

    override fun onPause(owner: LifecycleOwner) {
        needsReloadOnResume = true
        // Only the MAS side is detached; the AdMob listeners stay registered.
        adLoader.masAdLoader.deRegisterAdListener()
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycle?.removeObserver(this)
        lifecycle = null
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy(owner)
    }

    private fun loadAd() {
        try {
            adLoader.loadAd()
            adRequested = true
        } catch (e: Throwable) {
            AppLogger.log("Ad error $e")
        }
    }

    companion object {
        // The code's own placeholder AdMob unit id (TopBannerViewModel's); the MAS placement is
        // MultiAdPlacementType.TOP.
        private const val ADMOB_AD_UNIT_ID = "YOUR_AD_UNIT_ID"
    }
}

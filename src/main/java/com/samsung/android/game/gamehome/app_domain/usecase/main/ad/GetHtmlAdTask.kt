/*
 * Wraps the callback-based MrecLoaderWrapper in a flow. createFlow sets the user age, registers
 * the MAS and AdMob listeners and sends the first request, and every later callback pushes into
 * the same open channel. The listeners and the lifecycle callbacks share two flags: adRequested
 * marks a request still awaiting an answer, and needsReloadOnResume marks a pause since the last
 * resume. bindLifecycle may be called before or after collection starts. Cancelling the collector
 * only stops refresh and detaches the MAS listener, while onDestroy frees the last MAS banner.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.main.ad

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.model.LoadState
import com.samsung.android.mas.ads.BannerHtmlAd
import com.samsung.android.mas.ads.UserAge
import com.samsung.android.masm.MrecLoaderWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

/**
 * Loads the main screen's HTML ad card: a MAS banner, or the AdMob view MrecLoaderWrapper falls
 * back to. Emits MasBanner / AdMobView, or ErrorState when no ad loaded. The listener is detached
 * in onPause and reattached in onResume, which also resends a request the pause interrupted.
 */
class GetHtmlAdTask(
    private val context: Context,
    private val accountSettingService: AccountSettingService,
) : UseCase<Unit, LoadState<AdLoadResult>>(), DefaultLifecycleObserver {
    /**
     * Created on first access, which is a lifecycle callback rather than createFlow if the
     * lifecycle pauses or resumes before the flow is collected.
     */
    private val adLoader: MrecLoaderWrapper by lazy {
        MrecLoaderWrapper(context, MAS_PLACEMENT_ID, ADMOB_AD_UNIT_ID)
    }
    private var lifecycle: Lifecycle? = null
    /**
     * Only a MAS banner is kept, so that onDestroy can destroy it; AdMob views are emitted but not
     * stored.
     */
    private var bannerHtmlAd: BannerHtmlAd? = null
    /**
     * Set when a request returns without throwing, and cleared by any load or failure callback or
     * by the flow closing.
     */
    private var adRequested = false
    private var needsReloadOnResume = false

    fun bindLifecycle(lifecycle: Lifecycle) {
        // Only one lifecycle drives this task.
        this.lifecycle?.removeObserver(this)
        this.lifecycle = lifecycle
        // Adding an observer to a lifecycle that is already resumed replays the missed events, so
        // onResume runs at once.
        lifecycle.addObserver(this)
    }

    override fun createFlow(event: Unit): Flow<LoadState<AdLoadResult>> = callbackFlow {
        val birthday = accountSettingService.getUserBirthday()
        // With no stored birthday, the loader is given an age of Int.MAX_VALUE instead of a
        // birthdate.
        if (birthday == null) UserAge.setUserAge(Int.MAX_VALUE)
        else UserAge.setUserBirthdate(birthday.yyyy, birthday.mm, birthday.dd)

        adLoader.masAdLoader.preferAdFromCache(false)
        adLoader.masAdLoader.setAutoRefreshNeeded(true)
        adLoader.setMasAdListener(object : BannerHtmlAd.BannerHtmlAdListener {
            override fun onAdLoaded(ad: BannerHtmlAd) {
                adRequested = false
                bannerHtmlAd = ad
                // Failures are also wrapped in LoadState.Success, so collectors tell the outcomes
                // apart by the AdLoadResult type.
                trySend(LoadState.Success(AdLoadResult.MasBanner(ad)))
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                adRequested = false
                AppLogger.log("Ad error: $errorCode")
                trySend(LoadState.Success(AdLoadResult.ErrorState))
            }
        })
        adLoader.setAdmobAdListener(object : MrecLoaderWrapper.AdmobAdListener {
            override fun onAdmobAdClicked() {
            }

            override fun onAdmobAdFailedToLoad(loadAdError: LoadAdError) {
                adRequested = false
                AppLogger.log("AdMob error: ${loadAdError.code}")
                trySend(LoadState.Success(AdLoadResult.ErrorState))
            }

            override fun onAdmobAdLoaded(adView: AdView) {
                adRequested = false
                trySend(LoadState.Success(AdLoadResult.AdMobView(adView)))
            }
        })
        loadAd()

        // Kept open so auto-refreshed and resumed loads keep emitting.
        awaitClose {
            // The banner is not destroyed here; only onDestroy does that.
            adRequested = false
            adLoader.masAdLoader.setAutoRefreshNeeded(false)
            adLoader.masAdLoader.deRegisterAdListener()
        }
    }.flowOn(Dispatchers.Main)

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        adLoader.masAdLoader.reRegisterAdListener()
        // Example: loadAd sets adRequested, and onPause arrives before any callback, so both flags
        // are true and the request is resent. If the ad had loaded first, adRequested is false and
        // nothing is resent.
        if (adRequested && needsReloadOnResume) {
            loadAd()
        }
        needsReloadOnResume = false
    }

    override fun onPause(owner: LifecycleOwner) {
        needsReloadOnResume = true
        // Only the MAS listener is detached; the AdMob listener stays set.
        adLoader.masAdLoader.deRegisterAdListener()
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycle?.removeObserver(this)
        lifecycle = null
        bannerHtmlAd?.destroy()
        bannerHtmlAd = null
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
        // The code's own placeholder ids: the banner loader id of the older GetBannerHtmlAdUseCase
        // and the AdMob unit id of TopBannerViewModel.
        private const val MAS_PLACEMENT_ID = "YOUR_BANNER_AD_UNIT_ID"
        private const val ADMOB_AD_UNIT_ID = "YOUR_AD_UNIT_ID"
    }
}

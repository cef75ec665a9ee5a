/*
 * Exposes banner HTML ads from BannerHtmlAdLoader as a flow and ties the loader to a host
 * lifecycle. createBannerAdFlow sets the user age, installs a listener that emits each loaded ad
 * or null on failure, and requests the first load. Closing the flow stops auto refresh and drops
 * the listener. Lifecycle callbacks stop and restart listening, and resuming after a pause reloads
 * while a request is still pending.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.account.setting.SaSettingProvider
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.mas.ads.BannerHtmlAd
import com.samsung.android.mas.ads.BannerHtmlAdLoader
import com.samsung.android.mas.ads.UserAge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetBannerHtmlAdUseCase(
    private val context: Context,
    private val saSettingProvider: SaSettingProvider
) : DefaultLifecycleObserver {
    private val bannerHtmlAdLoader: BannerHtmlAdLoader by lazy {
        BannerHtmlAdLoader(context, "YOUR_BANNER_AD_UNIT_ID")
    }
    /**
     * True from a successful loadAd call until the listener reports a result or the flow closes;
     * onResume reloads only while this is true.
     */
    private var adRequested = false
    /**
     * Set by every onPause and cleared only when onResume actually reloads, so a resume with no
     * pause before it never reloads.
     */
    private var needsReloadOnResume = false
    private var lifecycleOwner: LifecycleOwner? = null

    private var bannerHtmlAd: BannerHtmlAd? = null

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        bannerHtmlAdLoader.reRegisterAdListener()
        if(adRequested && needsReloadOnResume){
            loadAd()
            needsReloadOnResume = false
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        needsReloadOnResume = true
        bannerHtmlAdLoader.deRegisterAdListener()
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Destroys only the last ad delivered through onAdLoaded.
        bannerHtmlAd?.destroy()
        super.onDestroy(owner)
    }

    fun bindLifecycleOwner(lifeCycleOwner: LifecycleOwner) {
        // Detaches from any earlier owner first, so lifecycle callbacks come only from the latest
        // bound owner.
        unregisterLifecycleOwner()
        this.lifecycleOwner = lifeCycleOwner
        lifeCycleOwner.lifecycle.addObserver(this)
    }

    fun createBannerAdFlow(): Flow<BannerHtmlAd?> = callbackFlow {
        val loader = bannerHtmlAdLoader

        val bd = saSettingProvider.getUserBirthdate()
        // With no stored birthdate the age is set to Int.MAX_VALUE; otherwise the birthdate's
        // year, month and day are passed through.
        if (bd == null) UserAge.setUserAge(Int.MAX_VALUE)
        else UserAge.setUserBirthdate(bd.year, bd.month, bd.day)

        // don't use cache.
        loader.preferAdFromCache(false)
        loader.setAutoRefreshNeeded(true)

        loader.setAdListener(object : BannerHtmlAd.BannerHtmlAdListener {
            override fun onAdFailedToLoad(errorCode: Int) {
                // Clearing the flag on either result means a later resume will not reload an ad
                // that already arrived or failed.
                adRequested = false
                Logger.e("Ad error: $errorCode")
                trySend(null)
            }

            override fun onAdLoaded(ad: BannerHtmlAd) {
                adRequested = false
                bannerHtmlAd = ad
                trySend(ad)
            }
        })

        loadAd()

        // Runs when the collector cancels; auto refresh stops and the listener is removed, so no
        // further results are sent to the closed channel.
        awaitClose {
            adRequested = false
            loader.setAutoRefreshNeeded(false)
            loader.deRegisterAdListener()
        }

    }.flowOn(Dispatchers.Main)

    private fun loadAd() {
        try {
            bannerHtmlAdLoader.loadAd()
            // Set only after loadAd returns without throwing; a thrown error is logged and leaves
            // the flag unchanged.
            adRequested = true
        } catch (e: Throwable) {
            Logger.e("Ad error $e")
        }
    }

    private fun unregisterLifecycleOwner() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }
}

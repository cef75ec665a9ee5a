/*
 * Supplies a single native mini-card ad as a Flow and reloads it as the owning lifecycle moves
 * between states. Each invocation builds a MultiAdLoader, stores it and the producer channel in
 * fields, and calls requestAd, which loads the ad and, on failure, pushes null into that channel.
 * The lifecycle callbacks share the stopped, destroyed and adLoaded flags, so pause, stop and
 * start must arrive in order to decide whether onStart requests again. When test settings mark
 * requests as ignored, the flow only ever emits null.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider as AccountSettingProvider
import com.samsung.android.mas.ads.AdListener
import admodel.AdRequest
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.utility.PreferenceUtils
import com.samsung.android.mas.ads.MultiAdLoader
import com.samsung.android.mas.ads.NativeAd
import com.samsung.android.mas.ads.UserAge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import logging.Logger
import util.AdPreferenceKey
import util.TestEnvironment

class GetMultiMiniCardAdUseCase(
    private val context: Context,
    private val samsungAccountSettingProvider: AccountSettingProvider
) : DefaultLifecycleObserver {
    private var lifecycle: Lifecycle? = null
    private var adLoader: MultiAdLoader? = null
    private var nativeAd: NativeAd? = null
    private var destroyed = false
    private var stopped = false
    private var adChannel: ProducerScope<NativeAd?>? = null
    private var adLoaded = false
    /**
     * Evaluated once at construction, so a later change to the preference or test checks has no
     * effect on this instance; any one of the four conditions being true is enough.
     */
    private val adRequestIgnored = PreferenceUtils.getBoolean(
        context,
        AdPreferenceKey.PREF_KEY_TEST_AD_IGNORE_REQUEST
    ) || (
            when {
                TestEnvironment.isAdTestDevice(context) -> true
                TestEnvironment.isAdTestMode(context) -> true
                TestEnvironment.isAdTestBuild() -> true
                else -> false
            }
            )

    /**
     * A missing birthdate falls back to Int.MAX_VALUE as the age; otherwise the year, month and
     * day are passed through unchanged.
     */
    private suspend fun setUserAge() {
        val userBirthdate = samsungAccountSettingProvider.getUserBirthdate()
        if (userBirthdate == null) {
            UserAge.setUserAge(Int.MAX_VALUE)
        } else {
            UserAge.setUserBirthdate(
                userBirthdate.year,
                userBirthdate.month,
                userBirthdate.day
            )
        }
    }

    /**
     * Example: after pause then stop, destroyed and stopped are both true, so a loader that
     * already loaded does not request again, while one that never loaded and holds no ad does.
     */
    override fun onStart(owner: LifecycleOwner) {
        adLoader?.reRegisterAdListener()
        if ((!adLoaded && nativeAd == null && stopped) || (!destroyed && adLoaded)) {
            requestAd()
        }
        stopped = false
    }

    /**
     * Only the current ad is released here; the loader and its listener stay as they are.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        lifecycle?.removeObserver(this)
        lifecycle = null
        nativeAd?.destroy()
        nativeAd = null
    }

    /**
     * onStop sets destroyed and onPause clears it, and onStart reads that flag to decide whether
     * to request again.
     */
    override fun onStop(owner: LifecycleOwner) {
        destroyed = true
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun onPause(owner: LifecycleOwner) {
        stopped = true
        adLoader?.deRegisterAdListener()
        destroyed = false
    }

    operator fun invoke(request: AdRequest): Flow<NativeAd?> =
        channelFlow {
            // Emits one null and stays open until the collector cancels, so callers see an empty
            // result instead of a completed flow.
            if (adRequestIgnored) {
                Logger.e("adRequestIgnored")
                trySend(null)
                awaitClose { }
                return@channelFlow
            }

            adLoader = MultiAdLoader(context, request.adUnitId, 1)
            // Kept in a field so requestAd, also called from onStart, can report failures to the
            // collector of the latest invocation.
            adChannel = this
            adLoader?.apply {
                setOmEnabled(false)
                preferAdFromCache(false)
                setAutoRefreshNeeded(true)
                setUserAge()
                setAdListener(AdListener(this@GetMultiMiniCardAdUseCase, this@channelFlow, false))
            }
            requestAd()
            // Captured locally so closing this flow detaches the loader it created, even if a
            // later invocation has replaced the adLoader field.
            val loader = adLoader
            awaitClose {
                loader?.setAutoRefreshNeeded(false)
                loader?.deRegisterAdListener()
            }
        }.flowOn(Dispatchers.IO)

    fun requestAd() {
        try {
            adLoader?.loadAd()
            // Set only when loadAd returns without throwing.
            adLoaded = true
        } catch (t: Throwable) {
            Logger.e("Ad error $t")
            adChannel?.trySend(null)
        }
    }
}

/*
 * Drives a native banner ad from the lifecycle it observes. onCreate destroys any held ad, onPause
 * detaches the loader's listener and onResume reattaches it, then loads when allowed. A load
 * happens on the resume that follows a pause if nothing was requested or held yet. It also happens
 * on a resume not preceded by onCreate once an ad has been requested. Load failures are logged and
 * signalled through errorChannel.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.mas.ads.BannerAdLoader
import com.samsung.android.mas.ads.NativeBannerAd
import kotlinx.coroutines.channels.Channel

class GetHeroBannerAdUseCase : DefaultLifecycleObserver {
    private var created = false
    private var canLoadOnResume = false
    private var isAdRequested = false

    var lifecycleOwner: LifecycleOwner? = null

    var nativeBannerAd: NativeBannerAd? = null
    var bannerAdLoader: BannerAdLoader? = null

    var errorChannel: Channel<Unit?>? = null

    override fun onCreate(owner: LifecycleOwner) {
        created = true

        nativeBannerAd?.destroy()
        nativeBannerAd = null
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        bannerAdLoader?.reRegisterAdListener()

        if (shouldLoadAd() || shouldReloadAd()) {
            loadAd()
        }

        // Cleared after each resume, so the first-load rule only applies to the resume that
        // directly follows a pause.
        canLoadOnResume = false
    }

    override fun onPause(owner: LifecycleOwner) {
        canLoadOnResume = true
        bannerAdLoader?.deRegisterAdListener()

        created = false

        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        removeLifecycleObserver()
        lifecycleOwner = null
        nativeBannerAd?.destroy()
        nativeBannerAd = null
        super.onDestroy(owner)
    }

    // No ad requested or shown yet, and the screen has been paused before
    fun shouldLoadAd(): Boolean = !isAdRequested && nativeBannerAd == null && canLoadOnResume

    // An ad was requested before and the owner was not recreated
    fun shouldReloadAd(): Boolean = !created && isAdRequested

    fun removeLifecycleObserver() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    fun loadAd() {
        runCatching {
            bannerAdLoader?.loadAd()
            // Set whenever loadAd does not throw, including when bannerAdLoader is null; a
            // throwing load leaves it false so a later resume after a pause can try again.
            isAdRequested = true
        }.onFailure {
            AppLogger2.error("Ad error $it")
            errorChannel?.trySend(null)
        }
    }
}

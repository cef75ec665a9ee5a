/*
 * Ties a multi-ad native load to an observed lifecycle. onCreate drops any held ad, pause and
 * resume unhook and rehook the loader's listener, and resume triggers a load in two cases. The
 * first is the first resume after a pause when nothing is held or requested. The second is any
 * resume after a request with no onCreate in between. Failures are logged and pushed to
 * errorChannel.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.mas.ads.MultiAdLoader
import com.samsung.android.mas.ads.NativeAd
import kotlinx.coroutines.channels.Channel

class GetMultiMiniCardAdUseCase : DefaultLifecycleObserver {
    var lifecycle: Lifecycle? = null
    private var created = false
    private var canLoadOnResume = false
    private var isAdRequested = false

    var nativeAd: NativeAd? = null
    var multiAdLoader: MultiAdLoader? = null

    var errorChannel: Channel<Unit?>? = null

    override fun onCreate(owner: LifecycleOwner) {
        created = true
        nativeAd?.destroy()
        nativeAd = null
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        multiAdLoader?.reRegisterAdListener()
        if (shouldLoadAd() || shouldReloadAd()) {
            loadAd()
        }
        // Reset so that the load-after-pause rule needs a fresh pause before it applies again.
        canLoadOnResume = false
    }

    override fun onPause(owner: LifecycleOwner) {
        canLoadOnResume = true
        multiAdLoader?.deRegisterAdListener()
        created = false
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters from the stored lifecycle before clearing the reference, since removal goes
        // through that field.
        removeLifecycleObserver()
        lifecycle = null
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy(owner)
    }

    // No ad requested or shown yet, and the screen has been paused before
    private fun shouldLoadAd(): Boolean = !isAdRequested && nativeAd == null && canLoadOnResume

    // An ad was requested before and the owner was not recreated
    private fun shouldReloadAd(): Boolean = !created && isAdRequested

    private fun removeLifecycleObserver() {
        lifecycle?.removeObserver(this)
    }

    private fun loadAd() {
        runCatching {
            multiAdLoader?.loadAd()
            // Reached even when multiAdLoader is null, as the safe call then does nothing; only a
            // throw keeps it false, leaving the first-load path open.
            isAdRequested = true
        }.onFailure {
            AppLogger2.error("Ad error $it")
            errorChannel?.trySend(null)
        }
    }
}

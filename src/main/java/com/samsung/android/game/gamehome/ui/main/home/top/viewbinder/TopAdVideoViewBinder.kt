/*
 * Puts a native video ad into a recycler item. The ad's video is set on a MultiAdSlimVideoView,
 * and the autoplay mode is chosen from the launcher settings, which are read again on every bind.
 * On onDestroy, a lifecycle observer first removes the view from the item root and then destroys
 * the ad.
 */
package com.samsung.android.game.gamehome.ui.main.home.top.viewbinder

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.extension.addLifecycleObserver
import com.samsung.android.mas.ads.NativeVideoAd
import com.samsung.android.mas.ads.view.MultiAdSlimVideoView
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TopAdVideoViewBinder : ItemViewBinder<NativeVideoAd>(R.layout.view_top_banner_ad_video), KoinComponent {

    /**
     * Resolved lazily by Koin the first time bind reads it.
     */
    private val settings: GameLauncherSettings by inject()

    override fun bind(viewHolder: ViewHolder, nativeVideoAd: NativeVideoAd) {
        if (nativeVideoAd.isDestroyed) {
            return
        }

        val videoAd = viewHolder.get<MultiAdSlimVideoView>(R.id.ad_video_view)
        videoAd.setVideoAd(nativeVideoAd.videoAd)

        // The options are the view's bits: 4 plays on Wi-Fi, 8 on mobile data, 16 never. With
        // mobile data allowed the ad plays on both, otherwise on Wi-Fi only.
        when {
            // Example: with mobile data autoplay on, 12 is 4 plus 8, so the options cover both
            // Wi-Fi and mobile data.
            settings.isAutoPlayVideosUsingMobileData() -> videoAd.setAutoPlayOptions(12)
            !settings.isAutoPlayVideosUsingMobileData() -> videoAd.setAutoPlayOptions(4)
            else -> videoAd.setAutoPlayOptions(16)
        }

        videoAd.addLifecycleObserver(object : DefaultLifecycleObserver {
            // The view is detached before the ad is destroyed. The cast requires the holder's root
            // to be a ViewGroup; any other root type throws ClassCastException.
            override fun onDestroy(owner: LifecycleOwner) {
                (viewHolder.root as ViewGroup).removeView(videoAd)
                nativeVideoAd.destroy()
            }
        })
    }
}

/*
 * Puts a native banner ad into a recycler item built from the image banner layout. The ad is set
 * on the BannerAdTopView, and a lifecycle observer added to that view destroys the ad when the
 * lifecycle ends.
 */
package com.samsung.android.game.gamehome.ui.main.home.top.viewbinder

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.extension.addLifecycleObserver
import com.samsung.android.mas.ads.NativeBannerAd
import com.samsung.android.mas.ads.view.BannerAdTopView
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class TopAdImageBannerViewBinder : ItemViewBinder<NativeBannerAd>(R.layout.view_top_banner_ad_image) {

    override fun bind(viewHolder: ViewHolder, nativeBannerAd: NativeBannerAd) {
        // An ad that is already destroyed is never attached to the view.
        if (nativeBannerAd.isDestroyed) {
            return
        }

        val bannerAdTopView = viewHolder.get<BannerAdTopView>(R.id.ad_image_view)
        bannerAdTopView.setBannerAd(nativeBannerAd)
        // The ad is destroyed when the lifecycle observed through addLifecycleObserver reaches
        // onDestroy.
        bannerAdTopView.addLifecycleObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                nativeBannerAd.destroy()
            }
        })
    }
}

/*
 * Puts a native app icon ad into a recycler item built from the icon-area layout. The ad is set on
 * the AppIconAdTopView, and a lifecycle observer added to that view destroys the ad when the
 * lifecycle ends.
 */
package com.samsung.android.game.gamehome.ui.main.home.top.viewbinder

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.extension.addLifecycleObserver
import com.samsung.android.mas.ads.NativeAppIconAd
import com.samsung.android.mas.ads.view.AppIconAdTopView
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class TopAdIconAreaViewBinder : ItemViewBinder<NativeAppIconAd>(R.layout.view_top_banner_ad_icon_area) {

    override fun bind(viewHolder: ViewHolder, nativeAppIconAd: NativeAppIconAd) {
        // An ad that is already destroyed is never attached to the view.
        if (nativeAppIconAd.isDestroyed) {
            return
        }

        val adImageIcon = viewHolder.get<AppIconAdTopView>(R.id.ad_image_icon)
        adImageIcon.setAppIconAd(nativeAppIconAd)
        // The ad is destroyed when the lifecycle observed through addLifecycleObserver reaches
        // onDestroy.
        adImageIcon.addLifecycleObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                nativeAppIconAd.destroy()
            }
        })
    }
}

package com.samsung.android.game.gamehome.ui.main.util

import android.content.Context
import android.view.View
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.DeviceUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object MainTopBannerHelper : KoinComponent {
    private val featureProvider: FeatureProvider by inject()

    /**
     * Device support for the TopBanner for Main screen.
     *
     * @param view A view instance on which to be shown.
     * @return true if supported, false otherwise.
     */
    fun isTopBannerSupported(view: View): Boolean {
        return isTopBannerSupported(view.context)
    }

    /**
     * Device support for the TopBanner for Main screen.
     *
     * @param context A context instance.
     * @return true if supported, false otherwise.
     */
    @JvmStatic
    fun isTopBannerSupported(context: Context): Boolean {
        // Needs the feature, a width below the smallest-width threshold, and portrait orientation.
        return featureProvider.isSupported(FeatureKey.HOME_TOP_AD) &&
            !DeviceUtil.overSmallestWidthAsWinner(context) &&
            !ViewUtil.isLandscapeMode(context)
    }

    /**
     * Device support for the Ad Area.
     * Ad Area is for situation when TopBanner is not supported.
     *
     * @param context A context instance.
     * @return true if supported, false otherwise.
     */
    @JvmStatic
    fun isAdAreaSupported(context: Context): Boolean {
        // This is the negation of the feature and width check in isTopBannerSupported. In portrait
        // exactly one of the two areas is supported, and in landscape neither is.
        return (!featureProvider.isSupported(FeatureKey.HOME_TOP_AD) || DeviceUtil.overSmallestWidthAsWinner(context)) &&
            !ViewUtil.isLandscapeMode(context)
    }
}

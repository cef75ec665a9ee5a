package com.samsung.android.game.gamehome.app

import android.content.res.Resources

/**
 * Extra padding for the full-screen error pages (NoNetworkFragment, NewUserNetworkErrorFragment):
 * the side with the smaller system bar gets the difference, so the content stays centred between
 * the bars.
 */
internal object RES_MAX {
    fun getTopPaddingFromInset(insetsTop: Int, insetsBottom: Int): Int =
        (insetsBottom - insetsTop).coerceAtLeast(0)

    fun getBottomPaddingFromInset(insetsTop: Int, insetsBottom: Int): Int =
        (insetsTop - insetsBottom).coerceAtLeast(0)
}

/**
 * Density-independent pixels to pixels, with the system display metrics.
 */
internal val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

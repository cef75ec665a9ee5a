package com.samsung.android.game.gamehome.utility.image

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.samsung.android.game.gamehome.utility.image.gradient.BitmapResolver

/**
 * Builds the backgrounds ImageLoader hands out, and extracts the gradient colours of a drawable.
 */
object GradientUtil {
    /** A top-left to bottom-right gradient through the given colours. */
    fun createGradientDrawable(colors: IntArray): Drawable =
        GradientDrawable(GradientDrawable.Orientation.TL_BR, colors)

    fun createColorDrawable(color: Int): Drawable = ColorDrawable(color)

    fun extractGradientColor(drawable: Drawable): GradientColorExtractor.Result =
        GradientColorExtractor.Result(BitmapResolver.extractDrawableColors(drawable))
}

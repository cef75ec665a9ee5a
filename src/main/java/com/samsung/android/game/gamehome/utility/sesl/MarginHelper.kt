/*
 * Computes a symmetric horizontal margin in pixels from the screen size in dp and writes it to a
 * view's start and end margins. getHorizontalMargin picks the value, applyMargins applies it, and
 * dpToPx converts with rounding.
 */
package com.samsung.android.game.gamehome.utility.sesl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils

object MarginHelper {

    fun getHorizontalMargin(
        ctx: Context,
        fixedMargin: Boolean,
        zeroFallback: Boolean = false
    ): Int {
        val height = ctx.resources.configuration.screenHeightDp
        val width = ctx.resources.configuration.screenWidthDp
        val widthPx = dpToPx(width.toFloat(), ctx)

        // Branches are tried in order, so the width bands win over both flags and fixedMargin wins
        // over zeroFallback; at 800 dp wide, 500 dp tall and density 2, widthPx is 1600 and the
        // margin is (1600 - 1376) / 2 = 112.
        return when {
            (height >= 411) && (589..959).contains(width) ->
                ((widthPx - (widthPx * 0.86f)) / 2).toInt()
            (960..1919).contains(width) or (width >= 1920) ->
                (widthPx - dpToPx(840f, ctx)) / 2
            fixedMargin -> dpToPx(10f, ctx)
            zeroFallback -> 0
            SamsungPlatformUtils.isSemOffsetAtLeast70000() -> dpToPx(10f, ctx)
            else -> 0
        }
    }

    fun applyMargins(view: View, fixedMargin: Boolean, zeroFallback: Boolean = false) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val margin = getHorizontalMargin(view.context, fixedMargin, zeroFallback)
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            lp.marginStart = margin
            lp.marginEnd = margin
            view.layoutParams = lp
        }
    }

    fun dpToPx(dp: Float, context: Context): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }
}

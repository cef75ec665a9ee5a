/*
 * Blends a source color over a destination color with the Porter-Duff source-over rule. It works
 * on channels scaled to 0..1 and converts the result back to packed ARGB.
 */
package com.samsung.android.game.gamehome.utility

import android.graphics.Color

object ColorUtil {
    fun tintBySrcOver(dstColor: Int, srcColor: Int): Int {
        fun Int.toUnitFloat(): Float = this / 255.0f
        // The conversion truncates, so 0.999 * 255 = 254.7 becomes 254.
        fun Float.toChannelInt(): Int = (this * 255.0f).toInt()

        val as_ = Color.alpha(srcColor).toUnitFloat()
        val rs = Color.red(srcColor).toUnitFloat()
        val gs = Color.green(srcColor).toUnitFloat()
        val bs = Color.blue(srcColor).toUnitFloat()
        val ad = Color.alpha(dstColor).toUnitFloat()
        val rd = Color.red(dstColor).toUnitFloat()
        val gd = Color.green(dstColor).toUnitFloat()
        val bd = Color.blue(dstColor).toUnitFloat()

        // Porter-Duff source-over with the destination alpha weighted in
        val dstWeight = ad * (1 - as_)
        // For example, a source alpha of 128 (0.502) over an opaque destination gives a dstWeight
        // of 0.498 and an alpha of 1.0, which is 255.
        val a = as_ + dstWeight
        val r = rs * as_ + rd * dstWeight
        val g = gs * as_ + gd * dstWeight
        val b = bs * as_ + bd * dstWeight

        return Color.argb(a.toChannelInt(), r.toChannelInt(), g.toChannelInt(), b.toChannelInt())
    }
}

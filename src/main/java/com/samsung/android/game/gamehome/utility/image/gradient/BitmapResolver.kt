/*
 * Turns a drawable into a bitmap, runs ColorExtractor on it, and recycles that bitmap afterwards
 * only when it was rendered here rather than taken from the drawable. For a LayerDrawable only the
 * first layer is used. A BitmapDrawable's bitmap is used directly, and so is a
 * SemPathRenderingDrawable's when reading it succeeds. Every other case renders through
 * DisplayUtils.drawableToBitmap.
 */
package com.samsung.android.game.gamehome.utility.image.gradient

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.DisplayUtils
import com.samsung.android.graphics.spr.SemPathRenderingDrawable

object BitmapResolver {

    private data class BitmapInfo(
        val bitmap: Bitmap,
        val needRecycle: Boolean
    )

    fun extractDrawableColors(drawable: Drawable): ColorExtractor.ExtractedColors {
        val bitmapInfo = drawable.toBitmapInfo()
        val colors = ColorExtractor.extractBitmapColors(bitmapInfo.bitmap)
        /**
         * A bitmap still owned by the drawable is left alone, since recycling it would leave the
         * drawable unable to draw.
         */
        if (bitmapInfo.needRecycle) {
            bitmapInfo.bitmap.recycle()
        }
        return colors
    }

    private fun Drawable.toBitmapInfo(): BitmapInfo {
        val resolvedDrawable = let {
            if (it !is LayerDrawable) {
                return@let it
            }

            return@let it.getDrawable(0)
        }

        val dName = resolvedDrawable::class.java.simpleName

        // needRecycle false marks a bitmap that belongs to the drawable itself.
        fun Bitmap.info(): BitmapInfo {
            return BitmapInfo(this, false)
        }

        // needRecycle true marks a bitmap created just for this extraction, which
        // extractDrawableColors recycles.
        fun drawableInfo(): BitmapInfo {
            return BitmapInfo(DisplayUtils.drawableToBitmap(resolvedDrawable), true)
        }

        return when (resolvedDrawable) {
            is BitmapDrawable -> {
                AppLogger2.b("Get bitmap of $dName")
                resolvedDrawable.bitmap.info()
            }
            is SemPathRenderingDrawable -> {
                AppLogger2.f("Get bitmap of $dName")
                // getBitmap() may throw a NullPointerException; fall back to drawing the drawable
                try {
                    resolvedDrawable.bitmap.info()
                } catch (e: NullPointerException) {
                    AppLogger2.f("Get bitmap of $dName failed!!")
                    drawableInfo()
                }
            }
            else -> {
                AppLogger2.f("Can not get bitmap of $dName")
                drawableInfo()
            }
        }
    }
}

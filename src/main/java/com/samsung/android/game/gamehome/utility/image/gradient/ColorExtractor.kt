/*
 * Scales a bitmap to at most 200 pixels wide, reads its pixels, zeroes a centred block and hands
 * the array to b.f. An invalid bitmap yields null, which ExtractedColors turns into one-element
 * arrays holding 0.
 */
package com.samsung.android.game.gamehome.utility.image.gradient

import android.graphics.Bitmap
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import iux.system.color_extractor_for_game_launcher_10cr.b

object ColorExtractor {

    class ExtractedColors(colors: b.a?) {
        val primary: IntArray = intArrayOf(colors?.a ?: 0)
        val secondary: IntArray = intArrayOf(colors?.b ?: 0)
    }

    @JvmStatic
    fun extractBitmapColors(bitmap: Bitmap): ExtractedColors {
        return ExtractedColors(extractPalette(bitmap))
    }

    private fun extractPalette(bitmap: Bitmap): b.a? {
        var width = bitmap.width
        var height = bitmap.height
        if (width <= 0 || height <= 0) {
            AppLogger2.f("Can not extract color from invalid bitmap")
            return null
        }

        // Scale down so that the width is at most 200 pixels
        val scale = if (width > 200) {
            200.0f / width
        } else {
            1.0f
        }

        // takeIf keeps the old size when scaling rounds it to 0: for 1000x2 the scale is 0.2, the
        // height 0.4 truncates to 0, so the height stays 2.
        width = (width * scale).toInt().takeIf { it > 0 } ?: width
        height = (height * scale).toInt().takeIf { it > 0 } ?: height
        val pixels = IntArray(width * height)
        Bitmap.createScaledBitmap(bitmap, width, height, true).run {
            getPixels(pixels, 0, width, 0, 0, width, height)
            clearCenter(pixels, width, height)
            // createScaledBitmap can return the input when the size is unchanged, and that bitmap
            // belongs to the caller, so it is not recycled.
            if (this != bitmap) {
                recycle()
            }
        }

        return b.f(pixels)
    }

    private fun clearCenter(pixels: IntArray, width: Int, height: Int) {
        // For 200x150 the centre is 90x67, with left 55, top 41, right 145 and bottom 108; both
        // loops include their end values.
        val centerWidth = (0.45f * width).toInt()
        val centerHeight = (0.45f * height).toInt()
        val left = (width - centerWidth) / 2
        val top = (height - centerHeight) / 2
        val right = centerWidth + left
        val bottom = centerHeight + top

        for (i in top..bottom) {
            for (j in left..right) {
                pixels[i * width + j] = 0
            }
        }
    }
}

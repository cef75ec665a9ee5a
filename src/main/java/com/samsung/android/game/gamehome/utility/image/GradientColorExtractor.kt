package com.samsung.android.game.gamehome.utility.image

import android.graphics.Bitmap
import androidx.core.graphics.ColorUtils
import com.samsung.android.game.gamehome.utility.image.gradient.ColorExtractor

/**
 * Extracts the two main colours of an image for the gradient backgrounds (ImageLoader's
 * GradientInfo). The sequence of a request (its position in a list) with the shared offset decides
 * which of the two colours comes first, so neighbouring items alternate; changeSequenceOffset
 * flips that order for every later request.
 */
object GradientColorExtractor {
    @Volatile
    private var sequenceOffset = 0

    fun changeSequenceOffset() {
        sequenceOffset++
    }

    fun extract(bitmap: Bitmap): Result = Result(ColorExtractor.extractBitmapColors(bitmap))

    class Result(private val colors: ColorExtractor.ExtractedColors) {
        private fun first(): Int = colors.primary.firstOrNull() ?: 0

        private fun second(): Int = colors.secondary.firstOrNull() ?: first()

        /** A new array each call: callers dim it in place. */
        fun getGradientColors(sequence: Int): IntArray =
            if ((sequence + sequenceOffset) % 2 == 0) intArrayOf(first(), second()) else intArrayOf(second(), first())

        /** The colour halfway between the two; the order does not change it. */
        fun getAverageColor(sequence: Int): Int = ColorUtils.blendARGB(first(), second(), 0.5f)
    }
}

package com.samsung.android.game.gamehome.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color

import java.io.ByteArrayOutputStream
import kotlin.math.floor

object SamsungBrowserUtil {

    private const val LUMINANCE_MIN_RANGE = 5
    private const val LUMINANCE_MAX_RANGE = 251

    fun getDominantColor(bitmap: Bitmap?): Int? {
        bitmap ?: return null

        // Any exception while compressing, decoding or scanning makes the result null instead of
        // propagating.
        try {
            // Before using bitmap, translate it to png byte array.
            var byteArray: ByteArray
            ByteArrayOutputStream().use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                byteArray = outputStream.toByteArray()
            }

            return getDominantColor(byteArray)
        } catch (e: Exception) {
            return null
        }
    }

    private fun getDominantColor(bitmapByteArray: ByteArray): Int? {
        // A bitmap decoded from the lossless PNG bytes is scanned. If the bytes cannot be decoded,
        // the scan receives null and returns null.
        val bitmap = BitmapFactory.decodeByteArray(bitmapByteArray, 0, bitmapByteArray.size)
        var dominantColor = getDominantColor(bitmap, true)

        // If dominantColor is almost white or black, try to extract dominant color by removing threshold.
        dominantColor?.let {
            val luminance = getLuminance(it)
            // Luminance runs from 0 (black) to 255 (white). The second pass counts every opaque
            // pixel. The first pass already found one, so the retry never returns null.
            if (luminance < LUMINANCE_MIN_RANGE || luminance > LUMINANCE_MAX_RANGE) {
                dominantColor = getDominantColor(bitmap, false)
            }
        }

        return dominantColor
    }

    /**
     * Returns the average HSV color of the most populated hue bin of the bitmap.
     * With [applyThreshold], pixels with low saturation or low value are skipped.
     */
    fun getDominantColor(
        source: Bitmap?,
        applyThreshold: Boolean
    ): Int? {
        source ?: return null

        // Hue is in [0, 360), so the bin index is 0..35. For example, hue 125 falls in bin 12.
        val NUM_OF_BIN = 36 // 10 (degrees per bin) * 36 = 360 (total degrees)

        val h = source.height
        val w = source.width

        val bins = IntArray(NUM_OF_BIN)
        val sumHs = FloatArray(NUM_OF_BIN)
        val sumSs = FloatArray(NUM_OF_BIN)
        val sumVs = FloatArray(NUM_OF_BIN)

        var maxBin = -1

        for (y in 0 until h) {
            for (x in 0 until w) {
                val color = source.getPixel(x, y)
                val alpha = Color.alpha(color)
                // if color has not transparent alpha,
                if (alpha >= 128) {
                    val hsv = FloatArray(3)
                    Color.colorToHSV(color, hsv)
                    // if color is not too dark and has enough color saturation,
                    if (!applyThreshold || (hsv[1] > 0.35f && hsv[2] > 0.35f)) {
                        val bin: Int =
                            floor((hsv[0] / 10f).toDouble()).toInt()
                        sumHs[bin] += hsv[0]
                        sumSs[bin] += hsv[1]
                        sumVs[bin] += hsv[2]
                        bins[bin]++

                        // track maxBin
                        if (maxBin < 0 || bins[bin] > bins[maxBin]) {
                            maxBin = bin
                        }
                    }
                }
            }
        }

        // This is reached when no pixel passed the alpha or threshold checks, for example a fully
        // transparent bitmap.
        if (maxBin < 0) {
            return null
        }

        // Each channel is averaged within the winning bin. For example, hues 12 and 18 in bin 1
        // give hue 15. A bin never spans 0/360, so hue averaging needs no wraparound.
        return Color.HSVToColor(
            floatArrayOf(
                sumHs[maxBin] / bins[maxBin],
                sumSs[maxBin] / bins[maxBin],
                sumVs[maxBin] / bins[maxBin]
            )
        )
    }

    /**
     * Relative luminance of an RGB color.
     */
    private fun getLuminance(color: Int): Double {
        // The weights sum to 1.0, so channels of 0..255 give 0..255.
        return 0.2126 * Color.red(color) +
                0.7152 * Color.green(color) +
                0.0722 * Color.blue(color)
    }
}

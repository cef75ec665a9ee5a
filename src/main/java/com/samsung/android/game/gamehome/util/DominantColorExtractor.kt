/*
 * Picks a representative color for a bitmap by sorting opaque pixels into 36 hue bins and
 * averaging the H, S and V of the fullest bin. A first pass skips greyish pixels; if its color is
 * near black or white by luminance, a second pass counts all opaque pixels. Failures yield null.
 */
package com.samsung.android.game.gamehome.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.annotation.ColorInt
import java.io.ByteArrayOutputStream

object DominantColorExtractor {
    /**
     * Extracts the dominant color from a Bitmap using hue histogram analysis.
     * @param bitmap The bitmap to analyze.
     * @return The dominant color as an @ColorInt integer, or null if bitmap is null or analysis fails.
     */
    @ColorInt
    fun getDominantColor(bitmap: Bitmap?): Int? {
        return if (bitmap == null) {
            null
        } else try {
            // Analysis runs on a bitmap decoded from this PNG, not on the caller's instance.
            ByteArrayOutputStream().use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                val byteArray = stream.toByteArray()
                getDominantColorFromBytes(byteArray)
            }
        } catch (e: Exception) {
            null
        }
    }
    
    @ColorInt
    private fun computeHueHistogramColor(bitmap: Bitmap, ignoreGreyish: Boolean): Int? {
        val binCount = 36
        val binSize = 10.0f
        val binH = FloatArray(binCount)
        val binS = FloatArray(binCount)
        val binV = FloatArray(binCount)
        val binCnt = IntArray(binCount)
        var maxIndex = -1
        val imageHeight = bitmap.height
        val imageWidth = bitmap.width
        for (i in 0 until imageHeight) {
            for (j in 0 until imageWidth) {
                val color = bitmap.getPixel(j, i)
                if (Color.alpha(color) >= 128) {
                    val hsvColor = FloatArray(3)
                    Color.colorToHSV(color, hsvColor)
                    val h = hsvColor[0]
                    val s = hsvColor[1]
                    val v = hsvColor[2]
                    // With ignoreGreyish, only pixels whose saturation and value both exceed 0.35
                    // count.
                    if (!ignoreGreyish || (s > 0.35f && v > 0.35f)) {
                        // Hue is split into 10-degree bins, e.g. h = 215 gives k = 21.
                        val k = kotlin.math.floor(h / binSize).toInt()
                        binH[k] += h
                        binS[k] += s
                        binV[k] += v
                        binCnt[k]++
                        if (maxIndex < 0 || binCnt[k] > binCnt[maxIndex]) {
                            maxIndex = k
                        }
                    }
                }
            }
        }
        // maxIndex stays -1 when no pixel passed the filters, e.g. a fully transparent image.
        return if (maxIndex < 0) {
            null
        } else {
            val count = binCnt[maxIndex]
            // The result averages H, S and V over the winning bin only; on a tie the bin that
            // reached that count first keeps the lead.
            Color.HSVToColor(floatArrayOf(binH[maxIndex] / count, binS[maxIndex] / count, binV[maxIndex] / count))
        }
    }
    
    @ColorInt
    private fun getDominantColorFromBytes(byteArray: ByteArray): Int? {
        // The !! throws on a failed decode, and getDominantColor's catch turns that into null.
        val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)!!
        var hsvResult = computeHueHistogramColor(bitmap, true)
        hsvResult?.let {
            val luminance = getLuminance(it)
            // Near-black or near-white results, e.g. luminance 255 for white, trigger a second
            // pass that keeps greyish pixels.
            if (luminance < 5.0 || luminance > 251.0) {
                hsvResult = computeHueHistogramColor(bitmap, false)
            }
        }
        return hsvResult
    }
    
    private fun getLuminance(color: Int): Double {
        return (Color.red(color) * 0.2126) + (Color.green(color) * 0.7152) + (Color.blue(color) * 0.0722)
    }
}

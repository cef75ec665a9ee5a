/*
 * Converts between bitmaps, drawables and Base64 text, between resource colors and hex strings,
 * between pixels and dp or sp, and from timestamps to formatted date strings. bitmapToBase64 and
 * base64ToBitmap are the two directions of a PNG-in-Base64 encoding, and decoding failures become
 * null. Unit conversions read display metrics from the given context, except pxToDp, which reads
 * system resources. The date helpers all funnel into the three-argument formatDate, and no
 * function keeps state between calls.
 */
package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DisplayUtils {

    fun bitmapToBase64(bitmap: Bitmap, quality: Int = 100): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    @JvmStatic
    fun getHexColor(context: Context, colorId: Int): String {
        val color = ContextCompat.getColor(context, colorId)
        // Masking drops the alpha byte, so 0xFF336699 formats as "#336699", and %06X keeps leading
        // zeros.
        return String.format("#%06X", color and 0xFFFFFF)
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        // applyDimension multiplies by the density and toInt truncates, so 10dp at density 2.625
        // gives 26.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        var width = drawable.intrinsicWidth
        // Single color bitmap will be created of 1x1 pixel
        width = if (width > 0) width else 1
        var height = drawable.intrinsicHeight
        height = if (height > 0) height else 1

        AppLogger2.debug("Create bitmap of ${drawable::class.java.simpleName} (width: $width, height: $height)")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Without bounds matching the canvas, draw would paint into the drawable's previous bounds
        // instead of filling the bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    @JvmStatic
    fun formatDate(timestamp: Long, dateFormat: String): String {
        val locale = Locale.getDefault()
        return formatDate(timestamp, locale, dateFormat)
    }

    @JvmStatic
    fun formatDate(timestamp: Long, locale: Locale, dateFormat: String): String {
        // A new formatter is built on every call, so no formatter is shared between threads.
        val sdf = SimpleDateFormat(dateFormat, locale)
        val netDate = Date()
        netDate.time = timestamp
        return sdf.format(netDate)
    }

    /**
     * Formats as yyyy-MM-dd HH:mm:ss in the default locale
     */
    @JvmStatic
    fun formatDateTime(timestamp: Long): String {
        return formatDate(timestamp, "yyyy-MM-dd HH:mm:ss")
    }

    @JvmStatic
    fun pxToSp(context: Context, px: Float): Float {
        val scaledDensity: Float = context.resources.displayMetrics.scaledDensity
        // For example, 42px at a scaledDensity of 2.625 gives 16sp.
        return px / scaledDensity
    }

    fun pxToDp(px: Int): Int {
        // Uses system resources rather than an app context, and the result is truncated, so 100px
        // at density 2.625 gives 38.
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        return (px / displayMetrics.density).toInt()
    }

    fun base64ToBitmap(bitmapString: String): Bitmap? {
        return try {
            val byteArray = Base64.decode(bitmapString, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        } catch (e: Exception) {
            AppLogger2.exception(e)
            null
        }
    }


}

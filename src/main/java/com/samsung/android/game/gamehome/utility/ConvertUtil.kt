/*
 * Converts drawables to bitmaps or PNG bytes, dp and px values, milliseconds to date strings or
 * seconds, color resources to hex text, and asset files to strings. drawableToBytes first gets a
 * bitmap from the single-argument drawableToBitmap, then scales it if needed and compresses it.
 * Every date helper ends in the locale-and-pattern overload, which builds a new SimpleDateFormat
 * on each call. The object holds no state.
 */
package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.samsung.android.game.gamehome.log.logger.GLog
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min

object ConvertUtil {
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable's bitmap is returned directly, and nothing new is drawn.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        } else {
            // A drawable with no intrinsic size reports 0 or less; it gets 1 pixel, because
            // createBitmap rejects sizes below 1.
            val width = if (drawable.intrinsicWidth > 0) {
                drawable.intrinsicWidth
            } else {
                1
            }
            val height = if (drawable.intrinsicHeight > 0) {
                drawable.intrinsicHeight
            } else {
                1
            }
            GLog.d(
                "Create bitmap of ${drawable.javaClass.simpleName} (width: $width, height: $height)"
            )
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The bounds must match the canvas before draw(), or the drawable renders at whatever
            // bounds it last had.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }

    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int, density: Int): Bitmap {
        fun calculateSize(requested: Int, intrinsic: Int): Int {
            if (requested < 1) {
                return when {
                    // If no size is requested, the density alone picks it: a density of 300 falls
                    // to the 320 branch and gives 96, and anything above 640 gives 240.
                    density <= 120 -> 36
                    density <= 160 -> 48
                    density <= 240 -> 72
                    density <= 320 -> 96
                    density <= 480 -> 144
                    density <= 640 -> 192
                    else -> 240
                }
            } else {
                // A requested size is capped at the intrinsic one, and an intrinsic size of 0 or
                // less counts as 1: asking for 100 from a 48-pixel drawable gives 48.
                val maxIntrinsic = intrinsic.coerceAtLeast(1)
                return min(requested, maxIntrinsic)
            }
        }

        val w = calculateSize(width, drawable.intrinsicWidth)
        val h = calculateSize(height, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.TRANSPARENT)
        // The density tag tells later drawing how to scale the bitmap.
        bitmap.density = density
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun drawableToBytes(d: Drawable, maxWidth: Int, maxHeight: Int): ByteArray {
        val bitmap = drawableToBitmap(d)
        val stream = ByteArrayOutputStream()
        var byteArray = ByteArray(0)
        var resizedBitmap: Bitmap
        // If either limit is exceeded, the bitmap is scaled to exactly maxWidth by maxHeight
        // without keeping its proportions, so 200x100 with limits 150x150 becomes 150x150.
        if (bitmap.width > maxWidth || bitmap.height > maxHeight) {
            resizedBitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true)
            resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            byteArray = stream.toByteArray()
            // Only the scaled copy is recycled; the source bitmap may be the drawable's own and is
            // left alone.
            resizedBitmap.recycle()
        } else {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            byteArray = stream.toByteArray()
        }
        return byteArray
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        // The result is truncated: 7 dp at density 1.5 is 10.5 and gives 10.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    @JvmStatic
    fun pxToSp(context: Context, px: Float): Float {
        // scaledDensity includes the user's font scale, so the same px gives fewer sp at larger
        // font settings.
        return px / context.resources.displayMetrics.scaledDensity
    }

    @JvmStatic
    fun objectToLong(o: Any): Long {
        try {
            // Any value whose text is not a whole number, such as "1.5", is logged and gives 0.
            return o.toString().toLong()
        } catch (e: NumberFormatException) {
            GLog.e(Log.getStackTraceString(e))
        }

        return 0
    }

    @JvmStatic
    fun getMonthFromMillis(millis: Long): String {
        // The first six characters of the yyyyMMdd text are the year and the month.
        return getDateFromMillis(millis, Locale.KOREA, "yyyyMMdd").substring(0, 6)
    }

    @JvmStatic
    fun getDateFromMillis(millis: Long): String {
        return getDateFromMillis(millis, Locale.KOREA, "yyyyMMdd")
    }

    @JvmStatic
    fun getDateFromMillis(millis: Long, dateFormat: String): String {
        return getDateFromMillis(millis, Locale.getDefault(), dateFormat)
    }

    @JvmStatic
    fun getDateFromMillis2(millis: Long): String {
        return getDateFromMillis(millis, Locale.getDefault(), "yyyy-MM-dd HH:mm:ss")
    }

    @JvmStatic
    fun getDateFromMillis(millis: Long, locale: Locale, dateFormat: String): String {
        val simpleDateFormat = SimpleDateFormat(dateFormat, locale)
        val date = Date()
        date.time = millis
        return simpleDateFormat.format(date)
    }

    @JvmStatic
    fun millisToSeconds(millis: Long): Int {
        // Integer division drops the remainder: 1999 gives 1.
        return (millis / 1000).toInt()
    }

    @JvmStatic
    fun convertToHexColor(context: Context, colorRes: Int): String {
        val color = ContextCompat.getColor(context, colorRes)
        // The mask drops alpha, so 0x80FF0000 gives "#FF0000".
        return String.format("#%06X", 0xFFFFFF and color)
    }

    fun getXmlStringFromAsset(context: Context, fileName: String): String? {
        var bis: BufferedInputStream? = null
        var buffer: ByteArrayOutputStream? = null
        var result: String? = null
        try {
            bis = BufferedInputStream(context.resources.assets.open(fileName), 4096)
            buffer = ByteArrayOutputStream(4096)
            val data = ByteArray(4096)
            var count: Int
            // read() returns -1 at the end of the stream, which stops the loop.
            bis.read(data, 0, data.size).also { count = it }
            while (count != -1) {
                buffer.write(data, 0, count)
                bis.read(data, 0, data.size).also { count = it }
            }
            buffer.flush()
            // The bytes are decoded with the platform's default charset.
            result = buffer.toString()
        } catch (t: Exception) {
            // On any failure the result stays null.
            GLog.e("Exception while writing buffer: $t")
        } finally {
            // Each stream is closed in its own try, so a failed close does not skip the other.
            try {
                bis?.close()
            } catch (t: Exception) {
                GLog.e("Exception while closing bis: $t")
            }

            try {
                buffer?.close()
            } catch (t: Exception) {
                GLog.e("Exception while closing buffer: $t")
            }
        }
        return result
    }
}

/*
 * Paints a whole ImageBitmap scaled to the draw scope's current size, using the alpha and color
 * filter it receives through the Painter hooks. At construction the bitmap's width and height are
 * packed into one Long, with width in the high 32 bits and height in the low 32. That packed value
 * acts as the source size and the intrinsic size, and it also feeds equality and hashing. Each
 * onDraw packs the rounded scope size the same way and passes both sizes to DrawParams.drawImage.
 */
package painter

import node.DrawScope
import graphics.ColorFilter
import graphics.ImageBitmap
import ui.unit.IntOffset
import ui.unit.IntSize
import drawing.DrawParams
import app.security.ContextUtils
import com.google.android.gms.internal.ads.c_2

class BitmapPainter(
    val image: ImageBitmap,
) : Painter() {
    /**
     * These are kept apart from Painter's own alpha and colorFilter fields; onDraw reads these
     * copies.
     */
    var alpha2: Float = 1f
    var colorFilter2: ColorFilter? = null

    /**
     * For a 100x50 bitmap this is (100 shl 32) or 50.
     */
    val srcSize: Long
    /**
     * Filter quality is fixed at 1, which toString reports as Low.
     */
    val filterQuality: Int = 1
    val dstSize: Long

    override fun setAlpha(alpha: Float) {
        this.alpha2 = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        this.colorFilter2 = colorFilter
    }

    init {
        srcSize =
            (image.bitmap.width.toLong() shl 32) or (image.bitmap.height.toLong() and 0xffffffffL)
        val srcSize = srcSize
        val w = ((srcSize shr 32).toInt())
        val h = ((srcSize and 0xffffffffL).toInt())
        // The size is unpacked and checked to be non-negative and within the bitmap; if not,
        // require throws IllegalArgumentException.
        require(w >= 0 && h >= 0 && w <= image.bitmap.width && h <= image.bitmap.height)
        dstSize = srcSize
    }
    public override fun equals(other: Any?): Boolean = this === other ||
            if (other is BitmapPainter) {
                // Equality compares the image, the packed source size and the filter quality. The
                // offset check compares 0 with 0 and so always holds, and alpha and color filter
                // are not compared.
                image == other.image &&
                IntOffset.areEqual(
                    0L,
                    0L
                ) &&
                        IntSize.areEqual(
                            srcSize,
                            other.srcSize
                        ) &&
                        filterQuality == other.filterQuality
            } else {
                false
            }

    override fun getIntrinsicSize(): Long = ContextUtils.toSize(dstSize)

    public override fun hashCode(): Int {
        var result = c_2.c(0L, image.hashCode() * 31, 31)
        result = c_2.c(srcSize, result, 31)
        return filterQuality.hashCode() + result
    }

    override fun onDraw(scope: DrawScope) {
        val size: Long = scope.drawContext.size()
        // The scope size holds float bit patterns, width high and height low. Each is rounded to
        // an int, so 99.6 by 50.4 becomes 100 by 50, and then packed like srcSize.
        val w: Float = Float.fromBits(((size shr 32 and 0xFFFFFFFF.toLong()).toInt()))
        val rw = Math.round(w)
        val dstWidth = ((rw.toLong()) shl 32)
        val h: Float = Float.fromBits(((size shr 0 and 0xFFFFFFFF.toLong()).toInt()))
        val rh = Math.round(h)
        val dstHeight = ((rh.toLong()) and 0xFFFFFFFF.toLong())
        val dstSize = (dstWidth or dstHeight)
        val alpha = alpha2
        val colorFilter = colorFilter2
        val filterQuality = filterQuality
        DrawParams.drawImage(
            scope,
            image,
            srcSize,
            dstSize,
            alpha,
            colorFilter,
            filterQuality,
            328
        )
    }


    public override fun toString(): String = buildString {
        append("BitmapPainter(")
        append("image=")
        append(image)
        append(", ")
        append("srcOffset=")
        append(
            IntOffset.asString(0L)
        )
        append(", ")
        append("srcSize=")
        append(IntSize.asString(srcSize))
        append(", ")
        append("filterQuality=")
        append(
            when (filterQuality) {
                0 -> "None"
                1 -> "Low"
                2 -> "Medium"
                3 -> "High"
                else -> "Unknown"
            }
        )
        append(')')
    }
}

/*
 * Draws the image shrunk inside a margin, over a blurred, half-transparent black copy of itself
 * shifted by the elevation toward a compass direction, giving a drop shadow. transform paints the
 * tinted copy first, blurs the whole canvas with this instance's RenderScript blur, and then
 * paints the image on top. That order keeps the image itself sharp. The elevation and the
 * direction both take part in equality and in the disk cache key.
 */
package com.samsung.android.game.gamehome.utility.image.glide.transformation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import com.samsung.android.game.gamehome.utility.image.glide.extension.safeGet

import java.security.MessageDigest

class PaddedShadowTransformation(context: Context, private val elevationAsPx: Int, private val direction: Direction) : BitmapTransformation() {
    /**
     * Angles are in degrees, counterclockwise from east.
     */
    enum class Direction(val angle:Double) { EAST(0.0), NORTHEAST(45.0), NORTH(90.0), NORTHWEST(135.0), WEST(180.0), SOUTHWEST(225.0), SOUTH(270.0), SOUTHEAST(315.0) }

    companion object {
        private const val blurRadiusMax = 25f
        private fun getDefaultPaint(): Paint {
            return Paint().apply {
                isAntiAlias = true
                isFilterBitmap = true
                isDither = true
            }
        }

        private val imagePaint = getDefaultPaint()
        private val shadowColor = Color.argb(0x80, 0, 0, 0)
        private val shadowPaint = getDefaultPaint().apply {
            // SRC_IN keeps only the drawn image's alpha and replaces its colours with the shadow
            // colour, so the shadow follows the image's outline.
            colorFilter = PorterDuffColorFilter(shadowColor, PorterDuff.Mode.SRC_IN)
        }

        private val id: String = PaddedShadowTransformation::class.java.simpleName
        private val idBytes = id.toByteArray(Charsets.UTF_8)
    }

    private val renderScript = RenderScript.create(context)
    private val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The margin on each side is twice the elevation, which leaves room for the offset and the
        // blur. For example, elevation 4 on a 100x100 output gives an imageRect of (8,8,92,92).
        val shadowSize = elevationAsPx * 2
        val imageRect = Rect(0, 0, outWidth, outHeight)
        imageRect.inset(shadowSize, shadowSize)
        val shadowRect = Rect(imageRect).apply {
            // The y offset is negated because canvas y grows downward. For example, NORTHEAST at
            // elevation 4 gives about 2.83 on each axis, truncated to (2,-2), which moves the
            // shadow to (10,6,94,90).
            offset((Math.cos(Math.toRadians(direction.angle)) * elevationAsPx).toInt(), -(Math.sin(Math.toRadians(direction.angle)) * elevationAsPx).toInt())
        }

        val dest = pool.safeGet(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(dest)
        canvas.drawBitmap(toTransform, null, shadowRect, shadowPaint)
        // Blurs in place at 25, the largest radius ScriptIntrinsicBlur accepts.
        blur(dest, dest, blurRadiusMax)
        canvas.drawBitmap(toTransform, null, imageRect, imagePaint)
        return dest
    }

    private fun blur(src: Bitmap, dest: Bitmap, radius: Float) {
        val input = Allocation.createFromBitmap(renderScript, src, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
        val output = Allocation.createTyped(renderScript, input.type)
        blurScript.apply {
            setRadius(radius)
            setInput(input)
            forEach(output)
        }
        output.copyTo(dest)
        // Both allocations are destroyed after the copy back, so each call releases its buffers.
        input.destroy()
        output.destroy()
    }

    override fun equals(other: Any?): Boolean {
        return other is PaddedShadowTransformation && other.elevationAsPx == elevationAsPx && other.direction == direction
    }

    override fun hashCode(): Int {
        return Util.hashCode(id, Util.hashCode(elevationAsPx))
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        messageDigest.update("$elevationAsPx:${direction.name}".toByteArray(Charsets.UTF_8))
    }
}

/*
 * Adds a drop shadow to a Glide bitmap. The source is blurred, the blurred copy is tinted
 * half-transparent black and drawn shifted toward the chosen direction, and the original is drawn
 * on top. One RenderScript context and blur script per instance serve every blur call. equals,
 * hashCode and the disk key let Glide cache results per elevation and direction.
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

import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

class ShadowTransformation(
    context: Context,
    private val elevationAsPx: Int,
    private val direction: Direction
) : BitmapTransformation() {
    /**
     * Created once from the constructor context, so every transform reuses the same RenderScript
     * context.
     */
    private val renderScript: RenderScript = RenderScript.create(context)
    private val blurScript: ScriptIntrinsicBlur = ScriptIntrinsicBlur.create(
        renderScript,
        Element.U8_4(renderScript)
    )

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val textureWidth = toTransform.width
        val textureHeight = toTransform.height
        val textureWidthF = textureWidth.toFloat()
        val textureHeightF = textureHeight.toFloat()
        val cosDirection = cos(Math.toRadians(direction.angle))
        val sinDirection = sin(Math.toRadians(direction.angle))
        // Elevation is in output pixels, so it is scaled to source pixels by the width ratio:
        // elevation 10 on a 200-wide texture shown at 100 gives radius 20.
        val blurRadius = (elevationAsPx * (textureWidthF / outWidth))
        val xShadowOffset = (blurRadius * cosDirection).toInt()
        // The sign is negated because canvas y grows downward, so NORTH (sin 1) moves the shadow
        // up. This uses the height ratio, while the x offset reuses blurRadius.
        val yShadowOffset = -(elevationAsPx * (textureHeightF / outHeight) * sinDirection).toInt()
        // Radii up to the cap are blurred at full size into a new bitmap of the same size, as blur
        // requires.
        val blurTexture = if (blurRadius <= blurRadiusMax) {
            val retValue = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888)
            blur(toTransform, retValue, blurRadius)
            retValue
        } else {
            // RenderScript caps the blur radius, so blur a downscaled copy and scale it back up
            val scale = blurRadiusMax / blurRadius
            val scaledBitmap = Bitmap.createScaledBitmap(
                toTransform,
                max(1, Math.round(textureWidthF * scale)),
                max(1, Math.round(textureHeightF * scale)),
                true
            )
            // Input and output can be the same bitmap here because blur copies the input into an
            // allocation first.
            blur(scaledBitmap, scaledBitmap, blurRadiusMax)
            val resizedBitmap = Bitmap.createScaledBitmap(scaledBitmap, textureWidth, textureHeight, true)
            scaledBitmap.recycle()
            resizedBitmap
        }

        val retValue =
            pool.safeGet(textureWidth, textureHeight, Bitmap.Config.ARGB_8888)
        val srcRect = Rect(0, 0, textureWidth, textureHeight)
        val destination = Rect(0, 0, textureWidth, textureHeight).apply {
            offsetTo(xShadowOffset, yShadowOffset)
        }
        val canvas = Canvas(retValue).apply {
            // Pooled bitmaps can hold old pixels, so the canvas is cleared first.
            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            // SRC_IN keeps the blur's alpha but turns its color into black at alpha 128. Shadow
            // shifted past the edges is clipped, since the result keeps the source size.
            drawBitmap(blurTexture, null, destination, shadowPaint)
            drawBitmap(toTransform, null, srcRect, null)
        }
        blurTexture.recycle()
        return retValue
    }

    /**
     * output must match the input's size and config, because the result allocation copies the
     * input's type. Both allocations are destroyed afterwards.
     */
    private fun blur(input: Bitmap, output: Bitmap, blurRadius: Float) {
        val tmpIn = Allocation.createFromBitmap(
            renderScript,
            input,
            Allocation.MipmapControl.MIPMAP_NONE,
            Allocation.USAGE_SCRIPT
        )
        val tmpOut = Allocation.createTyped(renderScript, tmpIn.type)
        blurScript.setRadius(blurRadius)
        blurScript.setInput(tmpIn)
        blurScript.forEach(tmpOut)
        tmpOut.copyTo(output)
        tmpIn.destroy()
        tmpOut.destroy()
    }

    /**
     * The context is ignored, so instances with the same elevation and direction are equal in
     * Glide's cache.
     */
    override fun equals(other: Any?): Boolean {
        return other is ShadowTransformation &&
            other.elevationAsPx == elevationAsPx &&
            other.direction == direction
    }

    override fun hashCode(): Int {
        return Util.hashCode(ID, Util.hashCode(elevationAsPx, direction.ordinal))
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Appends, e.g., "10NORTH" after the class-name bytes, matching the fields compared in
        // equals.
        messageDigest.update("$elevationAsPx${direction.name}".toByteArray())
    }

    enum class Direction(val angle: Double) {
        EAST(0.0),
        NORTHEAST(45.0),
        NORTH(90.0),
        NORTHWEST(135.0),
        WEST(180.0),
        SOUTHWEST(225.0),
        SOUTH(270.0),
        SOUTHEAST(315.0)
    }

    companion object {
        /**
         * ScriptIntrinsicBlur accepts radii only up to 25, so transform downscales for larger
         * ones.
         */
        private val blurRadiusMax = 25.0f
        private val shadowColor = Color.argb(128, 0, 0, 0x0)
        private val shadowPaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
            colorFilter = PorterDuffColorFilter(shadowColor, PorterDuff.Mode.SRC_IN)
        }

        private val ID: String = ShadowTransformation::class.java.simpleName
        private val ID_BYTES = ID.toByteArray()
    }
}

/*
 * Replaces an AdaptiveIconDrawable with a bitmap that holds its background and foreground layers
 * drawn enlarged, and passes any other drawable through unchanged. transform takes a bitmap from
 * Glide's pool, and drawAdaptiveIcon paints into it. The result is wrapped in PooledBitmapDrawable
 * so Glide can measure it and return the bitmap to the same pool on recycle. The disk cache key
 * holds only the class name, so every instance counts as the same transformation.
 */
package com.samsung.android.game.gamehome.utility.image.glide.transformation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.drawable.DrawableResource
import com.bumptech.glide.util.Util
import java.security.MessageDigest

class AdaptiveIconTransformation : Transformation<Drawable> {

    companion object {
        private val TAG = AdaptiveIconTransformation::class.java.simpleName
        private val ID_BYTES = TAG.toByteArray()
    }

    override fun transform(
        context: Context,
        resource: Resource<Drawable>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Drawable> {
        val drawable = resource.get()
        // A non-adaptive drawable comes back as the same resource, so nothing is taken from the
        // pool for it.
        if (drawable !is AdaptiveIconDrawable) {
            return resource
        }

        val pool = Glide.get(context).bitmapPool
        val adaptive = drawAdaptiveIcon(pool, drawable, outWidth, outHeight)
        val bitmapDrawable =
            BitmapDrawable(context.resources, adaptive)
        return PooledBitmapDrawable(
            bitmapDrawable,
            adaptive,
            pool
        )
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    private fun drawAdaptiveIcon(
        pool: BitmapPool,
        drawable: AdaptiveIconDrawable,
        width: Int,
        height: Int
    ): Bitmap {
        val bitmap = pool[width, height, Bitmap.Config.ARGB_8888]
        val canvas = Canvas(bitmap)
        // Translating by a quarter of each side and then scaling by 1.5 centres the enlarged icon:
        // for width 100 the layers span -25 to 125, so the outer band falls outside the bitmap.
        val scalePivotX = width * 0.5f / 2
        val scalePivotY = height * 0.5f / 2
        canvas.translate(-scalePivotX, -scalePivotY)
        canvas.scale(1 + 0.5f, 1 + 0.5f)
        LayerDrawable(arrayOf(drawable.background, drawable.foreground)).apply {
            setBounds(0, 0, width, height)
        }.draw(canvas)
        return bitmap
    }

    private class PooledBitmapDrawable(
        drawable: BitmapDrawable,
        private val bitmap: Bitmap,
        private val bitmapPool: BitmapPool
    ) : DrawableResource<Drawable>(drawable) {

        override fun getResourceClass(): Class<Drawable> {
            return Drawable::class.java
        }

        /**
         * The bitmap's byte count is the size Glide uses to account for this resource in its
         * memory cache.
         */
        override fun getSize(): Int {
            return Util.getBitmapByteSize(bitmap)
        }

        /**
         * Hands the bitmap back to the pool it was taken from in transform, so later loads can
         * reuse it.
         */
        override fun recycle() {
            bitmapPool.put(bitmap)
        }
    }
}

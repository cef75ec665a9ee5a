/*
 * Stretches each image to exactly the requested output size, ignoring its aspect ratio, and
 * returns it drawn into a bitmap taken from Glide's pool. The transformation has no parameters, so
 * every instance is equal, all share one hash and only the class name goes into the disk cache
 * key, which lets cached results be shared across instances.
 */
package com.samsung.android.game.gamehome.utility.image.glide.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import com.samsung.android.game.gamehome.utility.image.glide.extension.safeGet

import java.security.MessageDigest

class FitTransformation : BitmapTransformation() {
    companion object {
        private val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }
        private val id: String = FitTransformation::class.java.simpleName
        private val idBytes = id.toByteArray(Charsets.UTF_8)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val source = Rect(0, 0, outWidth, outHeight)
        val dest = pool.safeGet(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(dest)
        // A null source rectangle draws the whole input; for example, a 200x100 image drawn into a
        // 100x100 output is squeezed to half its width.
        canvas.drawBitmap(toTransform, null, source, paint)
        return dest
    }

    override fun equals(other: Any?): Boolean {
        return other is FitTransformation
    }

    override fun hashCode(): Int {
        return Util.hashCode(id, 0)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
    }
}

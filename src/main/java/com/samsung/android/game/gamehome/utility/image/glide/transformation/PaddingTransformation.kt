/*
 * Shrinks the image inside a transparent border, on a canvas the size of the source image rather
 * than the requested output. The padding is given in output pixels, so it is scaled by the
 * source-to-output ratio before the inset is applied. The border then measures paddingAsPx when
 * the result is shown at the output size. Only the padding value feeds equality, the hash and the
 * disk cache key.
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

import java.nio.ByteBuffer
import java.security.MessageDigest

class PaddingTransformation(private val paddingAsPx: Int) : BitmapTransformation() {
    companion object {
        private val paddingPaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }
        private val id: String = PaddingTransformation::class.java.simpleName
        private val idBytes = id.toByteArray(Charsets.UTF_8)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val widthOfSrc = toTransform.width
        val heightOfSrc = toTransform.height
        val rect = Rect(0, 0, widthOfSrc, heightOfSrc)
        val paddingSrcRect = Rect(rect).apply {
            // For example, padding 10 with a 200x200 source and a 100x100 output gives an inset of
            // 20 on each side, so the image is drawn into (20,20,180,180).
            inset((paddingAsPx * (widthOfSrc.toFloat() / outWidth)).toInt(), (paddingAsPx * (heightOfSrc.toFloat() / outHeight)).toInt())
        }
        val dest = pool.safeGet(widthOfSrc, heightOfSrc, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(dest)
        canvas.drawBitmap(toTransform, null, paddingSrcRect, paddingPaint)
        return dest
    }

    override fun equals(other: Any?): Boolean {
        return other is PaddingTransformation && other.paddingAsPx == paddingAsPx
    }

    override fun hashCode(): Int {
        return Util.hashCode(id, Util.hashCode(paddingAsPx))
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        // The padding is added as four big-endian bytes after the class name.
        messageDigest.update(ByteBuffer.allocate(4).putInt(paddingAsPx).array())
    }
}

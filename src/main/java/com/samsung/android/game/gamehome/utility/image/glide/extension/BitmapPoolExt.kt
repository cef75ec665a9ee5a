package com.samsung.android.game.gamehome.utility.image.glide.extension

import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/**
 * Returns a pooled bitmap, or a new one of the same size and config if the pooled one is recycled.
 */
fun BitmapPool.safeGet(width: Int, height: Int, config: Bitmap.Config): Bitmap {
    var bitmap = get(width, height, config)
    if (bitmap.isRecycled) {
        // A recycled bitmap from the pool can't be drawn on, so make a fresh one
        bitmap = Bitmap.createBitmap(width, height, config)
    }
    return bitmap
}

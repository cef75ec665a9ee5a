/*
 * Posts one thumbnail result per request from an IO thread into the use case's LiveData. The
 * bitmap comes from LabFileUtil.loadBitmap at a square of the requested width. The drawable is
 * kept only when ImageDecoder yields an AnimatedImageDrawable. A failed decode is logged and
 * leaves the drawable null, but the bitmap is still posted.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.gamelab.utility.LabFileUtil
import com.samsung.android.game.gamehome.log.logger.GLog

/**
 * Loads the thumbnail of one recent edit off the main thread: the still image scaled to the item
 * size, and the animated drawable when the file is an animated image.
 */
class ThumbnailLoader(initValue: ThumbnailRequest? = null) : UseCase<ThumbnailLoader.ImageLoadResult, ThumbnailLoader.ThumbnailRequest>(initValue) {

    override fun doTask(eventValue: ThumbnailRequest): LiveData<ImageLoadResult> {
        onIoThread {
            // Width serves as both bounds, so a width of 200 asks loadBitmap for 200 by 200.
            val size = eventValue.width
            val image = LabFileUtil.loadBitmap(eventValue.context, eventValue.uri, size, size, true)
            val info = try {
                // A still image decodes to a plain drawable, which takeIf turns into null, so info
                // is null both for stills and for failed decodes.
                ImageDecoder.decodeDrawable(ImageDecoder.createSource(eventValue.context.contentResolver, eventValue.uri))
                    .takeIf { it is AnimatedImageDrawable }
            } catch (e: Exception) {
                GLog.e("thumbnail decode failed: ${e.message}")
                null
            }
            // postValue, since this runs off the main thread.
            liveData.postValue(ImageLoadResult(image, info))
        }
        return liveData
    }

    data class ThumbnailRequest(val context: Context, val uri: Uri, val width: Int, val spacing: Int)

    data class ImageLoadResult(val image: Bitmap?, val info: Drawable?)
}

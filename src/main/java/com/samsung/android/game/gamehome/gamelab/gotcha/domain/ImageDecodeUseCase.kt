package com.samsung.android.game.gamehome.gamelab.gotcha.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.gamelab.utility.LabFileUtil
import com.samsung.android.game.gamehome.log.logger.GLog

/**
 * Loads a picked image for editing off the main thread: the still image scaled to fit the edit
 * area, and the decoded drawable (an AnimatedImageDrawable for an animated image) with the size of
 * its frames.
 */
class ImageDecodeUseCase(initValue: ImageDecodeRequest? = null) :
    UseCase<ImageDecodeUseCase.ImageLoadResult, ImageDecodeUseCase.ImageDecodeRequest>(initValue) {

    override fun doTask(eventValue: ImageDecodeRequest): LiveData<ImageLoadResult> {
        onIoThread {
            val bitmap = LabFileUtil.loadBitmap(eventValue.context, eventValue.uri, eventValue.width, eventValue.height, true)
            var info: Size? = null
            val drawable = try {
                ImageDecoder.decodeDrawable(ImageDecoder.createSource(eventValue.context.contentResolver, eventValue.uri)) { _, imageInfo, _ ->
                    info = imageInfo.size
                }
            } catch (e: Exception) {
                GLog.e("image decode failed: ${e.message}")
                null
            }
            liveData.postValue(ImageLoadResult(bitmap, info, drawable))
        }
        return liveData
    }

    data class ImageDecodeRequest(val context: Context, val uri: Uri, val width: Int, val height: Int)

    data class ImageLoadResult(val bitmap: Bitmap?, val animationInfo: Size?, val drawable: Drawable?)
}

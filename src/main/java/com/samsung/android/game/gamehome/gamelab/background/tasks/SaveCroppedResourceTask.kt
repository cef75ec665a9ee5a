/*
 * Turns a bitmap shown in a view into a saved crop. It rotates the bitmap about its centre, maps
 * the crop rectangle from view coordinates back to bitmap pixels by subtracting the image's
 * top-left corner and dividing by scale, cuts out that region and writes it to path. It then posts
 * a result code to liveData: 11 when writing fails and -1 on success.
 */
package com.samsung.android.game.gamehome.gamelab.background.tasks

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gamelab.utility.LabFileUtil
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import kotlin.math.roundToInt

class SaveCroppedResourceTask(initValue: SaveEvent? = null) :
    UseCase<Int, SaveCroppedResourceTask.SaveEvent>(initValue) {
    override fun doTask(eventValue: SaveEvent): LiveData<Int> = with(eventValue) {
        onIoThread {
            // An angle of exactly 0 reuses the input bitmap as is, with no extra copy.
            val rotated = if (angle == 0f) bitmap else {
                val matrix = Matrix()
                // The pivot uses integer division, so an odd width of 101 gives a pivot x of 50.0
                // rather than 50.5.
                matrix.setRotate(angle, (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat())
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }

            // Example: cropRect.top 300, imageRect.top 100 and scale 2 give a top of (300 - 100) /
            // 2 = 100 pixels.
            val top = ((cropRect.top - imageRect.top) / scale).roundToInt()
            val left = ((cropRect.left - imageRect.left) / scale).roundToInt()
            val width = (cropRect.width() / scale).roundToInt()
            val height = (cropRect.height() / scale).roundToInt()

            GLog.d("image save width = $width, height = $height. fromView width = ${rotated.width}, h = ${rotated.height}")
            // Bitmap.createBitmap throws if this region falls outside the rotated bitmap, and that
            // happens before the try block below.
            val result = Bitmap.createBitmap(rotated,
                    left,
                    top,
                    width,
                    height)

            // Only failures while writing the file are turned into code 11.
            try {
                LabFileUtil.bitmapToFile(result, path)
            } catch (ex: Exception) {
                // output error code
                liveData.postValue(11)
                return@onIoThread
            }

            // success code
            liveData.postValue(-1)
        }

        liveData
    }

    data class SaveEvent(val path: String, val bitmap: Bitmap, val angle: Float, val scale: Float, val cropRect: RectF, val imageRect: RectF)
}

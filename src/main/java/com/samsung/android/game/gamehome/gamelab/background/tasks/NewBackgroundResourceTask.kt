/*
 * Moves the cropped image file to outputPath, then decodes it from there at the requested width
 * and height, and posts the bitmap to the task's liveData.
 */
package com.samsung.android.game.gamehome.gamelab.background.tasks

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gamelab.utility.LabFileUtil
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import java.io.File

class NewBackgroundResourceTask(initValue: NewBackgroundEvent? = null) : UseCase<Bitmap, NewBackgroundResourceTask.NewBackgroundEvent>(initValue) {
    override fun doTask(eventValue: NewBackgroundEvent): LiveData<Bitmap> = with(eventValue) {
        onIoThread {
            // The rename has to run first, because loadBitmap and the existence check both read
            // outputPath, not cropResult.
            LabFileUtil.rename(cropResult, outputPath)
            val bmp = LabFileUtil.loadBitmap(outputPath, requireWidth, requireHeight)
            // This check only feeds the debug log below and does not change what is posted.
            val checkExist = File(outputPath).exists()
            GLog.d("check file exists = $checkExist, bmp = $bmp")

            liveData.postValue(bmp)
        }

        liveData
    }

    data class NewBackgroundEvent(val requireWidth: Int, val requireHeight: Int, val cropResult: String, val outputPath: String)
}

/*
 * Saves an edited ladder image as a temporary PNG for one result id. On an IO thread it first
 * drops that result's temporary link data, then scales the given bitmap to the requested size and
 * writes it to the temp path for that id. It posts Unit to the shared liveData when done.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.gamelab.utility.LabFileUtil
import com.samsung.android.game.gamehome.domain.interactor.UseCase

class GotchaLadderEditSaveTask(initValue: RequestData? = null) :
    UseCase<Unit, GotchaLadderEditSaveTask.RequestData>(initValue) {

    override fun doTask(eventValue: RequestData): LiveData<Unit> {

        onIoThread {
            LadderHelper.removeTempLinkData(eventValue.context, eventValue.resultId)

            val tempFilePath = LadderHelper.getLadderTempFilePath(eventValue.context, eventValue.resultId)
            // The output is exactly size.x by size.y pixels, and the true flag turns on filtering,
            // so an upscaled image comes out smoothed rather than blocky.
            val scaledBitmap = Bitmap.createScaledBitmap(
                eventValue.bitmap,
                eventValue.size.x,
                eventValue.size.y,
                true
            )
            LabFileUtil.bitmapToPngFile(scaledBitmap, tempFilePath)

            // This is posted only after the PNG write returns, so observers can read the file
            // right away.
            liveData.postValue(Unit)
        }

        return liveData
    }

    data class RequestData(val context: Context, val bitmap: Bitmap, val resultId: Int, val size: Point)
}

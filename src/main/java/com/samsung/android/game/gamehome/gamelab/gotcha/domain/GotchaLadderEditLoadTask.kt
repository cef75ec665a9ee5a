/*
 * Decodes the ladder temp image for a result id into a Bitmap inside onIoThread and posts it on
 * liveData.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.domain.interactor.UseCase

class GotchaLadderEditLoadTask(initValue: RequestData? = null) : UseCase<Bitmap?, GotchaLadderEditLoadTask.RequestData>(initValue) {
    data class RequestData(val context: Context, val resultId: Int)

    override fun doTask(eventValue: RequestData): LiveData<Bitmap?> {
        onIoThread {
            // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
            // so observers receive null rather than an error.
            val bitmap: Bitmap? = BitmapFactory.decodeFile(LadderHelper.getLadderTempFilePath(eventValue.context, eventValue.resultId))
            liveData.postValue(bitmap)
        }
        return liveData
    }
}

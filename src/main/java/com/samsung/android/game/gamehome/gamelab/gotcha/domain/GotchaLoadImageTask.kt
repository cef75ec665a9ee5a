/*
 * Loads a Bitmap from a Uri at the requested width and height inside onIoThread and delivers it
 * through the returned LiveData.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.domain

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.gamelab.utility.LabFileUtil
import com.samsung.android.game.gamehome.domain.interactor.UseCase

/**
 *
 * 이미지를 비동기적으로 불러오는 태스크
 *
 */
class GotchaLoadImageTask(initValue: Request? = null) : UseCase<Bitmap?, GotchaLoadImageTask.Request>(initValue) {


    override fun doTask(eventValue: Request): LiveData<Bitmap?> {

        onIoThread {
            val loadedBitmap = LabFileUtil.loadBitmap(eventValue.context, eventValue.uri, eventValue.width, eventValue.height, true)
            // postValue is used because this runs inside the onIoThread block. A null result is
            // posted as well, since the LiveData type is Bitmap?.
            liveData.postValue(loadedBitmap)
        }

        return liveData
    }

    data class Request(val context: Context, val uri: Uri, val width: Int, val height: Int)

}

/*
 * On an IO thread, reads the temporary result files and the temporary link data, and merges them
 * through LadderHelper. It then decodes the file at each merged entry's path and posts the
 * collected bitmaps through the shared liveData.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.domain.interactor.UseCase

/**
 * Loads temp ladder result images, one bitmap per decodable merged link entry, in merged order.
 */
class GotchaLadderLoadGameTask(initValue: Request? = null) :
    UseCase<List<Bitmap>, GotchaLadderLoadGameTask.Request>(initValue) {

    override fun doTask(eventValue: Request): LiveData<List<Bitmap>> {
        onIoThread {
            val tempResultFiles = LadderHelper.getLadderTempResultFiles(eventValue.context)
            val tempLinkData = LadderHelper.getLadderTempLinkData(eventValue.context)

            val mergeLadderLinkData =
                LadderHelper.getMergeLadderLinkData(tempResultFiles, tempLinkData)
            val resultBitmap: MutableList<Bitmap> = mutableListOf()

            mergeLadderLinkData.forEach {
                // A null decode, such as a missing or unreadable file, skips that entry. For
                // example, three merged entries with one bad file yield two bitmaps, so indexes
                // may not line up with the merged list.
                val bitmap: Bitmap = BitmapFactory.decodeFile(it.path) ?: return@forEach
                resultBitmap.add(bitmap)
            }

            // If nothing decodes, an empty list is still posted.
            liveData.postValue(resultBitmap)
        }
        return liveData
    }

    data class Request(val context: Context)

}

/*
 * Finalizes the user's temporary selection. If the temp file exists, it is written to the
 * last-selected path, either as a rotated bitmap or as an unchanged byte copy, and the Uri of that
 * path is posted. If the temp file is missing, null is posted.
 */
package com.samsung.android.game.gamehome.gamelab.background.tasks

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gamelab.utility.LabFileUtil
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import java.io.File

class SaveSelectedResourceTask(initValue: SaveEvent? = null) : UseCase<Uri, SaveSelectedResourceTask.SaveEvent>(initValue) {
    override fun doTask(eventValue: SaveEvent): LiveData<Uri> = with(eventValue) {
        onIoThread {
            GLog.d()
            val context = context

            val tmpUri = LabFileUtil.getFilePathForTempSelected(context)
            val originFile = File(tmpUri)
            if (originFile.exists()) {
                // A non-null bitmap is saved with bitmapToFile. A null result makes the else
                // branch copy the original file unchanged.
                val bitmap = LabFileUtil.rotateIfNeed(tmpUri)
                val selectedUri = LabFileUtil.getFilePathForLastSelected(context)
                // The destination Uri is built before branching, so both branches post the same
                // last-selected file.
                val uri = File(selectedUri).toUri()

                if (bitmap != null) {
                    LabFileUtil.bitmapToFile(bitmap, selectedUri)
                    GLog.d("apply ROTATE w = ${bitmap.width}, h = ${bitmap.height}")


                    GLog.d("apply ROTATE newUri = ${originFile.toUri()}")
                } else {
                    val inUri = originFile.toUri()

                    // The destination file is created before copyTo writes into it through its
                    // Uri.
                    LabFileUtil.createFile(selectedUri)
                    LabFileUtil.copyTo(context, inUri, uri)
                }

                liveData.postValue(uri)
            } else {
                GLog.e("can't find $originFile")
                // Observers receive null when SaveTempSelectedResourceTask has not left a file at
                // the temp path.
                liveData.postValue(null)
            }
        }

        liveData
    }

    data class SaveEvent(val context: Context)
}

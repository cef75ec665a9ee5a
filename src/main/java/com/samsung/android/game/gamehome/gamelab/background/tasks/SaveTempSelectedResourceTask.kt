/*
 * Copies the content behind the original Uri into the temp selected file path and posts that
 * file's Uri. SaveSelectedResourceTask later reads from this same path.
 */
package com.samsung.android.game.gamehome.gamelab.background.tasks

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gamelab.utility.LabFileUtil
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.domain.interactor.UseCase

class SaveTempSelectedResourceTask(initValue: SaveEvent? = null) : UseCase<Uri, SaveTempSelectedResourceTask.SaveEvent>(initValue) {
    override fun doTask(eventValue: SaveEvent): LiveData<Uri> = with(eventValue) {
        onIoThread {
            val tmpUri = LabFileUtil.getFilePathForTempSelected(context)

            // The file is created first so that copyTo has an existing file Uri to write into.
            val out = LabFileUtil.createFile(tmpUri).toUri()

            LabFileUtil.copyTo(context, original, out)
            GLog.d("inUri = $original, out = $out")

            liveData.postValue(out)
        }

        liveData
    }

    data class SaveEvent(val context: Context, val original: Uri)
}

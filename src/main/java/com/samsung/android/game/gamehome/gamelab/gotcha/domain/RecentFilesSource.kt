package com.samsung.android.game.gamehome.gamelab.gotcha.domain

import android.content.Context
import android.os.Environment
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import java.io.File

/**
 * Lists the paths of the images kept as recent edits, the newest first. The folder is empty or
 * missing until an edit has been kept there, which gives an empty list.
 */
class RecentFilesSource(initValue: Unit? = null) : UseCase<List<String>, Unit>(initValue) {

    private val context: Context by lazy { getKoin().get<Context>() }

    override fun doTask(eventValue: Unit): LiveData<List<String>> {
        onIoThread {
            val files = File(getRecentFolder(context)).listFiles()?.filter { it.isFile } ?: listOf()
            liveData.postValue(files.sortedByDescending { it.lastModified() }.map { it.path })
        }
        return liveData
    }

    companion object {
        private const val RECENT_FOLDER = "gotcha_edit_recent"

        fun getRecentFolder(context: Context): String {
            return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + File.separator + RECENT_FOLDER
        }
    }
}

/*
 * Marks the background for a screen size as removed. It asks GetFileBySizeTask for the file that
 * matches the requested width and height. When a result arrives, it switches to the IO thread and
 * calls LabFileUtil.writeFolder on that path. A directory at that path is what
 * LoadBackgroundResourceTask reads as a removed image.
 */
package com.samsung.android.game.gamehome.gamelab.background.tasks

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.gamelab.utility.LabFileUtil
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.extension.observeOnce

/**
 * TO delete background considering resolution
 */
class DeleteBackgroundResourceTask(initValue: RequestEvent? = null) :
    UseCase<Unit, DeleteBackgroundResourceTask.RequestEvent>(initValue) {

    data class RequestEvent(
        val context: Context,
        val width: Int,
        val height: Int
    )

    override fun doTask(eventValue: RequestEvent): LiveData<Unit> {
        GLog.d("$eventValue")

        /**
         * observeOnce handles only the first result of the lookup, so the removal runs at most
         * once per doTask call.
         */
        observeOnce(GetFileBySizeTask(GetFileBySizeTask.RequestEvent(eventValue.context, eventValue.width, eventValue.height)).asLiveData(),
            Observer {
                onIoThread {
                    if (it != null) {
                        LabFileUtil.writeFolder(it.path)
                    }
                    // Unit is posted even when no file matched, so callers always get a completion
                    // signal.
                    liveData.postValue(Unit)
                }
            })

        return liveData
    }
}

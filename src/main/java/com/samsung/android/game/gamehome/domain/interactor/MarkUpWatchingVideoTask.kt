/*
 * Stores a video as watched for a package through addViewedVideo and reports the outcome on
 * liveData. Valid input is written on an IO thread, with success posted afterwards. If either the
 * package name or the video id is empty, WrongParamException is posted straight from the calling
 * thread and nothing is stored.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.addViewedVideo
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import org.koin.core.component.inject

class MarkUpWatchingVideoTask(
        eventParam: EventParam
) : UseCase<Resource2<Unit>, MarkUpWatchingVideoTask.EventParam>(eventParam) {
    private val settings: GameLauncherSettings by inject()

    data class EventParam(val packageName: String, val videoId: String)

    override fun doTask(param: EventParam): LiveData<Resource2<Unit>> {
        with(param) {
            if (packageName.isNotEmpty() && videoId.isNotEmpty()) {
                onIoThread {
                    settings.addViewedVideo(packageName, videoId)
                    // Success is posted only after the video is stored as watched.
                    liveData.postValue(Resource2.success(Unit))
                }
            } else {
                Logger.error("packageName : $packageName / videoId : $videoId")
                // postValue delivers later, so callers see the error through the returned liveData
                // rather than from this call.
                liveData.postValue(Resource2.error(WrongParamException()))
            }
        }
        return liveData
    }
}

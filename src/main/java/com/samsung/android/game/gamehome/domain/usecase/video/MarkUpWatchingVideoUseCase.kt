package com.samsung.android.game.gamehome.domain.usecase.video

import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.addViewedVideo
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkUpWatchingVideoUseCase(
    private val settings: GameLauncherSettings
) {

    suspend operator fun invoke(packageName: String, videoId: String) {
        withContext(Dispatchers.IO) {
            // An empty package name or video id is logged and rejected with WrongParamException,
            // so nothing is stored for blank arguments.
            if (packageName.isEmpty() || videoId.isEmpty()) {
                AppLogger.error("packageName : $packageName / videoId : $videoId")
                throw WrongParamException()
            }

            settings.addViewedVideo(packageName, videoId)
        }
    }
}

/*
 * Mutes or unmutes one game package's audio off the main thread and reports the outcome through
 * the use case's LiveData. doTask chooses the mute flag. applyGameMute passes that flag, with the
 * injected SemSoundAssistantManager, to the setAppMute extension on PackageManager. The Boolean it
 * returns decides between posting success(true) and an UnknownException error.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.extension.setAppMute
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.UnknownException
import com.samsung.android.media.SemSoundAssistantManager
import org.koin.core.component.inject

/** @param muteOverride when provided, used instead of the mute value from settings. */
class SetGameVolumeTask(packageName: String? = null, private val muteOverride: Boolean? = null) :
    UseCase<Resource<Boolean>, String>(
        packageName
    ) {
    private val gameLauncherSettings: GameLauncherSettings by inject()
    private val packageManager: PackageManager by inject()
    private val soundAssistantManager: SemSoundAssistantManager by inject()

    override fun doTask(eventValue: String): LiveData<Resource<Boolean>> {
        onIoThread {
            // A non-null muteOverride always wins, so passing false unmutes even when settings say
            // mute on. The settings value is read only when the override is null.
            val gameMuteOn = muteOverride ?: gameLauncherSettings.isGameMuteOn()
            if (applyGameMute(eventValue, gameMuteOn)) {
                Logger.info("SetGameVolumeTask to gameMuteOn $gameMuteOn, volume: $gameMuteOn")
                liveData.postValue(Resource.success(true))
            } else {
                liveData.postValue(Resource.error(UnknownException()))
            }
        }
        // This returns before the IO block posts, so observers get the result later.
        return liveData
    }

    fun applyGameMute(packageName: String, mute: Boolean): Boolean {
        return packageManager.setAppMute(soundAssistantManager, packageName, mute)
    }
}

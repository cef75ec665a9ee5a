/*
 * Exposes the game mute setting as Resource2 success values, logging each Boolean and passing it
 * on unchanged. The settings observer is registered at construction and unregistered in release,
 * which callers must invoke.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class GetGameMuteOnTask : UseCase<Resource2<Boolean>, Unit>(Unit) {
    private val gameLauncherSettings: GameLauncherSettings by inject()

    init {
        gameLauncherSettings.registerSettingObserver()
    }

    override fun release() {
        super.release()
        gameLauncherSettings.unregisterSettingObserver()
    }

    override fun doTask(eventValue: Unit): LiveData<Resource2<Boolean>> {
        val result: LiveData<Boolean> = gameLauncherSettings.observeGameMuteOn()
        // postValue delivers the value on the main thread later. If a second emission arrives
        // before delivery, it replaces the first. No loading or error state is ever produced.
        return result.createSwitchMap { t1, _ ->
            Logger.debug("muteOn $t1")
            liveData.postValue(Resource2.success(t1))
        }
    }
}

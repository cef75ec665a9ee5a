/*
 * Turns the Game Labs setting string into a CustomBackgroundState LiveData by parsing each emitted
 * string with CustomBackgroundState.fromString. The settings observer registered in init is
 * unregistered in release, so callers must release the task.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.CustomBackgroundState
import org.koin.core.component.inject

class GetGameLabsLiveDataTask(eventSrc: Unit):UseCase<CustomBackgroundState, Unit>(eventSrc) {
    private val gameLauncherSettings: GameLauncherSettings by inject()
    init {
        gameLauncherSettings.registerSettingObserver()
    }

    override fun release() {
        super.release()
        gameLauncherSettings.unregisterSettingObserver()
    }

    override fun doTask(eventValue: Unit): LiveData<CustomBackgroundState> {
        // The Unit event value is ignored, and only the setting string drives the output. There is
        // no loading or error wrapping here.
        return gameLauncherSettings.observeGameLabsData().createSwitchMap {
            strData, _ ->
            liveData.value = CustomBackgroundState.fromString(strData)
        }
    }
}

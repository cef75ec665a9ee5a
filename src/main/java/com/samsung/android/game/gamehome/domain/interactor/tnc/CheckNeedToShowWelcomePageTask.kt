package com.samsung.android.game.gamehome.domain.interactor.tnc

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class CheckNeedToShowWelcomePageTask(triggerData: Unit?) :
    UseCase<Resource2<Boolean>, Unit>(triggerData) {

    private val gameLauncherSettings: GameLauncherSettings by inject()

    init {
        // Paired with unregisterSettingObserver in onRelease, so the terms LiveData keeps emitting
        // while the task runs.
        gameLauncherSettings.registerSettingObserver()
    }

    override fun onRelease() {
        super.onRelease()
        gameLauncherSettings.unregisterSettingObserver()
    }

    override fun doTask(eventValue: Unit): LiveData<Resource2<Boolean>> {
        // The welcome page stores the terms version agreed there (200625); it is due while the
        // stored version is below that.
        return createSwitchMap(
            gameLauncherSettings.observeTncRead()
        ) { _, _ ->
            liveData.postValue(Resource2.success(gameLauncherSettings.isTncUpdateNeeded()))
        }
    }
}

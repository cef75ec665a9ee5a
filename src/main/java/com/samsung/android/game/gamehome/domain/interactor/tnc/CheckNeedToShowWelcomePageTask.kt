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
        // Paired with stopObserving in onStop, so the welcome page LiveData keeps emitting while
        // the task runs.
        gameLauncherSettings.startObserving()
    }

    override fun onStop() {
        super.onStop()
        gameLauncherSettings.stopObserving()
    }

    override fun doTask(eventValue: Unit): LiveData<Resource2<Boolean>> {
        return loadSuspend(
            gameLauncherSettings.getWelcomePageStateLiveData()
        ) { _, _ ->
            postLiveDataState(Resource2.success(gameLauncherSettings.needToShowWelcomePage()))
        }
    }
}

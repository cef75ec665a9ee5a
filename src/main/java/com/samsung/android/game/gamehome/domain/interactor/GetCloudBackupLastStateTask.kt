package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.getCloudBackupTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCloudBackupLastStateTask(param: Unit? = null) : UseCase<Int, Unit>(param), KoinComponent {

    private val settings: GameLauncherSettings by inject()

    init {
        // Observed from construction, before the check below reads the state.
        settings.registerSettingObserver()
    }

    // UseCase has no start hook: the check runs once, when the task is created.
    init {
        // State 1 is replaced by -1 or 2 depending on whether a cloud backup time exists
        if (settings.getCloudBackupLastState() == 1) {
            val cloudBackupTime = settings.getCloudBackupTime()
            val cloudBackupValue = if (cloudBackupTime == 0L) -1 else 2
            settings.setCloudBackupLastState(cloudBackupValue)
        }
    }

    override fun doTask(eventValue: Unit): LiveData<Int> {
        // Every later change to the stored state is forwarded too, not just the first value.
        return createSwitchMap(settings.observeCloudBackupLastState()) { state, _ ->
            liveData.postValue(state)
        }
    }
}

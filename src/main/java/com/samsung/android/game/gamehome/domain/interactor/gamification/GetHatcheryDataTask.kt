package com.samsung.android.game.gamehome.domain.interactor.gamification

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.samsung.android.game.gamehome.data.model.gamification.GamificationState
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.getHatcheryData
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class GetHatcheryDataTask(param: Unit? = null) : UseCase<Resource2<GamificationState>, Unit>(param) {

    private val gameLauncherSettings: GameLauncherSettings by inject()

    /**
     * Observation starts as soon as the task is built and stops in onCleared, so the two must stay
     * paired.
     */
    init {
        gameLauncherSettings.startObserving()
    }

    override fun onRelease() {
        super.onRelease()
        gameLauncherSettings.stopObserving()
    }


    fun parseHatcheryData(stringData: String): GamificationState? {
        // An empty stored string yields null, which doTask still wraps in Resource2.success, so
        // observers must handle a null state.
        return if (stringData.isEmpty()) {
            null
        } else {
            Gson().fromJson(stringData, GamificationState::class.java)
        }
    }

    override fun doTask(eventValue: Unit): LiveData<Resource2<GamificationState>> {
        // Every change to the stored setting is parsed again and re-emitted as success.
        return gameLauncherSettings.getHatcheryData()
            .map(
                successCallback = { strData, _ ->
                    val state = parseHatcheryData(strData)
                    liveData().m(
                        Resource2.success(
                            state
                        )
                    )
                }
            )

    }

}

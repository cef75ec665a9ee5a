/*
 * Publishes the launcher setting's detail period type as a success Resource. A setting observer is
 * registered when the task is built and unregistered in release, so release ends the task's life.
 * Each new setting value is written into the task's own liveData.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.resource.Resource
import kotlin.jvm.JvmOverloads
import org.koin.core.component.inject

class GetDetailPeriodTypeTask @JvmOverloads constructor() : UseCase<Resource<Int>, Unit>(Unit) {
    private val settingProvider: GameLauncherSettingProvider by inject()

    init {
        settingProvider.registerSettingObserver()
    }

    override fun doTask(eventValue: Unit): LiveData<Resource<Int>> {
        return settingProvider.detailPeriodTypeAsLiveData.createSwitchMap { newValue, _ ->
            liveData.value = Resource.success(newValue)
        }
    }

    /**
     * Unregisters the observer registered in init before the base class releases, so the two calls
     * stay paired.
     */
    override fun release() {
        settingProvider.unregisterSettingObserver()
        super.release()
    }
}

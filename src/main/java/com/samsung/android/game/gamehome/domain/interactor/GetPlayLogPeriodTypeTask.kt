/*
 * Exposes the stored play-log period type as a success Resource and re-emits it whenever the
 * setting's LiveData changes. The setting observer is registered in init and unregistered in
 * release, so each instance must be released.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.resource.Resource
import kotlin.jvm.JvmOverloads
import org.koin.core.Koin

class GetPlayLogPeriodTypeTask @JvmOverloads constructor() :
    UseCase<Resource<Int>, Unit>(Unit) {

    private val rootScope: Koin
    private val settingProvider: GameLauncherSettingProvider by lazy {
        rootScope.get()
    }

    init {
        // Must come before the next line, which forces the lazy settingProvider to resolve through
        // rootScope.
        rootScope = getKoin()
        settingProvider.registerSettingObserver()
    }

    override fun doTask(eventValue: Unit): LiveData<Resource<Int>> {
        return createSwitchMap(settingProvider.playLogPeriodTypeAsLiveData) { value, _ ->
            liveData.setValue(
                Resource.success(value)
            )
        }
    }

    override fun release() {
        settingProvider.unregisterSettingObserver()
        super.release()
    }
}

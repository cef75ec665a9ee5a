/*
 * Copies the "uuid" global value from GosManager into GameLauncherSettingProvider. Observers of
 * the returned LiveData see loading, then success carrying the same string, or an unknown error.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class SetGosUuidInSettingTask @JvmOverloads constructor(initValue: Unit? = null) :
    UseCase<Resource<String>, Unit>(initValue) {

    private val gosManager: GosManager by inject()
    private val settingProvider: GameLauncherSettingProvider by inject()
    override fun doTask(eventValue: Unit): MutableLiveData<Resource<String>> {
        // Loading is published before the subscription, so a synchronous emission still ends with
        // the final state.
        setResult(Resource.loading(null))

        // Copies the uuid held by GOS into the launcher settings
        val d = gosManager.getGlobalData("uuid")
            .subscribe(
                {
                    settingProvider.setUuid(it)
                    setResult(Resource.success(it))
                },
                {
                    // The throwable is ignored and setUuid is never reached, so the stored uuid
                    // keeps its earlier value.
                    setResult(Resource.error(ErrorType.UNKNOWN, null))
                }
            )
        // Registered with UseCase through addDisposable; once disposed, the callbacks above no
        // longer run.
        addDisposable(d)
        return liveData
    }

    override fun release() {
        super.release()
        gosManager.release()
    }

}

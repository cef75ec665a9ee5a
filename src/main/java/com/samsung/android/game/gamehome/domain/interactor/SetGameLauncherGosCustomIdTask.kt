/*
 * Fetches the launcher custom mode id from GosManager and saves it through
 * GameLauncherSettingProvider. Progress goes to the returned LiveData: first loading, then success
 * with the id or an unknown error.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class SetGameLauncherGosCustomIdTask @JvmOverloads constructor(initValue: Unit? = null) :
    UseCase<Resource<Int>, Unit>(initValue) {

    private val settingProvider: GameLauncherSettingProvider by inject()
    private val gosManager: GosManager by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource<Int>> {
        // Set before subscribing, so a result emitted during subscribe replaces loading rather
        // than being hidden by it.
        setResult(Resource.loading(null))

        // Reads the custom mode id from GOS and stores it in the launcher settings
        val d = gosManager.getGameLauncherCustomModeId()
            .subscribe(
                { id ->
                    settingProvider.setGameLauncherCustomModeId(id)
                    // The setting is written first, so an observer reacting to success can already
                    // read the stored id.
                    setResult(Resource.success(id))
                },
                { e ->
                    setResult(Resource.error(ErrorType.UNKNOWN, null))
                }
            )
        addDisposable(d)
        // May be returned while the request is still pending; observers receive the later success
        // or error.
        return liveData
    }

    override fun release() {
        super.release()
        // GosManager is released only after the base release has run.
        gosManager.release()
    }
}

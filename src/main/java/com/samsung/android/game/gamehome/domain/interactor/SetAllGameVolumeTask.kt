/*
 * Applies the launcher's game-mute setting to every package that GosManager lists under "game".
 * doTask subscribes to that package list. When the list arrives, it reads isGameMuteOn, mutes or
 * unmutes each package through setVolumeForPackages, and posts success to liveData. If the lookup
 * fails, it posts a GosErrorException instead. The subscription is registered with addDisposable,
 * and onRelease also releases the GosManager.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.extension.setAppMute
import com.samsung.android.game.gamehome.utility.resource.GosErrorException
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.media.SemSoundAssistantManager
import org.koin.core.component.inject

class SetAllGameVolumeTask(param: Unit) : UseCase<Resource<Unit>, Unit>(param) {
    private val gos: GosManager by inject()
    private val gameLauncherSettings by inject<GameLauncherSettings>()
    private val packageManager: PackageManager by inject()
    private val soundAssistantManager: SemSoundAssistantManager by inject()

    override fun onRelease() {
        super.onRelease()

        gos.release()
    }

    override fun doTask(param: Unit): LiveData<Resource<Unit>> {
        val DISPOSABLE = gos.getPackageNameList("game")
            .subscribe({
                // The setting is read inside the callback, so the value used is the one current
                // when the list arrives, not when doTask was called.
                val gameMuteOn = gameLauncherSettings.isGameMuteOn()
                Logger.log("SetAllGameVolume to gameMuteOn $gameMuteOn")
                setVolumeForPackages(it, gameMuteOn)
                liveData.postValue(Resource.success(Unit))
            }, {
                liveData.postValue(Resource.error(GosErrorException()))
            })

        addDisposable(DISPOSABLE)

        return liveData
    }

    /**
     * Every package gets the same mute flag, and an empty list changes nothing.
     */
    fun setVolumeForPackages(packageNames: List<String>, isMuteOn: Boolean) {
        packageNames.forEach { packageName ->
            packageManager.setAppMute(soundAssistantManager, packageName, isMuteOn)
        }
    }
}

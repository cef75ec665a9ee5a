/*
 * Runs a one-off pass over the package names that gosManager returns for "game", applying muteGame
 * and then unmuteGame to each and reporting the outcome as a Resource2. Two checks come first, on
 * the device and on gameLauncherSettings, and each ends the task early with a
 * NotSupportedStateException. The Rx subscription is handed to disposeOnCleared, and onRelease
 * releases gosManager after the base release.
 */
package com.samsung.android.game.gamehome.domain.interactor.gamemute

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gos.GosService
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.DeviceInfo
import com.samsung.android.game.gamehome.utility.extension.muteGame
import com.samsung.android.game.gamehome.utility.extension.unmuteGame
import com.samsung.android.game.gamehome.utility.resource.GosErrorException
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.media.SemSoundAssistantManager
import io.reactivex.disposables.Disposable
import org.koin.core.component.inject

class MigrationGameMuteTask(param: Unit?) : UseCase<Resource2<Unit>, Unit>(param)  {

    /**
     * The dependencies are resolved through Koin's lazy inject, so each one is looked up on first
     * use rather than at construction.
     */
    private val packageManager: PackageManager by inject()
    private val soundAssistantManager: SemSoundAssistantManager by inject()
    private val gameLauncherSettings: GameLauncherSettings by inject()
    private val gosManager: GosService by inject()

    /**
     * Calls muteGame once per name, in list order; an empty list does nothing.
     */
    fun muteGamesForPackages(packageNames: List<String>) {
        packageNames.forEach { packageName ->
            packageManager.muteGame(soundAssistantManager, packageName, false, true)
        }
    }

    /**
     * Calls unmuteGame once per name, in list order; an empty list does nothing.
     */
    fun unmuteGamesForPackages(packageNames: List<String>) {
        packageNames.forEach { packageName ->
            packageManager.unmuteGame(soundAssistantManager, packageName, true)
        }
    }

    override fun onRelease() {
        super.onRelease()
        // The base release runs before gosManager is released.
        gosManager.release()
    }

    override fun doTask(eventValue: Unit): LiveData<Resource2<Unit>> {

        // This first gate ends the task before gameLauncherSettings or gosManager is touched.
        if (!DeviceInfo.isGameToolSupportedDevice()) {
            liveData(
                Resource2.error(
                    NotSupportedStateException()
                )
            )
            return liveData()
        }

        if (!gameLauncherSettings.isGameMuteSupported()) {
            liveData(
                Resource2.error(
                    NotSupportedStateException()
                )
            )
            return liveData()
        }

        // The success lambda receives the package list as it; any error from getPackageNames is
        // reported as a plain GosErrorException, and the original throwable is dropped.
        val disposable: Disposable = gosManager.getPackageNames("game")
            .subscribe(
                {
                    // The same list goes through muteGamesForPackages and then
                    // unmuteGamesForPackages, in that order, before success is reported.
                    muteGamesForPackages(it)
                    unmuteGamesForPackages(it)

                    localResult(
                        Resource2.success(
                            Unit
                        )
                    )
                },
                { _ ->
                    localResult(
                        Resource2.error(
                            GosErrorException()
                        )
                    )
                }

            )
        disposable.disposeOnCleared()

        // This returns at once; the result arrives later through localResult in one of the lambdas
        // above.
        return liveData()
    }

    companion object
}

package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.resource.GosErrorException
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

/**
 * Set MonitorAppList for gosManager
 */
class SetMonitorAppListTask(eventValue: Unit) : UseCase<Resource<List<String>>, Unit>(eventValue) {

    private val gameRepository: GameRepository by inject()
    private val gameLauncherSettings: GameLauncherSettings by inject()
    private val gosManager: GosManager by inject()

    /**
     * `&&` binds tighter than `||`, so a game qualifies when it is both downloading and installed,
     * or whenever it is optimizing.
     */
    private fun isMonitorTarget(it: GameEntity) =
        it.isDownloading() && it.isInstalled() || it.isGameOptimizing()

    override fun doTask(eventValue: Unit): LiveData<Resource<List<String>>> {
        launchJob {
            val monitorApps = mutableListOf<String>()

            gameRepository.getAll().filter(::isMonitorTarget).map(GameEntity::packageName).toCollection(monitorApps)

            gameLauncherSettings.getGameLauncherGamePackageList().toCollection(monitorApps)
            // Removes packages listed by both sources, keeping first-seen order; for example, [a,
            // b] plus [b, c] becomes [a, b, c].
            val monitorTargetList = monitorApps.distinct()
            // Success posts the same list that was sent to GosManager. Any failure posts a
            // GosErrorException, and the original error is not passed on.
            gosManager.setGosMonitorApp(monitorTargetList).subscribe({
                Logger.logi("set MonitorApp complete")
                liveData.postValue(Resource.success(monitorTargetList))
            },{
                liveData.postValue(Resource.error(GosErrorException()))
            }).addToDisposables()
        }
        return liveData
    }

    override fun dispose() {
        super.dispose()
        // Also releases the GosManager that this task obtained by injection.
        gosManager.dispose()
    }
}

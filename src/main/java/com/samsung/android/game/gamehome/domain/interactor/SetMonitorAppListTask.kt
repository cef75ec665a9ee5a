/*
 * Builds the list of packages that GOS should monitor, hands it to GOS, and reports the outcome
 * through liveData. On an IO thread, doTask first stores two snapshots in fields: the packages
 * with open installer sessions, and GOS's "game" package list. The isMonitorTarget predicates read
 * those fields. It then collects the repository games that pass that predicate, adds every
 * non-removed library item, drops duplicates, and passes the result to setMonitoredApps. Success
 * posts the list and failure posts an error. onRelease releases gosManager.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.resource.GosErrorException
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

/**
 * Set MonitorAppList for gosManager
 */
class SetMonitorAppListTask(eventValue: Unit) : UseCase<@JvmSuppressWildcards Resource<List<String>>, Unit>(eventValue) {

    private val gameRepository: GameItemRepository by inject()
    private val context: Context by inject()
    private val gosManager: GosManager by inject()

    /** The packages that the package installer holds an open session for (a store download or update). */
    private var installingPackages = emptySet<String>()
    /** The packages in GOS's "game" category: the games the game optimizing service optimizes. */
    private var gosGamePackages = emptyList<String>()

    private fun GameEntity.isDownloading() = packageName in installingPackages

    private fun GameEntity.isGameOptimizing() = packageName in gosGamePackages

    /**
     * && binds tighter than ||, so this reads (downloading and installed) or in GOS's game list. A
     * game that GOS lists still qualifies even when it is not installed.
     */
    private fun isMonitorTarget(it: GameEntity) =
        it.isDownloading() && it.isInstalled() || it.isGameOptimizing()

    override fun doTask(eventValue: Unit): LiveData<Resource<List<String>>> {
        onIoThread {
            // Sessions whose appPackageName is null are dropped, and the set gives fast membership
            // checks for isDownloading.
            installingPackages = context.packageManager.packageInstaller.allSessions.mapNotNull { it.appPackageName }.toSet()
            // A failed GOS query becomes an empty list, so only the install and library criteria
            // apply. blockingFirst holds the IO thread until the first emission, and both fields
            // must be set before the filter below reads them.
            gosGamePackages = gosManager.getPackageNameList("game").onErrorReturnItem(emptyList()).blockingFirst()
            val monitorApps = mutableListOf<String>()

            gameRepository.getList().filter(::isMonitorTarget).map(GameEntity::packageName).toCollection(monitorApps)

            // The game launcher's own game packages: the items of its library that are not removed.
            gameRepository.getListExceptRemoved().map(GameEntity::packageName).toCollection(monitorApps)
            // distinct keeps the first occurrence in order, so a package found by both queries is
            // sent once.
            val monitorTargetList = monitorApps.distinct()
            addDisposable(gosManager.setMonitoredApps(monitorTargetList).subscribe({
                Logger.logi("set MonitorApp complete")
                liveData.postValue(Resource.success(monitorTargetList))
            },{
                // Any failure is reported as a GosErrorException, and the original throwable is
                // not passed on.
                liveData.postValue(Resource.error(GosErrorException()))
            }))
        }
        return liveData
    }

    override fun onRelease() {
        gosManager.release()
    }
}

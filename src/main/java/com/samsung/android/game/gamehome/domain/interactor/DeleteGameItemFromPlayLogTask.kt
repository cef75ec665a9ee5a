/*
 * Clears the listed packages out of the play log on a background thread and reports the outcome
 * through the inherited liveData. doTask loads every stored game keyed by package name and every
 * usage log grouped by package name, then sorts each listed game with isDeletableEntry. Only after
 * the scan does it reset, delete and purge through the repositories, and it posts success once
 * those calls return.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.db.entity.UsageItem as PlayLogEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository as GameRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageItemRepository as UsageRepository
import com.samsung.android.game.gamehome.utility.extension.isPackageInstalled
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import org.koin.core.component.inject

class DeleteGameItemFromPlayLogTask(
    packageNameList: List<String>
) : UseCase<Resource2<Unit>, List<String>>(packageNameList) {
    private val packageManager: PackageManager by inject()

    private val gameRepository: GameRepository by inject()

    private val usageRepository: UsageRepository by inject()

    /**
     * Returns the same liveData at once; for a non-empty list the result is posted later from the
     * IO block.
     */
    override fun doTask(packageNameList: List<String>): LiveData<Resource2<Unit>> {
        // An empty list is rejected with WrongParamException before any repository is read.
        if (packageNameList.isEmpty()) {
            liveData.postValue(Resource2.error(WrongParamException()))
            return liveData
        }
        onIoThread {
            val deletingGames = arrayListOf<GameEntity>()
            val hiddenGames = arrayListOf<GameEntity>()
            val deletingLogs = arrayListOf<PlayLogEntity>()
            // associateBy keeps the last game when two games share a package name.
            val games: Map<String, GameEntity> =
                gameRepository.getList().associateBy {
                    it.packageName
                }

            // groupBy keeps every usage log of a package, so all of them are deleted, not just
            // one.
            val hiddenGameLogs =
                usageRepository.getList().groupBy {
                    it.packageName
                }

            // A listed name with no game entry still has its usage logs collected; a name listed
            // twice adds its game and its logs twice.
            packageNameList.forEach {
                games[it]?.let { game ->
                    if (isDeletableEntry(game)) {
                        deletingGames.add(game)
                    } else {
                        hiddenGames.add(game)
                    }
                }

                hiddenGameLogs[it]?.let { logs ->
                    deletingLogs.addAll(logs)
                }
            }

            // The play log of a game that stays is reset (its entry kept); the entries of the
            // others are removed, and the usage logs of every listed package are deleted.
            deletingGames.forEach { it.initPlayTime() }
            // The writes begin only after every listed name has been sorted, so each list is
            // complete when it is handed to a repository.
            gameRepository.update(deletingGames)
            gameRepository.deleteList(hiddenGames)
            usageRepository.delete(deletingLogs)
            liveData.postValue(
                Resource2.success(Unit)
            )
        }

        return liveData
    }

    /**
     * An instant (URL) entry stays while it is not removed; a game stays while it is still
     * installed. Anything else goes to the other list and is removed.
     */
    private fun isDeletableEntry(gameEntity: GameEntity): Boolean {
        val packageName: String = gameEntity.packageName
        // For example, a URL entry whose isRemoved() is true falls through to false and is
        // deleted, while an installed non-URL game returns true and is kept.
        if (gameEntity.isUrlType()) {
            if (!gameEntity.isRemoved()) {
                return true
            }
        } else if (gameEntity.isGame() && isInstalled(packageName)) {
            return true
        }
        return false
    }

    /**
     * Called for each non-URL game entry, so the result follows the device's install state at the
     * time of the scan.
     */
    fun isInstalled(packageName: String): Boolean {
        return packageManager.isPackageInstalled(packageName)
    }
}

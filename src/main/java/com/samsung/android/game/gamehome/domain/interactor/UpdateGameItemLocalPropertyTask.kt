package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.utility.extension.getLabel
import com.samsung.android.game.gamehome.utility.extension.getInstalledTime
import com.samsung.android.game.gamehome.utility.extension.getVersionName
import com.samsung.android.game.gamehome.utility.extension.isPackageInstalled
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

/**
 * Fills in missing title, version, install time and status of non-excluded games from
 * PackageManager. With overwrite set, installed titles are always refreshed.
 */
class UpdateGameItemLocalPropertyTask(overwrite: Boolean) :
    UseCase<Boolean, Unit>(overwrite) {

    private val packageManager by inject<PackageManager>()
    private val gameRepository by inject<GameRepository>()

    override fun runTask(overwrite: Boolean): LiveData<Resource2<Unit>> {
        launch {
            // Keyed by package name, so a game changed by several steps below is written once.
            val updatedItemMap = HashMap<String, GameEntity>()
            gameRepository.getGameList().filter { !it.isExcluded }.forEach { gameEntity ->
                val packageName = gameEntity.packageName
                if (packageManager.isPackageInstalled(packageName)) {
                    if (overwrite || gameEntity.title.isNullOrEmpty()) {
                        gameEntity.title = packageManager.getLabel(packageName)
                        updatedItemMap[packageName] = gameEntity
                    }
                    if (gameEntity.versionName == null) {
                        gameEntity.versionName = packageManager.getVersionName(packageName)
                        updatedItemMap[packageName] = gameEntity
                    }
                    if (gameEntity.installedTime == -1L) {
                        gameEntity.installedTime = packageManager.getInstalledTime(packageName)
                        updatedItemMap[packageName] = gameEntity
                    }
                } else {
                    // The package is no longer on the device
                    if (!gameEntity.isDeleted && gameEntity.isInstalled) {
                        gameEntity.gameStatus = 2
                        updatedItemMap[packageName] = gameEntity
                    }
                }
                if (gameEntity.deleteShownStatus == -1) {
                    gameEntity.deleteShownStatus = 0
                    updatedItemMap[packageName] = gameEntity
                }
                // Runs after the install-time step, so an installed game with both unset gets the
                // time just read, not -1.
                if (gameEntity.addedTime == -1L) {
                    gameEntity.addedTime = gameEntity.installedTime
                    updatedItemMap[packageName] = gameEntity
                }
            }

            val updateList = updatedItemMap.values.toList()
            // Skips the database write when nothing changed; the result is still posted.
            if (updateList.isNotEmpty()) {
                gameRepository.updateGames(updateList)
            }
            resultLiveDataAs<Resource2<Unit>>().postValue(
                Resource2.createResource(Unit)
            )
        }
        return resultLiveDataAs()
    }
}

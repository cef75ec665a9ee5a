/*
 * Walks the stored game entities and fills in local properties that are missing. Installed
 * packages get their label, version name and install time from PackageManager. Entries whose
 * package is gone are marked removed. Changed entities are gathered in a map, written in one batch
 * update, and then Unit is posted.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.define.PackageLists
import com.samsung.android.game.gamehome.utility.extension.getLabel
import com.samsung.android.game.gamehome.utility.extension.getFirstInstallTime
import com.samsung.android.game.gamehome.utility.extension.getVersionName
import com.samsung.android.game.gamehome.utility.extension.isPackageInstalled
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class UpdateGameItemLocalPropertyTask(overwrite: Boolean) :
    UseCase<Resource2<Unit>, Boolean>(overwrite) {

    private val packageManager by inject<PackageManager>()
    private val gameRepository by inject<GameItemRepository>()

    override fun doTask(overwrite: Boolean): LiveData<Resource2<Unit>> {
        onIoThread {
            val updatedItemMap = HashMap<String, GameEntity>()
            // Packages in PackageLists.excludedPackages are skipped, so their entities are never
            // changed here.
            gameRepository.getList().filter { !PackageLists.excludedPackages.contains(it.packageName) }.forEach { gameEntity ->
                val packageName = gameEntity.packageName
                if (packageManager.isPackageInstalled(packageName)) {
                    // When overwrite is true every installed game is relabelled; when it is false
                    // only a missing or empty name is filled.
                    if (overwrite || gameEntity.gameName.isNullOrEmpty()) {
                        gameEntity.gameName = packageManager.getLabel(packageName)
                        // Keying by package name means an entity changed by several checks is
                        // still written only once.
                        updatedItemMap[packageName] = gameEntity
                    }
                    if (gameEntity.versionName == null) {
                        gameEntity.versionName = packageManager.getVersionName(packageName)
                        updatedItemMap[packageName] = gameEntity
                    }
                    if (gameEntity.installTime == -1L) {
                        gameEntity.installTime = packageManager.getFirstInstallTime(packageName)
                        updatedItemMap[packageName] = gameEntity
                    }
                } else {
                    // The package is no longer on the device
                    if (!gameEntity.isRemoved() && gameEntity.isInstalled()) {
                        gameEntity.removed = 2
                        updatedItemMap[packageName] = gameEntity
                    }
                }
                if (gameEntity.hiddenStatus == -1) {
                    gameEntity.hiddenStatus = 0
                    updatedItemMap[packageName] = gameEntity
                }
                if (gameEntity.addedTime == -1L) {
                    // For an installed package this runs after installTime was filled above, so
                    // addedTime gets the real install time. For a missing package installTime may
                    // still be -1, which leaves addedTime at -1.
                    gameEntity.addedTime = gameEntity.installTime
                    updatedItemMap[packageName] = gameEntity
                }
            }

            val updateList = updatedItemMap.values.toList()
            // The repository is only called when at least one entity changed, yet success is
            // posted either way.
            if (updateList.isNotEmpty()) {
                gameRepository.update(updateList)
            }
            liveData.postValue(
                Resource2.createResource(Unit)
            )
        }
        return liveData
    }
}

/*
 * Turns the repository's package-info LiveData into a Flow of library games on
 * Dispatchers.Default. On each emission it re-reads the stored apps and keeps those whose package
 * is in the list. It then drops hidden apps and apps that are neither added nor installed.
 * Installed apps get their system-app flag refreshed, and the result is sorted.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.data.db.app.entity.AppEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.utility.extension.isInstalled
import com.samsung.android.game.gamehome.utility.extension.isSystemApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetLibraryGameUseCase(
    private val context: Context,
    private val gameItemRepository: GameItemRepository
) {

    operator fun invoke(): Flow<List<AppEntity>> {
        return gameItemRepository.getPackageInfoLiveData()
            .asFlow()
            // Keep only the apps whose package appears in the emitted package list
            .map { packageInfoList ->
                gameItemRepository.getApps()
                    .filter { packageInfoList.any { pkg -> pkg.packageName == it.packageName } }
            }
            .map { apps ->
                apps.filter { !it.isHidden }
                    .filter {
                        // An app marked as added stays in the library even when its package is not
                        // installed.
                        it.isAdded ||
                            isInstalled(it.packageName)
                    }
            }
            .map { infoList ->
                infoList.forEach { appEntity ->
                    if (isInstalled(appEntity.packageName)) {
                        // Sets the flag on the entity in place, so uninstalled entries keep
                        // whatever system flag they already held.
                        appEntity.setIsSystemApp(isSystemApp(appEntity.packageName))
                    }
                }
                // The same list is returned so the sort sees the updated flags; play times 30 and
                // 10 compare as -30 and -10, putting 30 first.
                infoList
            }
            // Most played first, then by name
            .map { apps ->
                apps.sortedWith(
                    compareBy(
                        { -it.playTime },
                        { it.name }
                    )
                )
            }
            .flowOn(Dispatchers.Default)
    }

    fun isInstalled(packageName: String): Boolean {
        return context.packageManager.isInstalled(packageName)
    }

    fun isSystemApp(packageName: String): Boolean {
        return context.packageManager.isSystemApp(packageName)
    }
}

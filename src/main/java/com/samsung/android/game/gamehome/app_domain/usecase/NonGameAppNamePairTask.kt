/*
 * Overrides the filtered app list of the list-mode GameLaunchTask, so the inherited locale-driven
 * flow emits this list instead. The list is every launcher package except this app's own package
 * and the packages GOS reports.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.pm.PackageManager
import app.common.getLauncherActivities
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.gos.AidlGosManager
import logging.Logger
import app.flow.switching.SettingsRepositoryOps as SettingsRepository

class NonGameAppNamePairTask(
    private val gosRepository: AidlGosManager,
    private val packageManager: PackageManager,
    settingRepository: SettingsRepository,
    gameItemRepository: GameItemRepository
) : GameLaunchTask(
    gameItemRepository = gameItemRepository,
    settingRepository = settingRepository,
    packageManager = packageManager,
) {
    override suspend fun getFilteredAppList(): List<String> {
        // A GOS failure is logged and treated as an empty list, so every launcher package other
        // than this app is kept; finally unbinds the service on both paths.
        val gosPkgList = try {
            gosRepository.getPackageNameList().orEmpty()
        } catch (e: Exception) {
            Logger.error(e)
            emptyList()
        } finally {
            gosRepository.unbindGosService()
        }

        val applicationList = packageManager
            .getLauncherActivities(0)
            .map { it.activityInfo.packageName }

        // toSet collapses packages with several launcher activities into one entry before the two
        // removals.
        return applicationList.toSet()
            .minus("com.samsung.android.game.gamehome")
            .minus(gosPkgList.toSet())
            .toList()
    }
}

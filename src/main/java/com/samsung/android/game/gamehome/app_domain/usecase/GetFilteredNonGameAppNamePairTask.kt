/*
 * Reuses the parent's locale, labeling and search pipeline but swaps in a different package
 * source. It lists installed launcher packages, minus this app's own package and minus the
 * packages gosManager returns for "game".
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.app_domain.utility.PreloadPackageScanner
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.gos.GosService
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import app.flow.switching.SettingsRepositoryOps

class GetFilteredNonGameAppNamePairTask(
    private val gosManager: GosService,
    private val packageManager: PackageManager,
    settingRepository: SettingsRepositoryOps,
    gameItemRepository: GameRepository,
) : GetFilteredGameAppNamePairTask(gameItemRepository, settingRepository, packageManager) {

    override suspend fun getFilteredAppList(): List<String> {
        // A failed fetch is logged and treated as an empty list, so nothing is excluded; the
        // finally block releases gosManager after success or failure.
        val gosPackageNames = try {
            gosManager.fetchForPackage("game") as List<String>? ?: listOf()
        } catch (e: Exception) {
            AppLogger2.logException(e)
            listOf()
        } finally {
            gosManager.release()
        }

        val hrmPackageNames = PreloadPackageScanner.getInstalledLaunchPackages(packageManager)

        // Installed launcher apps without this app itself and without the packages reported by GOS
        return ((hrmPackageNames - "com.samsung.android.game.gamehome") - gosPackageNames.toSet()).toList()
    }

}

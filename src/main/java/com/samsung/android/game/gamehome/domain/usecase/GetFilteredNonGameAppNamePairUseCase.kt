/*
 * Reuses the parent's locale-aware, label-sorted search pipeline with a different candidate list.
 * That list is launcher apps found by flags, minus this app's own package and minus every package
 * gosManager reports under the "game" category.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.domain.utility.AppFilterUtil
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository

class GetFilteredNonGameAppNamePairUseCase(
    private val gosManager: GosManager,
    private val appPackageManager: PackageManager,
    settingRepository: SettingRepository,
    gameItemRepository: GameItemRepository
) : GetFilteredGameAppNamePairUseCase(
    gameItemRepository,
    settingRepository,
    appPackageManager
) {

    override suspend fun getFilteredAppList(): List<String> {
        // A null result or any exception gives an empty list, so only the own package is removed;
        // release runs in finally on every path.
        val gosGameAppPkgList = try {
            gosManager.getPackageListByCategory("game") ?: listOf()
        } catch (e: Exception) {
            AppLogger.logException(e)
            listOf()
        } finally {
            gosManager.release()
        }

        return AppFilterUtil.getLauncherPackageNamesByFlags(appPackageManager).minus("com.samsung.android.game.gamehome")
            .minus(gosGameAppPkgList.toSet())
            .toList()
    }
}

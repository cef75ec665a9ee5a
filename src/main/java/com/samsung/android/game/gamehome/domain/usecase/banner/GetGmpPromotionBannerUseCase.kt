/*
 * Emits the promotion banner only when it promotes at least one package that isn't currently
 * installed, and emits null otherwise. Any exception thrown while fetching the banner or reading
 * game items is logged and also becomes null, so collectors get a value instead of an error. The
 * work runs on Dispatchers.Default.
 */
package com.samsung.android.game.gamehome.domain.usecase.banner

import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerResponse
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetGmpPromotionBannerUseCase(
    private val serviceRepository: GameLauncherServiceRepository,
    private val gameItemRepository: GameItemRepository
) {

    suspend operator fun invoke(): Flow<PromotionBannerResponse?> = flow {
        val promotionBanner = serviceRepository.getPromotionBanner()
        val promotionPackageNames = promotionBanner.getPackageNames().toSet()
        // Items still stored but marked uninstalled count as not installed.
        val installedPackageNames = gameItemRepository.getGameItems()
            .filter { !it.isUninstalled() }
            .map { it.packageName() }.toSet()
        // For example, banner packages {a, b} with {a} installed leave {b}, so the banner is
        // emitted; with {a, b} installed the set is empty, so null is emitted.
        val notInstalledGame = promotionPackageNames.subtract(installedPackageNames)
        if (notInstalledGame.isNotEmpty()) {
            emit(promotionBanner)
        } else {
            emit(null)
        }
    }.catch {
        AppLogger.log("exception is ${it.localizedMessage}")
        emit(null)
    }.flowOn(Dispatchers.Default)
}

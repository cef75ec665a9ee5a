package com.samsung.android.game.gamehome.domain.usecase.promotion

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemovePromotionsUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
) {
    suspend operator fun invoke(
        packageName: String,
        promotion: Promotion,
    ) {
        withContext(Dispatchers.IO) {
            // Arguments go id first, then package name, the reverse of this function's parameter
            // order. The local read-state store is not touched.
            gameLauncherServiceRepository.removePromotion(promotion.id, packageName)
        }
    }
}

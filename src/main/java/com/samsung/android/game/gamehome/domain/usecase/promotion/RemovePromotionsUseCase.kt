package com.samsung.android.game.gamehome.domain.usecase.promotion

import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.addRemovedPromotion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemovePromotionsUseCase(
    private val settings: GameLauncherSettings,
) {
    suspend operator fun invoke(
        packageName: String,
        promotion: Promotion,
    ) {
        withContext(Dispatchers.IO) {
            // Arguments go id first, then package name, the reverse of this function's parameter
            // order. The removal is kept in the settings, as RemovePromotionTask keeps it.
            settings.addRemovedPromotion(promotion.id, packageName)
        }
    }
}

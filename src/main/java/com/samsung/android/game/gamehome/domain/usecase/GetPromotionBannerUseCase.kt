/*
 * Reads the cached banner response for the given request type, maps it into promotion banners and
 * emits exactly one of them, running the work on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBanner
import com.samsung.android.game.gamehome.domain.model.PromotionBannerMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetPromotionBannerUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
) {

    /**
     * The flow is cold, so the cache is read again on each collection; both random() and first()
     * throw NoSuchElementException if the mapper returns an empty list.
     */
    operator fun invoke(bannerRequestType: String): Flow<PromotionBanner> = flow {
        val cachedResponse = gameLauncherServiceRepository.getBannerCache(bannerRequestType)
        val promotionBanners = PromotionBannerMapper.toPromotionBanners(cachedResponse)
        // The main screen shows a random banner, other screens the first one
        when (bannerRequestType) {
            "main" -> emit(promotionBanners.random())
            else -> emit(promotionBanners.first())
        }
    }.flowOn(Dispatchers.IO)
}

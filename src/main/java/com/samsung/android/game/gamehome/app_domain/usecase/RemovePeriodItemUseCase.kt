package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.repository.benefit.BenefitItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.samsung.android.game.gamehome.data.repository.noti.NotiItemRepository
import com.samsung.android.game.gamehome.data.repository.promotionstore.PromotionStoreItemRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageItemRepository

class RemovePeriodItemUseCase(
    private val usageItemRepository: UsageItemRepository,
    private val notiItemRepository: NotiItemRepository,
    private val benefitItemRepository: BenefitItemRepository,
    private val promotionStoreItemRepository: PromotionStoreItemRepository,
) {
    suspend fun removePeriodItems() {
        // The repositories are cleared one after another in this order; if one throws, the later
        // ones are skipped.
        withContext(Dispatchers.Default) {
            usageItemRepository.removePeriodItems()
            notiItemRepository.removePeriodItems()
            benefitItemRepository.removePeriodItems()
            promotionStoreItemRepository.removePeriodItems()
        }
    }
}

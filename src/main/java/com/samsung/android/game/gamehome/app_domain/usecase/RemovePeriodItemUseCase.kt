package com.samsung.android.game.gamehome.app_domain.usecase

import benefit.BenefitItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import noti.NotiItemRepository
import promotionstore.PromotionStoreItemRepository
import usage.UsageItemRepository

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

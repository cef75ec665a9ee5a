package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.repository.benefit.BenefitRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import com.samsung.android.game.gamehome.data.repository.promotionstore.PromotionStoreRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RemovePeriodItemUseCase(
    private val usageItemRepository: UsageRepository,
    private val notiItemRepository: NotiRepository,
    private val benefitItemRepository: BenefitRepository,
    private val promotionStoreItemRepository: PromotionStoreRepository,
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

    // The storage periods (the Koin-era twin's): usage history is pruned once a month, on the 1st
    // at 1 o'clock, back 30 days; notifications, benefits and store promotions are kept 8 days.
    // The repositories' delete members take that cutoff (DELETE ... WHERE endTime / time /
    // expiredTime / addedTime below it).
    private suspend fun UsageRepository.removePeriodItems() {
        val calendar = Calendar.getInstance()
        if (calendar.get(Calendar.DAY_OF_MONTH) == 1 && calendar.get(Calendar.HOUR_OF_DAY) == 1) {
            calendar.add(Calendar.DAY_OF_YEAR, -30)
            deleteUsage(calendar.timeInMillis)
        }
    }

    private suspend fun NotiRepository.removePeriodItems() = deleteNoti(eightDaysAgo())

    // Benefit items are compared as a yyyyMMddHHmm number in local time, not epoch millis.
    private suspend fun BenefitRepository.removePeriodItems() =
        findBenefit(SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()).format(Date(eightDaysAgo())).toLong())

    private suspend fun PromotionStoreRepository.removePeriodItems() = deletePromotion(eightDaysAgo())

    private fun eightDaysAgo(): Long =
        Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -8) }.timeInMillis
}

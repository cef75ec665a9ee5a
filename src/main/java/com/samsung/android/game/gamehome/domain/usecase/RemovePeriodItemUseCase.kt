/*
 * Prunes stored records on the IO dispatcher: usage, notification, benefit and promotion-store
 * items are deleted in that order, each against a cutoff derived from a Calendar. Each step gets
 * its own Calendar from the matching create method. Notification, benefit and promotion cutoffs
 * are eight days before now. Usage is cut at thirty days and only when the call lands in a set
 * hour. The steps run one after another with no catching, so an exception in one skips the ones
 * after it.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.repository.benefit.BenefitItemRepository
import com.samsung.android.game.gamehome.data.repository.noti.NotiItemRepository
import com.samsung.android.game.gamehome.data.repository.promotionstore.PromotionStoreItemRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RemovePeriodItemUseCase(
    private val usageItemRepository: UsageItemRepository,
    private val notiItemRepository: NotiItemRepository,
    private val benefitItemRepository: BenefitItemRepository,
    private val promotionStoreItemRepository: PromotionStoreItemRepository
) {
    fun createUsageCalendar(): Calendar = Calendar.getInstance()

    fun createNotiCalendar(): Calendar = Calendar.getInstance()

    fun createBenefitCalendar(): Calendar = Calendar.getInstance()

    fun createPromotionCalendar(): Calendar = Calendar.getInstance()

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            removeUsageItems()
            removeNotiItems()
            removeBenefitItems()
            removePromotionItems()
        }
    }

    // Usage history is only pruned once a month, on the first day at 1 o'clock
    private suspend fun removeUsageItems() {
        val calendar = createUsageCalendar()
        val dateOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        if (dateOfMonth == 1 && hourOfDay == 1) {
            // Cutoff is thirty days before the check time, which is not always the same day of the
            // previous month because month lengths differ.
            calendar.add(Calendar.DAY_OF_YEAR, -30)
            usageItemRepository.deleteBefore(calendar.timeInMillis)
        }
    }

    private suspend fun removeNotiItems() {
        val calendar = createNotiCalendar()
        val currentTime = System.currentTimeMillis()
        // Resetting to the wall-clock time makes the cutoff exactly eight days before now,
        // whatever the new calendar held.
        calendar.timeInMillis = currentTime
        // Subtracting days rolls across month boundaries, e.g. the 3rd minus 8 days gives the 26th
        // of a preceding 31-day month.
        calendar.add(Calendar.DAY_OF_MONTH, -8)
        notiItemRepository.deleteBefore(calendar.timeInMillis)
    }

    private suspend fun removeBenefitItems() {
        val calendar = createBenefitCalendar()
        val currentTime = System.currentTimeMillis()
        calendar.timeInMillis = currentTime
        calendar.add(Calendar.DAY_OF_MONTH, -8)
        // Benefit rows are compared by a twelve-digit local-time number, year to minute, so later
        // times give larger numbers; the other repositories take epoch milliseconds.
        val format = SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()).format(Date(calendar.timeInMillis))
        benefitItemRepository.deleteBefore(format.toLong())
    }

    private suspend fun removePromotionItems() {
        val calendar = createPromotionCalendar()
        val currentTime = System.currentTimeMillis()
        calendar.timeInMillis = currentTime
        calendar.add(Calendar.DAY_OF_MONTH, -8)
        promotionStoreItemRepository.deleteBefore(calendar.timeInMillis)
    }
}

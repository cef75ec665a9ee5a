/*
 * Trims stored data by age and records when the trim ran. doTask posts loading and then, on an IO
 * thread, runs four steps in a fixed order: usage trimming, which happens only at a set time each
 * month, notification trimming, saving the timestamp, and promotion-store trimming. Success is
 * posted only after all four return. Every cutoff is epoch milliseconds taken from a fresh
 * Calendar returned by the public createCalendarFor functions.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitRepository
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import com.samsung.android.game.gamehome.data.repository.promotionstore.PromotionStoreRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageRepository
import com.samsung.android.game.gamehome.utility.resource.Resource2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class RemoveOverStorePeriodItemsTask(param: Unit) : UseCase<Resource2<Unit>, Unit>(param) {

    private val usageRepository: UsageRepository by lazy {
        getKoin().get()
    }

    private val notiRepository: NotiRepository by lazy {
        getKoin().get()
    }

    private val benefitRepository: BenefitRepository by lazy {
        getKoin().get()
    }

    private val promotionStoreRepository: PromotionStoreRepository by lazy {
        getKoin().get()
    }

    private fun saveCurrentTimestamp() {
        // The fixed-width pattern yields a 12-digit number, so a later minute always gives a
        // larger Long; a time of 13:05 ends the value in 1305.
        val dateFormat = SimpleDateFormat("yyyyMMddHHmm")
        val curDateStr = dateFormat.format(Date(System.currentTimeMillis()))

        benefitRepository.saveLastTimestamp(curDateStr.toLong())
    }

    private fun removeOldNotis() {
        val calendar = createCalendarForNoti().apply {
            timeInMillis = System.currentTimeMillis()
            // Calendar.add carries across month and year boundaries, so eight days before the 3rd
            // falls in the previous month.
            add(Calendar.DAY_OF_MONTH, -8)
        }
        val before8Days = calendar.timeInMillis

        // Rows with a time earlier than this cutoff are deleted, so roughly the last eight days
        // are kept.
        notiRepository.deleteOlderThan(before8Days)
    }

    private fun removeOldPromotionStores() {
        val calendar = createCalendarForPromotionStore().apply {
            timeInMillis = System.currentTimeMillis()
            add(Calendar.DAY_OF_MONTH, -8)
        }
        val before8Days = calendar.timeInMillis

        // This uses the same eight-day window as notifications but its own calendar from
        // createCalendarForPromotionStore.
        promotionStoreRepository.deleteOlderThan(before8Days)
    }

    // Usage data is only trimmed at 1 o'clock on the first day of the month
    private fun removeOldUsage() {
        val cal = createCalendarForUsage()
        val todayDay = cal[Calendar.DAY_OF_MONTH]
        val thisHour = cal[Calendar.HOUR_OF_DAY]
        // Both fields come from the current time, so the check holds for the whole hour from 01:00
        // to 01:59 on day 1. If the task does not run in that hour, usage is not trimmed that
        // month.
        if (todayDay == 1 && thisHour == 1) {
            cal.apply {
                // The cutoff is thirty days back from the current moment, not from the start of
                // the month.
                add(Calendar.DAY_OF_YEAR, -30)
            }
            val before30Days = cal.timeInMillis
            usageRepository.deleteOlderThan(before30Days)
        }
    }

    override fun doTask(eventValue: Unit): LiveData<Resource2<Unit>> {
        setValue(Resource2.loading())
        onIoThread {
            removeOldUsage()
            removeOldNotis()
            saveCurrentTimestamp()
            removeOldPromotionStores()

            // success
            liveData.postValue(Resource2.success(Unit))
        }
        return liveData
    }

    /**
     * Each call returns a new Calendar set to the current time, so one step's add() never shifts
     * another step's cutoff.
     */
    fun createCalendarForUsage() = Calendar.getInstance()

    fun createCalendarForNoti() = Calendar.getInstance()

    fun createCalendarForPromotionStore() = Calendar.getInstance()
}

/*
 * Merges five live sources (benefit DyCards, promotion event categories, SMP and GMP
 * notifications, and the benefit item list) into a stream of Response values. Whenever any source
 * emits, combine reruns the lambda with the latest value of each source. The lambda adds a
 * BigDataInfo for every new item to the instance's set and emits a snapshot of that set. No
 * Response appears until all five sources have emitted at least once.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.data.db.app.entity.DyCard
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitItemRepository
import com.samsung.android.game.gamehome.domain.usecase.GetBenefitItemListUseCase
import com.samsung.android.game.gamehome.gmp.GmpDateUtils
import com.samsung.android.game.gamehome.gmp.domain.model.GmpNotificationItem
import com.samsung.android.game.gamehome.gmp.domain.model.PromotionsEventCategory
import com.samsung.android.game.gamehome.gmp.domain.model.SmpNotificationItem
import com.samsung.android.game.gamehome.log.logger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.v0

class GetNewEventsCountUseCase(
    private val getPromotionsUseCase: GetPromotionsUseCase,
    private val getSmpNotificationsUseCase: GetSmpNotificationsUseCase,
    private val getGmpNotificationsUseCase: GetGmpNotificationsUseCase,
    private val getBenefitItemListUseCase: GetBenefitItemListUseCase,
    private val benefitItemRepository: BenefitItemRepository
) {

    data class Response(
        val hasNew: Boolean,
        val bigDataInfo: List<BigDataInfo>
    ){
        /**
         * True unless every entry is new and also read or deleted. For example, three entries with
         * two flagged give 2 != 3, so true, while an empty list gives 0 == 0, so false.
         */
        fun hasPendingItems(): Boolean {
            return bigDataInfo.count { it.isNew && (it.isRead || it.isDeleted) } != bigDataInfo.size
        }
    }

    class BigDataInfo(
        val bigDataType: String,
        val title: String,
        val date: Long
    ) {
        var isNew: Boolean = false
        var isRead: Boolean = false
        var isDeleted: Boolean = false

        /**
         * Equality uses only type, title and date, so the mutable flags never affect set
         * membership. Re-adding an equal item keeps the earlier instance, along with its flags, in
         * the set.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BigDataInfo) return false
            return bigDataType == other.bigDataType &&
                    title == other.title &&
                    date == other.date
        }

        override fun hashCode(): Int {
            var result = bigDataType.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + date.hashCode()
            return result
        }

        override fun toString(): String =
            "BigDataInfo(bigDataType=$bigDataType, title=$title, date=$date)"
    }

    // Collected across emissions, so items reported earlier stay in later responses
    private val bigDataInfoSet = mutableSetOf<BigDataInfo>()

    /**
     * hasNew reflects only the current emission, while bigDataInfo also carries items collected in
     * earlier emissions.
     */
    fun observeNewEvents(): Flow<Response> {

        // The fifth flow's value is discarded; it is combined only so that its emissions trigger a
        // recount.
        return combine(
            benefitItemRepository.getDyCards().asFlow(),
            getPromotionsUseCase.getEventCategories(true),
            getSmpNotificationsUseCase.getNotifications(),
            getGmpNotificationsUseCase.getNotifications(),
            getBenefitItemListUseCase.getBenefitItems(),
        ) { dCards: List<DyCard>,
            eventCategoriesResult: Result<List<PromotionsEventCategory>>,
            smpNotifications: List<SmpNotificationItem>,
            gmpNotifications: List<GmpNotificationItem>,
            _: List<DyCard> ->

            var hasNew = false

            dCards.forEach {
                // DyCard dates are converted to milliseconds through GmpDateUtils, while the other
                // sources already supply a Long date.
                val timeText = GmpDateUtils.getDateMilliSeconds(it.date)
                Logger.d("isNew = ${it.isNew}, $it")
                if (it.isNew) {
                    hasNew = true
                    bigDataInfoSet.add(BigDataInfo("DyCard", it.title, timeText))
                }
            }

            // A failed result gives null, so its categories are skipped and the flow does not
            // fail.
            eventCategoriesResult.getOrNull()?.forEach {
                Logger.d("isNew = ${it.isNew}, $it")
                if (it.isNew) {
                    hasNew = true
                    bigDataInfoSet.add(BigDataInfo("Event", it.title, it.date))
                }
            }

            smpNotifications.forEach {
                Logger.d("isNew = ${it.isNew}, $it")
                if (it.isNew) {
                    hasNew = true
                    // SMP notifications are recorded under type Noti and keyed by their payload
                    // title.
                    val pendingId = it.notification.payload.title
                    bigDataInfoSet.add(BigDataInfo("Noti", pendingId, it.date))
                }
            }

            gmpNotifications.forEach {
                Logger.d("isNew = ${it.isNew}, $it")
                if (it.isNew) {
                    hasNew = true
                    // These entries share type Event with promotion categories, so a GMP item with
                    // the same title and date as a category collapses into one entry.
                    bigDataInfoSet.add(BigDataInfo("Event", it.title, it.date))
                }
            }

            Logger.d("list size = ${bigDataInfoSet.size}")
            // toList copies the set in insertion order, so later additions do not change a
            // Response that was already emitted.
            Response(
                hasNew = hasNew,
                bigDataInfo = bigDataInfoSet.toList()
            )
        }.flowOn(v0.b())
    }
}

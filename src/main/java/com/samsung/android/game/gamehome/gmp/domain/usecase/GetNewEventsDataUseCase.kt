package com.samsung.android.game.gamehome.gmp.domain.usecase

import app.game.model.BenefitItem
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitItemRepository
import app.bigdata.BigDataRecord
import app.bigdata.GmpCouponItem
import app.bigdata.GmpEventItem
import app.bigdata.GmpNotificationData
import app.bigdata.NewBenefitData
import app.bigdata.NewCouponData
import app.bigdata.NewGmpNotificationData
import app.bigdata.NewPromotionData
import app.bigdata.NewSmpNotificationData
import bigdata.NewTypes
import app.bigdata.SmpNotificationData
import app.bubble.bigdata.BubbleBigDataInfo
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.gmp.data.NewEventRepository
import app.consent.LazyInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.logging.Forest
import com.samsung.android.game.gamehome.feature.FeatureProvider
import java.util.Calendar

private fun dayGap(
    t1: Long,
    t2: Long,
): Int {
    val startOfDay1 = startOfDay(t1)
    val startOfDay2 = startOfDay(t2)
    // Integer division truncates, so a span that includes a 23-hour daylight-saving day counts one
    // day short.
    return ((startOfDay2 - startOfDay1) / 86_400_000L).toInt()
}

// Whole days between the two times; a time after start is logged and the order swapped
private fun daysSince(
    timeInMillis: Long,
    start: Long,
): Int =
    when {
        timeInMillis < start ->
            dayGap(
                t1 = timeInMillis,
                t2 = start,
            )

        timeInMillis > start -> {
            Forest.error("time is wrong. t1 = $timeInMillis, t2 = $start")
            dayGap(
                start,
                timeInMillis,
            )
        }

        else -> 0
    }

// Keeps the items not shown yet whose type may show a bubble
private fun Set<BigDataRecord>.getFilteredNewItems(
    isNewHomeGmpApplyToSlideShow: Boolean,
): List<BigDataRecord> =
    filter {
        val allow =
            when (it.type) {
                NewTypes.Type.BENEFIT -> true
                NewTypes.Type.NOTICE_GMP -> false
                NewTypes.Type.NOTICE_SMP -> false
                NewTypes.Type.PROMOTION -> true
                NewTypes.Type.COUPON -> isNewHomeGmpApplyToSlideShow
            }

        !it.isShown() && allow
    }

/**
 * Local midnight in the default time zone, so day boundaries follow the device zone.
 */
private fun startOfDay(timeInMillis: Long): Long {
    val cal = Calendar.getInstance()
    cal.timeInMillis = timeInMillis
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.timeInMillis
}

class GetNewEventsDataUseCase(
    private val getNewEventItemsUseCase: GetNewEventItemsUseCase,
    private val getGmpNotificationsUseCase: GetGmpNotificationsUseCase,
    private val benefitItemRepository: BenefitItemRepository,
    private val newEventRepository: NewEventRepository,
    private val getGmpEventsUseCase: GetGmpEventsUseCase,
    private val featureProvider: FeatureProvider,
    private val getGmpSmaxNotificationsUseCase: LazyInstance<GetGmpSmaxNotificationsUseCase>,
    private val getCouponsUseCase: GetCouponsUseCase,
) {
    /**
     * Holds the value of the latest emission and is overwritten on each one, including with null.
     */
    var bubbleInfo: BubbleBigDataInfo? = null

    /**
     * Only two GMP notifications are ordered, newest show time first; any other pair counts as
     * equal, and the stable sort keeps their set order.
     */
    private val comparator =
        Comparator<BigDataRecord> { u, v ->
            when {
                (u is NewGmpNotificationData && v is NewGmpNotificationData) -> {
                    v.showTime.toLong().compareTo(u.showTime.toLong())
                }

                else -> {
                    0
                }
            }
        }

    private suspend fun createShowInThisSession(
        showInfo: Set<BigDataRecord>,
        benefitItems: List<BenefitItem>,
        eventList: Result<List<GmpEventItem>>,
        gmpData: List<GmpNotificationData>,
        smpData: List<SmpNotificationData>,
        couponList: List<GmpCouponItem>?,
    ): BubbleBigDataInfo? {
        val newItem = showInfo.getItemToShowBubble()
        Forest.debug("find newItem = $newItem")
        if (newItem == null) {
            return null
        }
        val parent =
            when (newItem) {
                is NewBenefitData -> benefitItems.find { it.id == newItem.id }?.description

                is NewPromotionData -> eventList.getOrNull()?.find { it.id == newItem.id }?.title

                is NewGmpNotificationData -> gmpData.find { it.id == newItem.id }?.title

                is NewSmpNotificationData ->
                    smpData.find { it.id == newItem.id }?.info?.actions?.contentTitle

                is NewCouponData -> couponList?.find { it.id == newItem.id }?.name
            }

        val eventId =
            when (newItem) {
                is NewBenefitData -> benefitItems.find { it.id == newItem.id }?.id

                is NewPromotionData -> eventList.getOrNull()?.find { it.id == newItem.id }?.id

                is NewGmpNotificationData -> gmpData.find { it.id == newItem.id }?.id

                is NewSmpNotificationData -> smpData.find { it.id == newItem.id }?.id

                is NewCouponData -> couponList?.find { it.id == newItem.id }?.id
            }

        Forest.debug("eventID = $eventId")
        // Label and id come from the same lookup, so no bubble is built when the item is missing
        // from its source list or has no text.
        return parent?.let {
            BubbleBigDataInfo(
                newItem.type.value,
                it,
                eventId.toString(),
                { newEventRepository.updateShowState(showInfo, newItem) },
                { newEventRepository.setHidden(showInfo, newItem) },
            )
        }
    }

    private suspend fun Set<BigDataRecord>.getItemToShowBubble(): BigDataRecord? {
        // Coupons pass the filter only under the same flag the coupon flow checks.
        val isNewHomeGmpApplyToSlideShow = featureProvider.isSupported(FeatureKey.HOME_GMP_COUPON_BUBBLE)
        val sortedItems =
            getFilteredNewItems(isNewHomeGmpApplyToSlideShow)
                .sortedWith(comparator)
        val start = System.currentTimeMillis()
        return sortedItems.find {
            // An item qualifies if it is not shown yet or its show time is at least 7 whole days
            // before now, e.g. shown on day 0 qualifies from day 7 on.
            it.isNotShown() || daysSince(it.showTime, start) > 6
        }
    }

    private suspend fun isAllowCouponBubble(): Boolean =
        featureProvider.isSupported(FeatureKey.HOME_GMP_COUPON_BUBBLE)

    suspend operator fun invoke(): Flow<BubbleBigDataInfo?> {
        val homeGmpSupport = featureProvider.isSupported(FeatureKey.HOME_GMP_SUPPORT)
        val homeSmaxSupport = featureProvider.isSupported(FeatureKey.HOME_SMAX_SUPPORT)
        Forest.debug("is support GMP = $homeGmpSupport, smax = $homeSmaxSupport")

        val gmpNotificationsFlow = getGmpNotificationsUseCase()
        val homeGmpFlow = getGmpSmaxNotificationsFlow()
        val notifications =
            combine(gmpNotificationsFlow, homeGmpFlow) { gmpData, smpData ->
                gmpData to smpData
            }
        val benefitItemFlow = benefitItemRepository.getBenefitItemsFlow()
        val eventFlow = getGmpEventsUseCase(true)

        val newCouponItemIdFlow =
            getCouponsUseCase(::isAllowCouponBubble, true)
                .flowOn(Dispatchers.IO)

        val newItemsFlow = getNewEventItemsUseCase()

        val newLogIdsFlow =
            combine(
                benefitItemFlow,
                eventFlow,
                notifications,
                newCouponItemIdFlow,
                newItemsFlow,
            ) { benefitItems, events, notificationData, coupons, newItems ->
                createShowInThisSession(
                    newItems,
                    benefitItems,
                    events,
                    notificationData.first,
                    notificationData.second,
                    coupons,
                ).also { bubbleInfo = it }
            }.flowOn(Dispatchers.IO)

        return newLogIdsFlow
    }

    /**
     * Either flag selects the same use case, and the lazy instance is fetched only when one of
     * them is supported.
     */
    private suspend fun getGmpSmaxNotificationsFlow(): Flow<List<SmpNotificationData>> =
        if (featureProvider.isSupported(FeatureKey.HOME_GMP_SUPPORT)) {
            getGmpSmaxNotificationsUseCase.get().invoke()
        } else {
            if (featureProvider.isSupported(FeatureKey.HOME_SMAX_SUPPORT)) {
                getGmpSmaxNotificationsUseCase.get().invoke()
            } else {
                // combine emits nothing until every source has emitted, so this single empty list
                // keeps the bubble flow from stalling when neither feature is supported.
                flow { emit(emptyList()) }
            }
        }
}

/*
 * Builds a flow of the one bubble to show for new benefits, promotions, notifications and coupons.
 * invoke combines the benefit, promotion, notification and coupon flows. On each combined
 * emission, getNewItems merges records for unseen items into the stored set.
 * createShowInThisSession then picks one record through getItemToShowBubble and turns it into a
 * BubbleBigDataInfo carrying that item's text and id. The result is also kept in bubbleInfo, and
 * the bubble's two callbacks write show or hidden state back through the repository on an IO
 * coroutine.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import app.bubble.bigdata.BubbleBigDataInfo
import com.samsung.android.game.gamehome.data.db.app.entity.BenefitItem
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitRepository
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.gmp.GmpDateUtils
import com.samsung.android.game.gamehome.gmp.data.NewEventRepositoryImpl as NewEventRepository
import com.samsung.android.game.gamehome.gmp.domain.model.BigDataEntry as BigDataRecord
import com.samsung.android.game.gamehome.gmp.domain.model.BigDataType
import com.samsung.android.game.gamehome.gmp.domain.model.GmpCouponItem
import com.samsung.android.game.gamehome.gmp.domain.model.GmpEventItem
import com.samsung.android.game.gamehome.gmp.domain.model.GmpNotificationData
import com.samsung.android.game.gamehome.gmp.domain.model.NewBenefitData
import com.samsung.android.game.gamehome.gmp.domain.model.NewCouponData
import com.samsung.android.game.gamehome.gmp.domain.model.NewGmpNotificationData
import com.samsung.android.game.gamehome.gmp.domain.model.NewPromotionData
import com.samsung.android.game.gamehome.gmp.domain.model.NewSmpNotificationData
import com.samsung.android.game.gamehome.gmp.domain.model.SmpNotificationData
import dagger.Lazy as LazyInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.logging.Forest
import java.util.Calendar

private fun dayGap(
    t1: Long,
    t2: Long,
): Int {
    // Both times are cut to local midnight so only calendar days count; 23:59 one day and 00:01
    // the next are one day apart, not zero.
    val startOfDay1 = startOfDay(t1)
    val startOfDay2 = startOfDay(t2)
    // Rounded, so a span that includes a 23-hour daylight-saving day still counts whole days.
    return Math.round((startOfDay2 - startOfDay1) / 86_400_000.0).toInt()
}

// Whole days between the two times; a time after start is logged and the order swapped
private fun daysSince(
    timeInMillis: Long,
    start: Long,
): Int =
    when {
        // The usual case: the record time lies before start, so the gap comes out non-negative.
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
        // DyCard and Promotion always pass, both notification types never pass, and Coupon passes
        // only when the coupon-bubble feature is supported.
        val allow =
            when (it.type) {
                BigDataType.DyCard -> true
                BigDataType.GmpNotification -> false
                BigDataType.SmpNotification -> false
                BigDataType.Promotion -> true
                BigDataType.Coupon -> isNewHomeGmpApplyToSlideShow
            }

        !it.isShown && allow
    }

/**
 * Uses the default time zone of Calendar.getInstance(), so the day boundary follows local time.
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
    private val getBenefitItemListUseCase: GetBenefitItemListUseCase,
    private val getSmpNotificationsUseCase: GetSmpNotificationsUseCase,
    private val benefitItemRepository: BenefitRepository,
    private val newEventRepository: NewEventRepository,
    private val getGmpEventsUseCase: GetPromotionsUseCase,
    private val featureProvider: FeatureProvider,
    private val getGmpSmaxNotificationsUseCase: LazyInstance<GetGmpSmaxNotificationsUseCase>,
    private val getCouponsUseCase: GetCouponsUseCase,
) {
    /**
     * Holds the value last emitted by the flow from invoke, overwritten on every emission,
     * including with null; it stays null until that flow has been collected.
     */
    var bubbleInfo: BubbleBigDataInfo? = null

    /**
     * Orders pairs of GMP notification records newest showTime first; every other pair compares
     * equal, and since sortedWith is stable, those keep their set order.
     */
    private val comparator =
        Comparator<BigDataRecord> { u, v ->
            when {
                (u is NewGmpNotificationData && v is NewGmpNotificationData) -> {
                    v.showTime.compareTo(u.showTime)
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
        // No eligible record means this emission yields no bubble.
        if (newItem == null) {
            return null
        }
        // The bubble text is found by looking up the record's id in the list for its type. If the
        // source item is gone or that text field is null, the whole result is null even though a
        // record was picked.
        val parent =
            when (newItem) {
                is NewBenefitData -> benefitItems.find { it.id == newItem.id }?.description

                is NewPromotionData -> eventList.getOrNull()?.find { it.id == newItem.id }?.title

                is NewGmpNotificationData -> gmpData.find { it.id == newItem.id }?.title

                is NewSmpNotificationData ->
                    smpData.find { it.id == newItem.id }?.info?.detail?.contentTitle

                is NewCouponData -> couponList?.find { it.id == newItem.id }?.name

                else -> null
            }

        // The lookup is repeated for the id. When parent is non-null the item was found, so
        // eventId is that item's id and its toString is never the text of null.
        val eventId =
            when (newItem) {
                is NewBenefitData -> benefitItems.find { it.id == newItem.id }?.id

                is NewPromotionData -> eventList.getOrNull()?.find { it.id == newItem.id }?.id

                is NewGmpNotificationData -> gmpData.find { it.id == newItem.id }?.id

                is NewSmpNotificationData -> smpData.find { it.id == newItem.id }?.id

                is NewCouponData -> couponList?.find { it.id == newItem.id }?.id

                else -> null
            }

        Forest.debug("eventID = $eventId")
        // Each callback starts its own IO coroutine, so invoking it returns at once without
        // waiting for the repository write.
        return parent?.let {
            BubbleBigDataInfo(
                newItem.type.code,
                it,
                eventId.toString(),
                { CoroutineScope(Dispatchers.IO).launch { newEventRepository.updateShowState(showInfo, newItem) } },
                { CoroutineScope(Dispatchers.IO).launch { newEventRepository.setHidden(showInfo, newItem) } },
            )
        }
    }

    private suspend fun Set<BigDataRecord>.getItemToShowBubble(): BigDataRecord? {
        // This is the same feature key isAllowCouponBubble checks, so coupon records are eligible
        // exactly when the coupon flow is allowed to offer them.
        val isNewHomeGmpApplyToSlideShow = featureProvider.isSupported(FeatureKey.HOME_GMP_COUPON_BUBBLE)
        val sortedItems =
            getFilteredNewItems(isNewHomeGmpApplyToSlideShow)
                .sortedWith(comparator)
        val start = System.currentTimeMillis()
        // The first match in sorted order wins. A record also qualifies when its showTime is more
        // than six whole days from now; for example, a showTime eight calendar days ago gives
        // daysSince = 8, and 8 > 6.
        return sortedItems.find {
            it.isNotShown() || daysSince(it.showTime, start) > 6
        }
    }

    /**
     * The stored new-item records with one added, not shown yet, for every benefit, promotion,
     * notification and coupon that has none; the set is stored again when it grew.
     */
    private suspend fun getNewItems(
        benefitItems: List<BenefitItem>,
        eventList: Result<List<GmpEventItem>>,
        gmpData: List<GmpNotificationData>,
        smpData: List<SmpNotificationData>,
        couponList: List<GmpCouponItem>?,
    ): Set<BigDataRecord> {
        // Loads the persisted record set; the current lists below are rebuilt from the live data
        // on every call.
        val stored = newEventRepository.loadIds()
        val current = benefitItems.map { NewBenefitData(it.id, GmpDateUtils.parseBenefitTime(it.startDate), false, 0) } +
            eventList.getOrNull().orEmpty().map { NewPromotionData(it.id, it.startDate, false, 0) } +
            gmpData.map { NewGmpNotificationData(it.id, it.startDate, false, 0) } +
            smpData.map { NewSmpNotificationData(it.id, it.createTime, false, 0) } +
            couponList.orEmpty().map { NewCouponData(it.id, it.issuedDate, false, 0) }
        // Keys pair the type with the id, so a promotion "a" and a coupon "a" count as different
        // items. With a stored promotion "a" and current promotion "a" plus coupon "a", only the
        // coupon record is added.
        val known = stored.map { it.type to it.idOf() }.toSet()
        val added = current.filter { (it.type to it.idOf()) !in known }
        // When nothing is new, the stored set is returned without a save. Records whose source
        // items no longer exist are kept either way.
        if (added.isEmpty()) return stored
        return (stored + added).also { newEventRepository.saveIds(it) }
    }

    /**
     * The SMP id is turned into a string so every type's key compares as a String in getNewItems.
     */
    private fun BigDataRecord.idOf(): String = when (this) {
        is NewBenefitData -> id
        is NewPromotionData -> id
        is NewGmpNotificationData -> id
        is NewSmpNotificationData -> id.toString()
        is NewCouponData -> id
        else -> ""
    }

    /**
     * Passed as a function reference to getCouponsUseCase, so the coupon use case can query the
     * flag itself.
     */
    private suspend fun isAllowCouponBubble(): Boolean =
        featureProvider.isSupported(FeatureKey.HOME_GMP_COUPON_BUBBLE)

    suspend operator fun invoke(): Flow<BubbleBigDataInfo?> {
        // These two flags are only logged here; getGmpSmaxNotificationsFlow reads them again to
        // choose its source.
        val homeGmpSupport = featureProvider.isSupported(FeatureKey.HOME_GMP_SUPPORT)
        val homeSmaxSupport = featureProvider.isSupported(FeatureKey.HOME_SMAX_SUPPORT)
        Forest.debug("is support GMP = $homeGmpSupport, smax = $homeSmaxSupport")

        val gmpNotificationsFlow = getGmpSmaxNotificationsFlow()
        val homeGmpFlow = getSmpNotificationsUseCase()
        // Pairs the two notification lists so the four-way combine below can take them as one
        // input.
        val notifications =
            combine(gmpNotificationsFlow, homeGmpFlow) { gmpData, smpData ->
                gmpData to smpData
            }
        val benefitItemFlow = benefitItemRepository.observeBenefits()
        // The promotions as event items (a failed load is an empty result)
        @Suppress("UNCHECKED_CAST")
        val eventFlow = getGmpEventsUseCase(true).map { it as Result<List<GmpEventItem>> }

        // Runs the coupon source on the IO dispatcher.
        val newCouponItemIdFlow =
            getCouponsUseCase(::isAllowCouponBubble, true)
                .flowOn(Dispatchers.IO)

        // combine waits until all four inputs have emitted once, then recomputes on any later
        // change. Each pass may persist new records through getNewItems before choosing the
        // bubble.
        val newLogIdsFlow =
            combine(
                benefitItemFlow,
                eventFlow,
                notifications,
                newCouponItemIdFlow,
            ) { benefitItems, events, notificationData, coupons ->
                createShowInThisSession(
                    getNewItems(benefitItems, events, notificationData.first, notificationData.second, coupons),
                    benefitItems,
                    events,
                    notificationData.first,
                    notificationData.second,
                    coupons,
                ).also { bubbleInfo = it }
            }.flowOn(Dispatchers.IO)

        return newLogIdsFlow
    }

    private suspend fun getGmpSmaxNotificationsFlow(): Flow<List<GmpNotificationData>> =
        if (featureProvider.isSupported(FeatureKey.HOME_GMP_SUPPORT)) {
            // Lazy.get() creates the notification use case only once either flag is supported;
            // both flags lead to the same call.
            getGmpSmaxNotificationsUseCase.get().invoke()
        } else {
            if (featureProvider.isSupported(FeatureKey.HOME_SMAX_SUPPORT)) {
                getGmpSmaxNotificationsUseCase.get().invoke()
            } else {
                // With neither feature, this emits one empty list so the combine above is not left
                // waiting for this input.
                flow { emit(emptyList()) }
            }
        }
}

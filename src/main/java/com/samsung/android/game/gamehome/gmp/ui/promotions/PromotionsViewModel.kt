/*
 * Feeds the promotions screen's two tab states from use-case flows and writes read and click marks
 * back. A load cancels any earlier one, resets both states to loading and starts two child
 * coroutines. Each child combines two flows into one list, which is then sorted and pushed into
 * that tab's PromotionsFilterState, or turned into an empty or error state. The fragment observes
 * those states through the observe methods, and flushReadMarks later reads the same states back to
 * decide what to mark read. Every write is launched in viewModelScope with NonCancellable, so a
 * cleared scope does not stop it.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository
import com.samsung.android.game.gamehome.gmp.domain.model.GmpEventItem
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetBenefitItemListUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetGmpSmaxNotificationsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetPromotionsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetSmpNotificationsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.SendGmpEventUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.SetBenefitReadUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.SetPromotionReadUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.UpdateGmpNotificationsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.UpdateSmpNotificationsUseCase
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.DynamicCardListData
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.EventListData
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.GmpNotificationData
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.PromotionListData
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.SmpNotificationListData
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.network.provider.NetworkStatusSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The promotions screen's two tabs: promotions (GMP events and benefit cards) and notifications
 * (GMP and SMP notifications), with their read marks.
 */
class PromotionsViewModel(
    application: Application,
    private val getBenefitItemListUseCase: GetBenefitItemListUseCase,
    private val setPromotionReadUseCase: SetPromotionReadUseCase,
    private val setBenefitReadUseCase: SetBenefitReadUseCase,
    private val getGmpSmaxNotificationsUseCase: GetGmpSmaxNotificationsUseCase,
    private val getSmpNotificationsUseCase: GetSmpNotificationsUseCase,
    private val getPromotionsUseCase: GetPromotionsUseCase,
    private val updateGmpNotificationsUseCase: UpdateGmpNotificationsUseCase,
    private val updateSmpNotificationsUseCase: UpdateSmpNotificationsUseCase,
    val gmpProvider: GmpRepository,
    private val connectivityProvider: NetworkStatusSource,
    private val sendGmpEventUseCase: SendGmpEventUseCase,
) : AndroidViewModel(application) {
    /** The promotions tab. */
    val benefitsVisibility = PromotionsFilterState()

    /** The notifications tab. */
    val notificationsVisibility = PromotionsFilterState()

    /**
     * Read once at construction, and nothing in this class updates it.
     */
    var signedIn = SamsungAccountUtil.isSamsungAccountRegistered(application.applicationContext)

    /**
     * The parent of the current load's two collectors, kept so the next load can cancel them.
     */
    private var loadJob: Job? = null

    init {
        AppLogger2.debug("start init")
        // The first load may serve promotions from cache, while reloadGmpData passes useCache
        // false.
        loadGmpData(useCache = true)
    }

    /** A fresh load of both tabs (the sign-in state changed). */
    fun reloadGmpData() = loadGmpData(useCache = false)

    private fun loadGmpData(useCache: Boolean) {
        // Cancelling first stops an older load from writing its lists into the states after the
        // new one has reset them.
        loadJob?.cancel()
        // Both tabs show loading until their lists arrive.
        benefitsVisibility.reset()
        notificationsVisibility.reset()
        loadJob = viewModelScope.launch {
            launch {
                // combine waits until both flows have emitted once, then emits again on every
                // later value from either. A failed promotions Result becomes an empty list, so
                // benefit cards still show. For example, 2 events and 3 benefits give 5 items.
                combine(getPromotionsUseCase(useCache), getBenefitItemListUseCase.getBenefitItemList()) { events, benefits ->
                    @Suppress("UNCHECKED_CAST")
                    val eventItems = (events.getOrNull() as List<GmpEventItem>?).orEmpty()
                    eventItems.map { EventListData(it) } + benefits.map { DynamicCardListData(it) }
                }.catch {
                    AppLogger2.error("promotions: $it")
                    showError(benefitsVisibility)
                }.collect { setItems(benefitsVisibility, it) }
            }
            // Runs beside the promotions collector, so one tab's slow or failing flows do not hold
            // up the other.
            launch {
                combine(getGmpSmaxNotificationsUseCase(), getSmpNotificationsUseCase()) { gmp, smp ->
                    gmp.map { GmpNotificationData(it) } + smp.map { SmpNotificationListData(it) }
                }.catch {
                    AppLogger2.error("notifications: $it")
                    showError(notificationsVisibility)
                }.collect { setItems(notificationsVisibility, it) }
            }
        }
    }

    private fun setItems(state: PromotionsFilterState, items: List<PromotionListData>) {
        // sorted() uses the natural order of PromotionListData, so items from the two sources are
        // interleaved by that order rather than grouped by source.
        if (items.isEmpty()) state.showEmpty() else state.setItems(items.sorted())
    }

    /** A failed load shows the network message while offline, the generic one otherwise. */
    private fun showError(state: PromotionsFilterState) {
        // A null status counts as not offline and gives the empty state.
        if (connectivityProvider.onlineStatus.value == false) state.showError() else state.showEmpty()
    }

    fun observeBenefitState(owner: LifecycleOwner, observer: Observer<PromotionsUiState>) =
        benefitsVisibility.uiState.observe(owner, observer)

    fun observeNotificationState(owner: LifecycleOwner, observer: Observer<PromotionsUiState>) =
        notificationsVisibility.uiState.observe(owner, observer)

    fun setEventRead(events: List<GmpEventItem>) {
        // Non-cancellable, so the read mark is still stored if the screen closes right after.
        viewModelScope.launch(NonCancellable) { setPromotionReadUseCase(events) }
    }

    fun setBenefitRead(items: List<DynamicCardListData>) {
        // Invalid benefit cards are dropped, and if none remain, no coroutine is launched.
        val benefits = items.map { it.benefitItem }.filter { it.isValid }
        if (benefits.isNotEmpty()) {
            viewModelScope.launch(NonCancellable) { setBenefitReadUseCase(benefits) }
        }
    }

    fun setNotificationsRead(items: List<SmpNotificationListData>) {
        // An empty id list launches nothing.
        val ids = ArrayList(items.map { it.notification.id })
        if (ids.isNotEmpty()) {
            viewModelScope.launch(NonCancellable) { updateSmpNotificationsUseCase.updateNotifications(ids) }
        }
    }

    /** A GMP notification opened: marked clicked (and so read), and the click sent to GMP. */
    fun onClickNotification(item: GmpNotificationData) {
        // markClicked completes before the click event is sent, and a notification without a link
        // sends no event.
        viewModelScope.launch(NonCancellable) {
            updateGmpNotificationsUseCase.markClicked(item.gmpNotification.id)
            item.gmpNotification.link?.let { sendGmpEventUseCase.sendClickSmpEvent(it) }
        }
    }

    /**
     * Leaving the screen: the shown promotions and benefit cards of the promotions tab are marked
     * read, and the shown notifications of the other tab.
     */
    fun flushReadMarks() {
        // Prefers the items the tab reports as visible. If it reports none, every item of its
        // current data state is marked instead.
        val promotions = benefitsVisibility.getVisibleItems.ifEmpty { currentItems(benefitsVisibility) }
        setEventRead(promotions.filterIsInstance<EventListData>().map { it.gmpEvent })
        setBenefitRead(promotions.filterIsInstance<DynamicCardListData>())
        // The notifications tab always uses its whole current list, split by type: SMP entries go
        // by id through updateSmpNotificationsUseCase, and GMP entries go through markRead.
        val notifications = currentItems(notificationsVisibility)
        setNotificationsRead(notifications.filterIsInstance<SmpNotificationListData>())
        val gmpIds = notifications.filterIsInstance<GmpNotificationData>().map { it.gmpNotification.id }
        if (gmpIds.isNotEmpty()) {
            viewModelScope.launch(NonCancellable) { updateGmpNotificationsUseCase.markRead(gmpIds) }
        }
    }

    /**
     * Any state other than Data gives an empty list, so nothing is marked for that tab.
     */
    private fun currentItems(state: PromotionsFilterState): List<PromotionListData> =
        (state.uiState.value as? PromotionsUiState.Data)?.data.orEmpty().filterIsInstance<PromotionListData>()
}

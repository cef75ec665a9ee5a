package com.samsung.android.game.gamehome.gmp.ui.promotions

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.NonCancellable

import android.app.Application

import com.google.firebase.messaging.l_2
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetGmpSmaxNotificationsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.GmpBenefitsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.GmpClickUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.GmpEventsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.GmpNotificationsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.GmpReadMarkUseCase

import coroutines.Builders

import eventtabs.EventsLoadStatus
import eventtabs.EventsUiState
import eventtabs.ReadMarkTargets

import app.game.model.BenefitItem
import items.EventItem
import items.NoticeItem
import items.NotificationItem

import androidx.lifecycle.AndroidViewModel as BaseAndroidViewModel
import lifecycle.MutableStateData
import androidx.lifecycle.viewModelScope
import log.GmpLog

import app.network.state.ConnectivityProvider

import com.samsung.android.game.gamehome.gmp.data.GmpProvider


class PromotionsViewModel(
    application: Application,
    val eventsUseCase: GmpEventsUseCase,
    val benefitsUseCase: GmpBenefitsUseCase,
    val notificationsUseCase: GmpNotificationsUseCase,
    val getGmpSmaxNotificationsUseCase: GetGmpSmaxNotificationsUseCase,
    val readMarkUseCase: GmpReadMarkUseCase,
    val clickUseCase: GmpClickUseCase,
    val benefitsReadUseCase: GmpBenefitsUseCase,
    val notificationsReadUseCase: GmpNotificationsUseCase,
    val gmpProvider: GmpProvider,
    val connectivityProvider: ConnectivityProvider,
    val eventsReadUseCase: GmpEventsUseCase,
) : BaseAndroidViewModel(application) {
    val benefitsVisibility = l_2().apply { b(true) }
    val notificationsVisibility = l_2()
    var isSignedIn = AccountUtil.isSignedIn(getApp().applicationContext)
    val readMarkTargets = ReadMarkTargets()

    init {
        GmpLog.debug("start init")
        // Both tabs are set to LOADING before the load coroutine is launched.
        val loading = EventsLoadStatus.LOADING
        (benefitsVisibility.b as MutableStateData<EventsUiState>).update(loading)
        (notificationsVisibility.b as MutableStateData<EventsUiState>).update(loading)
        Builders.launch(this.viewModelScope, null, null, `PromotionsViewModel$1`(this, null), 3)
    }

    /**
     * Only benefits with isNew are sent. newState is set to 0 first, so a second call with the
     * same items finds nothing new. For example, 3 items with 1 new send one benefit.
     */
    fun markBenefitsRead(list: List<BenefitItem>) {
        val targetBenefits = list.filter { it.benefit.isNew() }.map { it.benefit }

        if (targetBenefits.isNotEmpty()) {
            targetBenefits.forEach {
                it.newState = 0
            }

            // Non-cancellable, so the read mark is still sent if the screen closes right after.
            Builders.launch(
                this.viewModelScope, NonCancellable, null,
                `PromotionsViewModel$setBenefitRead$2`(this, targetBenefits, null), 2
            )
        }
    }

    /**
     * Unlike benefits, no local state changes here, so a repeat call before the request finishes
     * sends the same ids again.
     */
    fun markNotificationsRead(list: List<NoticeItem>) {
        val targetNotifications = list.mapNotNull { item ->
            item.notice.takeIf { it.isUnread() }?.id
        }

        if (targetNotifications.isNotEmpty()) {
            Builders.launch(
                this.viewModelScope, Dispatchers.IO, null,
                `PromotionsViewModel$setNotificationsRead$1`(this, targetNotifications, null), 2
            )
        }
    }

    /**
     * Each flag in readMarkTargets covers a whole tab list, and both tabs can be flushed in one
     * call.
     */
    fun flushReadMarks() {
        val buckets = readMarkTargets
        if (buckets.events) {
            // All event rows are sent whether read or not, while markBenefitsRead keeps only new
            // benefits.
            val events = (benefitsVisibility.e as ArrayList<*>).mapNotNull { it as? EventItem }.map { it.event }
            Builders.launch(
                this.viewModelScope, NonCancellable, null,
                `PromotionsViewModel$setEventRead$1`(events, this, null), 2
            )
            markBenefitsRead((benefitsVisibility.e as ArrayList<*>).mapNotNull { it as? BenefitItem })
        }
        if (buckets.notifications) {
            val notifications = (notificationsVisibility.e as ArrayList<*>).mapNotNull { it as? NoticeItem }
            markNotificationsRead(notifications)

            // The notifications list may hold both NoticeItem and NotificationItem rows, and each
            // type goes through its own request with only its unread ids.
            val notificationIds = (notificationsVisibility.e as ArrayList<*>).mapNotNull {
                (it as? NotificationItem)?.notification?.takeIf { notification -> notification.isUnread() }?.id
            }
            Builders.launch(
                this.viewModelScope, Dispatchers.IO, null,
                `PromotionsViewModel$setReadMark$3`(this, notificationIds, null), 2
            )
        }
    }
}

/*
 * Collects pending notification lists and drops entries MAX_AGE_MILLIS or more past their
 * startDate. If any were dropped, it saves the survivors back; otherwise it emits the use case's
 * filtered, sorted list downstream.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import kotlinx.coroutines.flow.FlowCollector
import com.samsung.android.game.gamehome.gmp.domain.model.GmpNotificationData

internal class NotificationFilterCollector(
    private val useCase: GetGmpSmaxNotificationsUseCase,
    private val downstream: FlowCollector<List<GmpNotificationData>>
) : FlowCollector<List<GmpNotificationData>> {

    override suspend fun emit(value: List<GmpNotificationData>) {
        filterAndEmit(value)
    }

    private suspend fun filterAndEmit(notifications: List<GmpNotificationData>) {
        val now = System.currentTimeMillis()
        // An entry that started 31 days ago is past the 30-day limit and is dropped; one from 29
        // days ago stays.
        val validNotifications = notifications.filter {
            (now - it.startDate) < GetGmpSmaxNotificationsUseCase.MAX_AGE_MILLIS
        }
        // Expired notifications are removed from storage instead of being emitted
        if (validNotifications.size != notifications.size) {
            useCase.gmpProvider.saveEntries(validNotifications)
        } else {
            downstream.emit(useCase.getTransformedData(notifications))
        }
    }
}

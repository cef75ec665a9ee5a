/*
 * Streams pending notification lists from the repository through NotificationFilterCollector,
 * which drops expired entries and calls back into getTransformedData to filter the rest by type
 * and sort them. The work runs on Dispatchers.Default, and any exception is logged and ends the
 * flow without being rethrown.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.Logger
import com.samsung.android.game.gamehome.gmp.domain.data.GmpAccountSource
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository
import com.samsung.android.game.gamehome.gmp.domain.model.GmpNotificationData
import java.util.concurrent.TimeUnit

class GetGmpSmaxNotificationsUseCase(
    val gmpProvider: GmpRepository,
    private val smaxProvider: GmpAccountSource,
) {
    companion object {
        /**
         * Thirty days in milliseconds; a notification whose startDate is this old or older counts
         * as expired.
         */
        val MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(30)
    }

    operator fun invoke(): Flow<List<GmpNotificationData>> = flow {
        gmpProvider.observePending()
            .collect(
                NotificationFilterCollector(this@GetGmpSmaxNotificationsUseCase, this)
            )
    }.catch {
        Logger.e(it)
    }.flowOn(Dispatchers.Default)

    suspend fun getTransformedData(notifications: List<GmpNotificationData>): List<GmpNotificationData> {
        val isGmpEnable = gmpProvider.isGmpEnabled()
        val isSmaxEnable = smaxProvider.loadAccount()
        val list = mutableListOf<GmpNotificationData>().apply {
            notifications.forEach {
                when {
                    // Type-one items need the account source enabled and the rest need GMP
                    // enabled, so with both off the result is an empty list.
                    isSmaxEnable && it.isTypeOne -> add(it)
                    isGmpEnable && !it.isTypeOne -> add(it)
                }
            }
        }.sortedWith(compareByDescending { it.startDate })
        return list
    }
}

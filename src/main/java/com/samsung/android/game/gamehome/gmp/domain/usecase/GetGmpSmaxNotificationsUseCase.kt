package com.samsung.android.game.gamehome.gmp.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.Logger
import app.bigdata.GmpNotificationData
import com.samsung.android.game.gamehome.gmp.data.GmpProvider
import provider.SmaxProvider
import java.util.concurrent.TimeUnit

class GetGmpSmaxNotificationsUseCase(
    val gmpProvider: GmpProvider,
    private val smaxProvider: SmaxProvider,
) {
    companion object {
        /**
         * 30 days is 2,592,000,000 ms.
         */
        val MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(30)
    }

    operator fun invoke(): Flow<List<GmpNotificationData>> = flow {
        // NotificationFilterCollector filters out expired notifications before they reach this
        // flow's collector.
        gmpProvider.getNotificationsFlow()
            .collect(
                NotificationFilterCollector(this@GetGmpSmaxNotificationsUseCase, this)
            )
    }.catch {
        Logger.e(it)
    }.flowOn(Dispatchers.Default)

    /**
     * Default items need SMAX enabled and custom items need GMP enabled. An item matching both is
     * added once. The result is sorted newest startDate first.
     */
    suspend fun getTransformedData(notifications: List<GmpNotificationData>): List<GmpNotificationData> {
        val isGmpEnable = gmpProvider.isGmpEnabled()
        val isSmaxEnable = smaxProvider.isSmaxEnable()
        val list = mutableListOf<GmpNotificationData>().apply {
            notifications.forEach {
                when {
                    isSmaxEnable && it.isDefault -> add(it)
                    isGmpEnable && it.isCustom -> add(it)
                }
            }
        }.sortedWith(compareByDescending { it.startDate })
        return list
    }
}

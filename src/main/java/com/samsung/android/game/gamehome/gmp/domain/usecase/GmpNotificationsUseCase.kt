package com.samsung.android.game.gamehome.gmp.domain.usecase

import app.bubble.bigdata.Action
import app.bigdata.GmpNotificationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.logging.Forest
import com.samsung.android.game.gamehome.gmp.data.GmpProvider

class GmpNotificationsUseCase(private val gmpProvider: GmpProvider, private val kind: Int) {

    // Kind 0 adds notifications, any other kind applies actions to cached notifications
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(data: List<*>): Any = when (kind) {
        // The casts are unchecked, so a wrong element type fails only when an element is used.
        0 -> addGmpNotifications(data as List<GmpNotificationData>)
        else -> updateGmpNotifications(data as List<Action>)
    }


    // Merges new notifications into the cache, giving cached entries without a start date one.
    private suspend fun addGmpNotifications(data: List<GmpNotificationData>) {
        // Assigns increasing start dates to cached entries that have none
        val (reassignedStartDate, setInitialStartDate) = gmpProvider.notificationsFlow().first().let {
            // Dates start below now by the cache size and rise per entry, keeping cache order:
            // with 3 entries at now=1000, undated ones get 997, 998, 999.
            var startDate = System.currentTimeMillis() - it.size
            var dateChanged = false // Whether any start date was reassigned
            val map = it.map { old ->
                if (old.startDate <= 0) {
                    dateChanged = true
                    old.copy(startDate = startDate++)
                } else old
            }
            // Pair order is flag first, list second, matching the destructured names.
            dateChanged to map
        }
        // Keyed by id, so duplicate cached ids collapse to the last one.
        val finalMap = setInitialStartDate.associateBy { it.id }.toMutableMap()
        data.forEach { finalMap.remove(it.id) } // Drop cached entries that the new data replaces
        finalMap.values.toMutableList().apply {
            // New items go after the remaining cached ones.
            addAll(data) // Add New items
            Forest.debug(data.toString())
            if (data.isNotEmpty() || reassignedStartDate) gmpProvider.saveNotifications(this) // Save if there is new data or a start date was reassigned
        }
    }

    private suspend fun updateGmpNotifications(data: List<Action>) = gmpProvider.notificationsFlow().first().let { promoCache ->
        var isChanged = false // Whether any notification was dismissed, clicked or read
        val dataMap = promoCache.associateBy { it.id }
        // Actions whose id is not cached are dropped from the result.
        data.mapNotNull { action ->
            val promotion = dataMap[action.actionId]
            Forest.debug("$action, $promotion")
            promotion?.also { promotion ->
                if (action.dismissed) {
                    // Cached objects are changed in place, then the whole list is saved.
                    promotion.apply { isChanged = true }.isDismissed = true
                }
                if (action.click) {
                    promotion.apply { isChanged = true }.isClicked = true
                }
                // A click counts as reading, so either flag resets readStatus.
                if (action.read || action.click) {
                    promotion.apply { isChanged = true }.readStatus = 0
                }
            }
        }.also {
            if (isChanged) gmpProvider.saveNotifications(promoCache)
        }
    }

    suspend fun markPromotionsRead(promoLinks: ArrayList<String>) {
        // Provider writes run on the IO dispatcher.
        withContext(Dispatchers.IO) { gmpProvider.setPromotionsRead(promoLinks) }
    }

    suspend fun markCouponsRead(promoLinks: List<String>) {
        withContext(Dispatchers.IO) { gmpProvider.setCouponsRead(promoLinks) }
    }

}

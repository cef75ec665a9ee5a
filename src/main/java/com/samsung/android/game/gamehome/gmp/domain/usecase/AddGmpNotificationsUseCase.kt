/*
 * Merges incoming notifications into the repository's pending list and saves the result. Before
 * the merge, stored entries without a positive start date get sequential times that end below the
 * current time. Incoming items replace stored entries with the same id. The save is skipped when
 * nothing arrived and no dates changed.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import com.samsung.android.game.gamehome.gmp.DateUtils2 as DateUtils
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository
import com.samsung.android.game.gamehome.gmp.domain.model.GmpNotificationData
import com.samsung.android.game.gamehome.log.logger.AppLogger
import kotlinx.coroutines.flow.first

class AddGmpNotificationsUseCase(private val gmpProvider: GmpRepository) {

    private fun assignCreateTimes(
        items: List<GmpNotificationData>,
    ): Pair<Boolean, List<GmpNotificationData>> {
        var modified = false
        // Counting up from now minus the list size keeps every assigned value below now; for
        // example, three undated items with now at 1000 get 997, 998 and 999.
        var counter = DateUtils.INSTANCE.now() - items.size
        return items.map{ item->
            if(item.startDate <= 0){
                modified = true
                // a new instance with the start date; the read mark and the type (1: SMAX) stay
                GmpNotificationData(
                    item.id,
                    item.title,
                    item.description,
                    item.link,
                    item.mainImageUrl,
                    counter++,
                    item.isClicked,
                    item.isDismissed,
                    item.value,
                    if (item.isTypeOne) 1 else 0
                )
            } else{
                item
            }
        }.let {
            modified to it
        }
    }

    suspend operator fun invoke(items: List<GmpNotificationData>) {
        val list = gmpProvider.observePending().first()
        val (updated, updatedList) = assignCreateTimes(list)
        val existed = updatedList.associateBy { it.id }.toMutableMap()
        // Removing matching ids lets each incoming item replace its stored copy, and the merged
        // list puts kept entries first, then the incoming ones.
        items.forEach { existed.remove(it.id) }
        val merged = existed.values.toMutableList()
        merged.addAll(items)

        AppLogger.log(items.toString())
        if (items.isEmpty() && !updated) return

        gmpProvider.saveEntries(merged)
    }

}

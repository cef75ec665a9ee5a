/*
 * Streams the stored instant history as a list of valid items, most recent activity first, capped
 * in length. Each repository emission is filtered, sorted, then truncated, so the cap applies to
 * the sorted order; the mapping runs on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.instant

import com.samsung.android.game.gamehome.data.db.app.entity.InstantHistoryItem
import com.samsung.android.game.gamehome.data.repository.instanthistoryitem.InstantHistoryItemRepository
import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.util.Locale

class GetInstantHistoryTask(
    private val instantHistoryItemRepository: InstantHistoryItemRepository
) : UseCase<Int, List<InstantHistoryItem>>() {

    override fun createFlow(param: Int): Flow<List<InstantHistoryItem>> {
        return instantHistoryItemRepository.observeHistory()
            .map { items ->
                items
                    .filter { it.isValid() }
                    .let { sortList(it) }
                    .let { takeFirst(it, param) }
            }.flowOn(Dispatchers.IO)
    }

    private fun sortList(list: List<InstantHistoryItem>): List<InstantHistoryItem> =
        list
            .sortedWith(compareBy({
                // The key is the later of last play and install time, negated so newer items come
                // first (lastPlay 500 and install 300 give -500, ahead of -400). Ties fall back to
                // the title, uppercased in the default locale.
                if (it.lastPlayTime > it.installTime) {
                    -it.lastPlayTime
                } else {
                    -it.installTime
                }
            }, { it.title.uppercase(Locale.getDefault()) }))

    private fun takeFirst(
        list: List<InstantHistoryItem>,
        size: Int
    ): List<InstantHistoryItem> {
        // A size of -1 returns the whole list; take throws for any other negative size.
        if (-1 == size) {
            return list
        }
        return list.take(size)
    }

    companion object
}

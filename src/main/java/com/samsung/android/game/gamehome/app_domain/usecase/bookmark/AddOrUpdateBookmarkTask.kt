/*
 * Adds one bookmark on the IO dispatcher: doTask reads a single snapshot of stored bookmarks,
 * throws AlreadyExistsException if one has the same name and URL, fills a zero sort order, inserts
 * the item and emits true.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.bookmark

import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.resource.AlreadyExistsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AddOrUpdateBookmarkTask(
    private val bookmarkItemRepository: BookmarkRepository
) : UseCase<Any?, Boolean>() {

    override fun createFlow(input: Any?): Flow<Boolean> {
        // Input that is not a BookmarkItem throws ClassCastException here, before any flow exists.
        return doTask(input as BookmarkItem)
    }

    fun doTask(param: BookmarkItem): Flow<Boolean> {
        return flow {
            // first() takes only the current list and then stops observing, so the task works on
            // one snapshot.
            val localItemList = bookmarkItemRepository.observeAll().first()

            if (!isUnique(localItemList, param)) {
                throw AlreadyExistsException()
            }

            // The new order is written into the caller's param object itself.
            if (param.sortOrder == 0L) {
                param.sortOrder = nextLocalId(localItemList)
            }

            bookmarkItemRepository.insertBookmark(param)

            emit(true)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Returns one below the smallest stored sortOrder, e.g. orders 5 and 3 give 2; an empty list
     * gives 100000000.
     */
    fun nextLocalId(localItemList: List<BookmarkItem>): Long {
        val lastItem = localItemList.minByOrNull { item -> item.sortOrder }
        if (lastItem == null) {
            return 100000000L
        } else {
            return lastItem.sortOrder - 1
        }
    }

    /**
     * Counts as a duplicate only when both name and URL match; a match on just one is still
     * unique.
     */
    fun isUnique(localItemList: List<BookmarkItem>, item: BookmarkItem): Boolean {
        val name = item.itemName
        val url = item.itemUrl
        var exists = false

        localItemList
            .forEach { localItem ->
                if (localItem.itemName == name && localItem.itemUrl == url) {
                    exists = true
                    return@forEach
                }
            }
        return !exists
    }
}

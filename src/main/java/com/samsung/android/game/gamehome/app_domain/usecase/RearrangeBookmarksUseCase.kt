/*
 * Gives a bookmark list consecutive sort order codes on the IO dispatcher and then passes that
 * list to the repository's removeAll. An empty list is rejected with WrongParamException.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RearrangeBookmarksUseCase(private val repository: BookmarkRepository) {

    suspend operator fun invoke(bookMarkList: List<BookmarkItem>) = withContext(Dispatchers.IO) {
        if(bookMarkList.isEmpty()) throw WrongParamException()
        var startOrderCode = computeOrderCode(bookMarkList.size)
        // Codes rise in list order. For example, three items get 99,999,997, 99,999,998 and
        // 99,999,999.
        bookMarkList.map { it.sortOrder = startOrderCode++ }
        repository.removeAll(bookMarkList)
    }

    /**
     * The last item always ends at 99,999,999.
     */
    fun computeOrderCode(listSize: Int) = 100_000_000L - listSize
}

/*
 * Passes a list of bookmark entities to the repository's updateAll on a background thread, then
 * posts Unit so observers know the call has returned.
 */
package com.samsung.android.game.gamehome.domain.interactor.bookmark

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.BookmarkEntity
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository
import org.koin.core.component.inject

class DeleteBookmarkItemListTask(
    itemList: List<BookmarkEntity>
) : UseCase<Unit, List<BookmarkEntity>>(itemList) {

    private val bookmarkRepository: BookmarkRepository by inject()

    override fun doTask(eventValue: List<BookmarkEntity>): LiveData<Unit> = apply {
        onIoThread {
            // runBlocking keeps the post below from happening until the suspend call finishes.
            kotlinx.coroutines.runBlocking { bookmarkRepository.updateAll(eventValue) }
            liveData.postValue(Unit)
        }
    }.liveData
}

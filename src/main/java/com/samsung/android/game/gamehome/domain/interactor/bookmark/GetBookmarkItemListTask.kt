/*
 * Exposes the full bookmark list as LiveData. The repository's observeAll stream is converted with
 * asLiveData and fed through the base class's createSwitchMap, whose callback posts each list it
 * receives into the shared liveData.
 */
package com.samsung.android.game.gamehome.domain.interactor.bookmark

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.samsung.android.game.gamehome.data.db.entity.BookmarkEntity
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository
import org.koin.core.component.inject

class GetBookmarkItemListTask(eventValue: Unit? = null) : UseCase<List<BookmarkEntity>, Unit>(eventValue) {

    override fun doTask(eventValue: Unit): LiveData<List<BookmarkEntity>> {
        return createSwitchMap(bookmarkRepository.observeAll().asLiveData()) { itemList, _ ->
            liveData.postValue(itemList)
        }
    }

    private val bookmarkRepository: BookmarkRepository by inject()
}

/*
 * Inserts one bookmark through the injected repository on an IO thread and then posts success to
 * the use case's LiveData. The caller gets that LiveData back at once, and the result arrives
 * later.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.entity.BookmarkItem
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkItemRepository
import com.samsung.android.game.gamehome.utility.resource.Resource

import kotlin.Unit

class AddBookmarkItemTask(bookmarkItem: BookmarkItem) :
    UseCase<Resource<Unit>, BookmarkItem>(bookmarkItem) {

    private val bookmarkItemRepository: BookmarkItemRepository by getKoin().inject()

    override fun doTask(eventValue: BookmarkItem): LiveData<Resource<Unit>> {

        onIoThread {
            bookmarkItemRepository.insert(eventValue)
            // postValue is used because this code runs off the main thread, and it comes after
            // insert so success is reported only once the insert call returns.
            liveData.postValue(Resource.success(Unit))
        }

        return liveData
    }
}

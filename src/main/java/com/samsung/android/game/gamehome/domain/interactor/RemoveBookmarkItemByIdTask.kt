/*
 * Deletes the bookmark whose id is given to the constructor, running the delete on an IO thread
 * and posting success afterwards.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkItemRepository
import com.samsung.android.game.gamehome.utility.resource.Resource

import kotlin.Unit

import org.koin.core.component.inject

class RemoveBookmarkItemByIdTask(id: Long) : UseCase<Resource<Unit>, Long>(id) {

    private val bookmarkItemRepository by inject<BookmarkItemRepository>()

    override fun doTask(eventValue: Long): LiveData<Resource<Unit>> {
        onIoThread {
            bookmarkItemRepository.deleteById(eventValue)
            // Success is posted only after deleteById returns.
            liveData.postValue(Resource.success(Unit))
        }
        return liveData
    }
}

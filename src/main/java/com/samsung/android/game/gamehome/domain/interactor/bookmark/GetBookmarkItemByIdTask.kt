/*
 * Passes a bookmark id to the repository's toggleBookmark call inside the base class's onIoThread
 * block. It then publishes the outcome through the shared liveData: the returned entity as a
 * success, or a NoItemsException error when the call yields null.
 */
package com.samsung.android.game.gamehome.domain.interactor.bookmark

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.BookmarkEntity
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class GetBookmarkItemByIdTask(id: Long?) : UseCase<Resource2<BookmarkEntity>, Long>(id) {

    override fun doTask(eventValue: Long): LiveData<Resource2<BookmarkEntity>> {
        onIoThread {
            // runBlocking holds the onIoThread block until the suspend call finishes, so exactly
            // one of the two postValue calls below runs afterwards.
            kotlinx.coroutines.runBlocking { repository.toggleBookmark(eventValue) }
                ?.let {
                    liveData.postValue(Resource2.ResourceFactory.success(it))
                }
                ?: liveData.postValue(
                    Resource2.ResourceFactory.error(
                        NoItemsException()
                    )
                )
        }
        return liveData as LiveData<Resource2<BookmarkEntity>>
    }

    private val repository: BookmarkRepository by inject()
}

/*
 * Renumbers a reordered bookmark list so that its sort orders run consecutively up to 99,999,999
 * in the list's order. It then passes the list to the repository inside onIoThread and posts
 * success. An empty list is rejected right away with a WrongParamException error.
 */
package com.samsung.android.game.gamehome.domain.interactor.bookmark

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.BookmarkEntity
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import org.koin.core.component.inject

class RearrangeBookmarkItemTask(itemList: List<BookmarkEntity>) :
    UseCase<Resource2<Unit>, List<BookmarkEntity>>(itemList) {

    override fun doTask(eventValue: List<BookmarkEntity>): LiveData<Resource2<Unit>> {
        if (eventValue.isEmpty()) {
            liveData.value = Resource2.ResourceFactory.error(
                    WrongParamException()
                )
            return liveData as LiveData<Resource2<Unit>>
        }
        onIoThread {
            // For three items the start is 99,999,997, which gives 99,999,997, 99,999,998 and
            // 99,999,999. The entities are changed in place, so the caller's objects carry the new
            // values.
            var basePosition = calculateStartPosition(eventValue.size)
            eventValue.forEach {
                it.sortOrder = basePosition++
            }
            kotlinx.coroutines.runBlocking { repository.removeAll(eventValue) }

            liveData.postValue(Resource2.ResourceFactory.success(Unit))
        }
        return liveData as LiveData<Resource2<Unit>>
    }

    fun calculateStartPosition(listSize: Int) = 100_000_000L.minus(listSize)

    private val repository: BookmarkRepository by inject()

}

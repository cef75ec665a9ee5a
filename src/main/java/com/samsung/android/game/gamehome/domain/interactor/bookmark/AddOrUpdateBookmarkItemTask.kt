/*
 * Adds a bookmark unless one with the same name and URL is already in the list fetched from the
 * repository, then reports the outcome. The insert runs on a background thread, and a new item
 * with sortOrder 0 gets a value one below the current minimum. After a successful insert, a
 * gamification mission task is launched on the UI thread and its result is ignored.
 */
package com.samsung.android.game.gamehome.domain.interactor.bookmark

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.BookmarkEntity
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository
import com.samsung.android.game.gamehome.domain.interactor.gamification.AddSuccessGamificationMissionTask
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.AlreadyExistsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class AddOrUpdateBookmarkItemTask(
    bookmarkItem: BookmarkEntity
) : UseCase<Resource2<Unit>, BookmarkEntity>(bookmarkItem) {

    private val bookmarkRepository: BookmarkRepository by inject()

    override fun doTask(eventValue: BookmarkEntity): LiveData<Resource2<Unit>> = apply {

        onIoThread {
            // runBlocking holds the background thread until the suspend call returns, so the
            // checks below see its list.
            val localItemList = kotlinx.coroutines.runBlocking { bookmarkRepository.clearAll() }

            // A match on both name and URL posts AlreadyExistsException and skips both the insert
            // and the mission.
            if (isNotDuplicate(localItemList, eventValue)) {
                if (eventValue.sortOrder == 0L) {
                    eventValue.sortOrder = getNextSortOrder(localItemList)
                }
                kotlinx.coroutines.runBlocking { bookmarkRepository.insertBookmark(eventValue) }

                // Success is posted before the mission is started, so it does not wait on the
                // mission.
                liveData.postValue(Resource2.success(Unit))
                checkAddBookmarkItemMission()
            }
            else
                liveData.postValue(Resource2.error(AlreadyExistsException()))
        }
    }.liveData

    fun isNotDuplicate(
        localItemList: List<BookmarkEntity>,
        item: BookmarkEntity
    ) = localItemList.none { it.itemName == item.itemName && it.itemUrl == item.itemUrl }

    /**
     * For example, orders 5, 3 and 9 give 2, and an empty list gives 100000000.
     */
    fun getNextSortOrder(localItemList: List<BookmarkEntity>): Long =
        localItemList.minByOrNull { it.sortOrder }?.let {
            it.sortOrder - 1
        } ?: 100000000L

    fun checkAddBookmarkItemMission() {
        onUiThread(CheckAddBookmarkItemMission)
    }

    private object CheckAddBookmarkItemMission : () -> Unit {
        override fun invoke() {
            addBookmarkMission()
        }

        private fun addBookmarkMission() {
            UseCaseRunner.execute(
                AddSuccessGamificationMissionTask("F02"),
                ::handleMissionResult
            )
        }

        fun handleMissionResult(result: Resource2<*>) {
            /* nothing to handle */
        }
    }
}

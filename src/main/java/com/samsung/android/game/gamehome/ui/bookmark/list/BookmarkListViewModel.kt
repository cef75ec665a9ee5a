/*
 * Backs a bookmark list screen by wrapping each stored bookmark in a BookmarkListItem that carries
 * its own selection LiveData and item LiveData. A MediatorLiveData listens to every entry's
 * selection and derives the selected count and an all-selected flag from it. initialize must run
 * with a lifecycle owner before the list or the selection state is filled. The select, clear,
 * reorder and remove calls then act on whatever list value is current. Deletion and rearrangement
 * are handed to tasks whose results are not read.
 */
package com.samsung.android.game.gamehome.ui.bookmark.list

import android.app.Application

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.observe

import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.domain.interactor.bookmark.DeleteBookmarkItemListTask
import com.samsung.android.game.gamehome.domain.interactor.bookmark.GetBookmarkItemListTask
import com.samsung.android.game.gamehome.domain.interactor.bookmark.RearrangeBookmarkItemTask
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.disableBookmarkShareTips
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.needToShowBookmarkShareTips
import com.samsung.android.game.gamehome.ui.bookmark.BookmarkLogHelper
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.extension.observeOnce

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BookmarkListViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    private val gameLauncherSettingProvider: GameLauncherSettingProvider by inject()

    private val getBookmarkItemListTask by lazy { GetBookmarkItemListTask(Unit) }

    private val mutableBookmarkList = MutableLiveData<List<BookmarkListItem>>()
    val bookmarkList by lazy { mutableBookmarkList as LiveData<List<BookmarkListItem>> }

    private val mutableIsMultiSelectMode = MutableLiveData(false)
    val isMultiSelectMode by lazy { mutableIsMultiSelectMode as LiveData<Boolean> }

    private val selectedBookmarkListMediatorLiveData = MediatorLiveData<List<BookmarkListItem>>()
    private val mutableSelectedItemCount = MutableLiveData(0)
    val selectedItemCount by lazy { mutableSelectedItemCount as LiveData<Int> }
    private val mutableIsSelectedAllItems = MutableLiveData(false)
    val isSelectedAllItems by lazy { mutableIsSelectedAllItems as LiveData<Boolean> }

    var isDeleteDialogShowing = false
    var isLongPressStartedWithMultiSelectModeOn = false

    fun initialize(owner: LifecycleOwner) {
        // Each emission rebuilds the list, and the mediator's sources are diffed against the
        // previous list. For example, going from [A, B] to [B, C] adds C as a source and removes
        // A, while B keeps its single source.
        getBookmarkItemListTask.asLiveData().observe(owner) { newBookmarkItemList ->
            val previousBookmarkList = bookmarkList.value ?: listOf()
            val newBookmarkList = makeBookmarkList(newBookmarkItemList)

            // The diff is done by equality, and makeBookmarkList returns the same instances for
            // shortcutIds already shown, so those entries are neither re-added nor removed.
            selectedBookmarkListMediatorLiveData.addSources(newBookmarkList.minus(previousBookmarkList))
            selectedBookmarkListMediatorLiveData.removeSources(previousBookmarkList.minus(newBookmarkList))

            mutableBookmarkList.value = newBookmarkList
        }

        // The total is read from the list value at the moment a selection changes, so three
        // selected out of three sets the all-selected flag to true.
        selectedBookmarkListMediatorLiveData.observe(owner) { selectedList ->
            val selectedItemCount = selectedList.size
            val totalItemCount = bookmarkList.value?.size ?: 0
            mutableSelectedItemCount.value = selectedItemCount
            mutableIsSelectedAllItems.value = selectedItemCount == totalItemCount
        }
    }

    fun reorderBookmarkList(newBookmarkList: List<BookmarkListItem>) {
        val group = newBookmarkList.map { bookmarkListItem -> bookmarkListItem.item }
        // The new order is taken from the list order of the given entries.
        createRearrangeBookmarkItemTask(group)
            .observeResultOnce {
                // Do not handle result
            }
    }

    /**
     * Selections are cleared before the mode turns on, so a new multi-select session starts with
     * nothing selected.
     */
    fun startMultiSelectMode() {
        clearSelectedBookmarks()
        mutableIsMultiSelectMode.value = true
    }

    fun getFirstSelectedBookmarkItem(): BookmarkItem? {
        // Returns the first selected entry in list order, or null when nothing is selected or the
        // list is not loaded yet.
        return bookmarkList.value?.find { bookmarkListItem -> bookmarkListItem.isSelected.value == true }?.item
    }

    fun stopMultiSelectMode() {
        mutableIsMultiSelectMode.value = false
    }

    fun selectAllBookmarks() {
        bookmarkList.value?.forEach { bookmarkListItem ->
            bookmarkListItem.isSelected.value = true
        }
    }

    fun clearSelectedBookmarks() {
        bookmarkList.value?.forEach { bookmarkListItem ->
            bookmarkListItem.isSelected.value = false
        }
    }

    fun removeSelectedBookmarks(owner: LifecycleOwner) {
        // The mediator has no value until some entry's selection has emitted, and in that case
        // nothing is deleted or logged.
        val selectedBookmarkList = selectedBookmarkListMediatorLiveData.value ?: return
        val group = selectedBookmarkList.map { bookmarkListItem ->
            bookmarkListItem.run {
                // Detaches the owner's observers from both LiveData of each entry that is being
                // deleted.
                isSelected.removeObservers(owner)
                liveData.removeObservers(owner)
                item
            }
        }

        createDeleteBookmarkItemListTask(group)
            .asLiveData()
            .observeOnce {
                // Do not handle result
            }

        // One delete event is logged per selected entry right after the task is started, without
        // waiting for its result.
        for (bookmarkListItem in selectedBookmarkList) {
            val bookmarkItem = bookmarkListItem.item
            with(BookmarkLogHelper) { bookmarkItem.logEvent(
                LogData.Bookmarks.delete
            ) }
        }
    }

    fun needToShowBookmarkTips() = gameLauncherSettingProvider.needToShowBookmarkShareTips()

    fun disableBookmarkTips() = gameLauncherSettingProvider.disableBookmarkShareTips()

    private fun makeBookmarkList(newBookmarkItemList: List<BookmarkItem>): List<BookmarkListItem> {
        // Entries are matched by shortcutId. A match keeps its selection and only has its item
        // LiveData updated, and anything unmatched gets a fresh entry. The lookup is a linear scan
        // per incoming item.
        return newBookmarkItemList.map { bookmarkItem ->
            bookmarkList.value?.find { bookmarkListItem ->
                bookmarkListItem.item.shortcutId == bookmarkItem.shortcutId
            }.also { bookmarkListItem ->
                bookmarkListItem?.liveData?.value = bookmarkItem
            } ?: BookmarkListItem(bookmarkItem)
        }
    }

    private fun MediatorLiveData<List<BookmarkListItem>>.addSources(
        newBookmarkList: List<BookmarkListItem>
    ) {
        newBookmarkList.forEach { bookmarkListItem ->
            addSource(bookmarkListItem.isSelected) {
                // Any single toggle recomputes the whole selected list from the current bookmark
                // list, rather than patching the previous result.
                value = bookmarkList.value?.filter { item -> item.isSelected.value == true }
                    ?: listOf()
            }
        }
    }

    private fun MediatorLiveData<List<BookmarkListItem>>.removeSources(
        oldBookmarkList: List<BookmarkListItem>
    ) {
        oldBookmarkList.forEach { bookmarkListItem ->
            removeSource(bookmarkListItem.isSelected)
        }
    }

    @VisibleForTesting
    internal fun createRearrangeBookmarkItemTask(newBookmarkList: List<BookmarkItem>): RearrangeBookmarkItemTask {
        // Task construction is kept in its own function so tests can substitute the task.
        return newBookmarkList.let(::RearrangeBookmarkItemTask)
    }

    @VisibleForTesting
    internal fun createDeleteBookmarkItemListTask(removeBookmarkList: List<BookmarkItem>): DeleteBookmarkItemListTask {
        return removeBookmarkList.let(::DeleteBookmarkItemListTask)
    }
}

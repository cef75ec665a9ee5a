/*
 * Holds the bookmark list screen's state. Stored bookmarks arrive as a flow that becomes LiveData,
 * and once observeBookmarkInfos is called they are copied into bookmarkInfos as selectable
 * BookmarkInfo wrappers. Selection lives in each wrapper's isSelected flag, and every select or
 * deselect call recomputes or resets selectedCount and isAllSelected. Edit mode is exposed to
 * observers through isEditingLiveData, beside a plain isEdit flag that only setEditing writes.
 * Reorder, delete and tip dismissal launch their use case or repository calls in viewModelScope
 * and return at once.
 */
package com.samsung.android.game.gamehome.app.bookmark.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.app.bookmark.BookmarkInfo
import com.samsung.android.game.gamehome.app_domain.usecase.RearrangeBookmarksUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.GetBookmarksUseCase
import com.samsung.android.game.gamehome.app.bookmark.BookmarkBigDataLogger
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.settings.ext.needToShowBookmarkShareTips
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.launch
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.DeleteBookmarksUseCase
import com.samsung.android.game.gamehome.bigdata.BigData
import kotlinx.coroutines.flow.catch
import androidx.lifecycle.MediatorLiveData
import app.logging.Forest
import app.flow.switching.SettingsRepositoryOps as SettingRepositoryOps

class BookmarkListViewModel(
    application: Application,
    val bigData: BigData,
    val settingRepository: SettingRepositoryOps,
    getBookmarksUseCase: GetBookmarksUseCase,
    val rearrangeBookmarksUseCase: RearrangeBookmarksUseCase,
    val deleteBookmarksUseCase: DeleteBookmarksUseCase
) : AndroidViewModel(application) {
    var isEdit = false

    val isEditingLiveData = MutableLiveData(false)

    val bookmarkInfos = MutableLiveData<List<BookmarkInfo>>()
    /**
     * Flow errors are logged and end the flow instead of crashing. The flow is collected in
     * viewModelScope's context while the LiveData has active observers.
     */
    val bookmarkInfosLiveData = getBookmarksUseCase.getBookmarks()
        .catch { Forest.error(it) }
        .asLiveData(viewModelScope.coroutineContext)

    val selectedCount = MediatorLiveData<Int>()
    val isAllSelected = MediatorLiveData<Boolean>()

    fun updateSelectedCount() {
        // A null list gives 0 and false. An empty list gives 0 and true, because all() holds when
        // there are no elements.
        selectedCount.value = bookmarkInfos.value?.count { it.isSelected } ?: 0
        isAllSelected.value = bookmarkInfos.value?.all { it.isSelected } ?: false
    }

    fun deselectAll() {
        bookmarkInfos.value?.forEach { it.isSelected = false }
        // The values are set directly rather than recomputed, because every flag was just cleared.
        selectedCount.value = 0
        isAllSelected.value = false
    }

    fun selectBookmark(position: Int) {
        // getOrNull ignores an out-of-range position, but the counts are still refreshed.
        bookmarkInfos.value?.getOrNull(position)?.apply { isSelected = true }
        updateSelectedCount()
    }

    /** The list the screen shows, one BookmarkInfo a stored bookmark. */
    val bookmarkItems: LiveData<List<BookmarkInfo>> get() = bookmarkInfos

    /** True while the list is in selection (edit) mode. */
    val editMode: LiveData<Boolean> get() = isEditingLiveData

    val allSelected: LiveData<Boolean> get() = isAllSelected

    /** True when the running drag started inside edit mode, so its end keeps edit mode on. */
    val isEditing: Boolean get() = isEdit

    /**
     * Returns the selected item with the lowest position, or null when nothing is selected or no
     * list has arrived yet.
     */
    val firstSelectedItem: BookmarkInfo? get() = bookmarkInfos.value?.firstOrNull { it.isSelected }

    /** Each stored list becomes new, unselected infos; the screen carries the selection over. */
    fun observeBookmarkInfos(owner: LifecycleOwner) {
        bookmarkInfosLiveData.observe(owner) { items -> bookmarkInfos.value = items.map { BookmarkInfo(it) } }
    }

    fun setEditing(editing: Boolean) {
        isEdit = editing
    }

    /** Edit mode starts with nothing selected. */
    fun enterEditMode() {
        deselectAll()
        // Clearing first means the count is already 0 when observers see edit mode turn on.
        isEditingLiveData.value = true
    }

    fun exitEditMode() {
        // Selection flags are left as they are; the next enterEditMode clears them.
        isEditingLiveData.value = false
    }

    fun updateSelectionState() = updateSelectedCount()

    fun selectItem(position: Int) = selectBookmark(position)

    fun deselectItem(position: Int) {
        bookmarkInfos.value?.getOrNull(position)?.apply { isSelected = false }
        updateSelectedCount()
    }

    fun selectAll() {
        bookmarkInfos.value?.forEach { it.isSelected = true }
        updateSelectedCount()
    }

    /** Stores the order the user dropped the items in; an empty list changes nothing. */
    fun reorderBookmarks(newBookmarkList: List<BookmarkInfo>) {
        if (newBookmarkList.isEmpty()) return
        // Only the underlying items are passed on, in the order they were dropped.
        viewModelScope.launch { rearrangeBookmarksUseCase(newBookmarkList.map { it.item }) }
    }

    /** Deletes the selected bookmarks, one Delete event each. */
    fun deleteSelectedBookmarks() {
        val selected = bookmarkInfos.value?.filter { it.isSelected }?.map { it.item }.orEmpty()
        if (selected.isEmpty()) return
        // The Delete events are logged right after the launch, without waiting for the deletion to
        // finish.
        viewModelScope.launch { deleteBookmarksUseCase.deleteBookmarks(selected) }
        selected.forEach { BookmarkBigDataLogger.logView(it, bigData, BigDataEvents.BookmarksScreen.delete) }
    }

    /** Whether the share tips are still due (until the user dismisses them). */
    suspend fun loadBookmarkSettings(): Boolean = settingRepository.needToShowBookmarkShareTips()

    fun disableBookmarkTips() {
        viewModelScope.launch { settingRepository.saveTimestamp("pref_key_is_first_time_to_bookmark_page") }
    }
}

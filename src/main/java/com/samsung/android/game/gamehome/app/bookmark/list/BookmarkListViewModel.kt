package com.samsung.android.game.gamehome.app.bookmark.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.bookmark.BookmarkInfo
import bookmark2.BookmarkItemHolder
import com.samsung.android.game.gamehome.app_domain.usecase.GameListUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.DeleteBookmarksUseCase
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import androidx.lifecycle.MediatorLiveData
import app.logging.Forest
import app.flow.switching.SettingsRepositoryOps as SettingRepositoryOps

class BookmarkListViewModel(
    application: Application,
    val bigData: BigDataLogger,
    val settingRepository: SettingRepositoryOps,
    getBookmarksUseCase: BookmarkItemHolder,
    val removeBookmarksUseCase: GameListUseCase,
    val bookmarkUseCase: DeleteBookmarksUseCase
) : AndroidViewModel(application) {
    var isEdit = false

    val isEditingLiveData = MutableLiveData(false)

    /**
     * Selection flags live on these items and are changed in place, so the list itself doesn't
     * re-emit when they change.
     */
    val bookmarkInfos = MutableLiveData<List<BookmarkInfo>>()
    /**
     * Loaded on IO. An upstream error is logged and ends the flow, after which no further lists
     * arrive.
     */
    val bookmarkInfosLiveData = getBookmarksUseCase.bookmarkInfos
        .flowOn(Dispatchers.IO)
        .catch { Forest.error(it) }
        .asLiveData(viewModelScope.coroutineContext)

    val selectedCount = MediatorLiveData<Int>()
    val isAllSelected = MediatorLiveData<Boolean>()

    fun updateSelectedCount() {
        selectedCount.value = bookmarkInfos.value?.count { it.isSelected } ?: 0
        // all() is true for an empty list, so an empty non-null list reports everything as
        // selected.
        isAllSelected.value = bookmarkInfos.value?.all { it.isSelected } ?: false
    }

    fun deselectAll() {
        bookmarkInfos.value?.forEach { it.isSelected = false }
        selectedCount.value = 0
        isAllSelected.value = false
    }

    fun selectBookmark(position: Int) {
        // An out-of-range position is ignored, but the counts are still refreshed.
        bookmarkInfos.value?.getOrNull(position)?.apply { isSelected = true }
        updateSelectedCount()
    }
}

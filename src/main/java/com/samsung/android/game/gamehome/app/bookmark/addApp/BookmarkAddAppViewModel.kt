/*
 * Holds the app-bookmark form state: two input LiveData, a MediatorLiveData recomputed from both
 * through BookmarkNameCheck, and baseline values for change detection. One initialize overload
 * must run first, and only the first call has effect; the edit overload also loads the stored
 * bookmark. saveBookmark checks canSave, then inserts a new BookmarkItem or rewrites the stored
 * one through AddOrUpdateBookmarkTask on viewModelScope.
 */
package com.samsung.android.game.gamehome.app.bookmark.addApp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import bookmark.BookmarkNameCheck
import bookmark.FunctionCallbackAdapter
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.AddOrUpdateBookmarkTask
import com.samsung.android.game.gamehome.app.bookmark.BookmarkBigDataLogger
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.GetBookmarkByIdUseCase
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.data.type.BookmarkType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.MediatorLiveData
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import kotlinx.coroutines.flow.first
import app.util8.TestUtils

@HiltViewModel
class BookmarkAddAppViewModel @Inject constructor(
    application: Application,
    private val bigData: BigData,
    private val bookmarkAppUseCase: AddOrUpdateBookmarkTask,
    private val bookmarkUseCase: GetBookmarkByIdUseCase
) : AndroidViewModel(application) {

    /**
     * bookmarkId stays 0 and isEditMode false unless the edit overload of initialize runs.
     */
    private var bookmarkId = 0L
    private var isEditMode = false
    private var initialized = false

    /**
     * Both stay empty in add mode, so there every non-empty input differs from them.
     */
    private var initialTitle = ""
    private var initialUrl = ""

    val titleInput = MutableLiveData<String>()
    val packageInput = MutableLiveData<String>()

    val combinedInputs = MediatorLiveData<Boolean>()
    val pendingState = MutableLiveData<Any>()

    fun initialize(packageName: String, bookmarkName: String) {
        if (initialized) return
        initialized = true
        observeInputs()
        titleInput.value = packageName
        packageInput.value = bookmarkName
    }

    fun initialize(bookmarkId: Long, packageName: String, bookmarkName: String) {
        if (initialized) return
        initialized = true
        isEditMode = true
        this.bookmarkId = bookmarkId
        observeInputs()
        // Loads the stored bookmark; its values fill the inputs only when no arguments were passed
        bookmarkUseCase.invoke(bookmarkId)
            .onEach { bookmark ->
                initialTitle = bookmark.itemUrl
                // Each emission replaces the baseline, so hasChanges and canSave compare against
                // the latest stored version; collection on viewModelScope stops when the view
                // model is cleared.
                initialUrl = bookmark.itemName
            }
            .onEach { bookmark ->
                if (packageName.isBlank()) {
                    titleInput.value = bookmark.itemUrl
                    packageInput.value = bookmark.itemName
                }
            }
            .launchIn(viewModelScope)
        // Arguments are applied at once, before the stored bookmark arrives; with a blank
        // packageName the inputs stay unset until the first emission.
        if (!packageName.isBlank()) {
            titleInput.value = packageName
            packageInput.value = bookmarkName
        }
    }

    fun observeInputs() {
        // Sources are removed before being added because MediatorLiveData rejects adding the same
        // source again with a different observer.
        combinedInputs.removeSource(titleInput)
        combinedInputs.removeSource(packageInput)
        combinedInputs.addSource(titleInput, FunctionCallbackAdapter(1, BookmarkNameCheck(this, combinedInputs, 0)))
        combinedInputs.addSource(packageInput, FunctionCallbackAdapter(1, BookmarkNameCheck(this, combinedInputs, 1)))
    }

    /**
     * A null input, before any value is set, differs from the empty baseline and so counts as a
     * change.
     */
    fun hasChanges(): Boolean = titleInput.value != initialTitle || packageInput.value != initialUrl

    fun canSave(label: String, url: String): Boolean {
        // Example: in edit mode with label and url equal to the loaded values hasChanges is false
        // and saving is refused; in add mode any two non-blank strings pass.
        val hasChanges = isEditMode && (label != initialTitle || url != initialUrl)
        return !label.isBlank()
                && !url.isBlank()
                && (!isEditMode || hasChanges)
    }

    fun saveBookmark() {
        val label = titleInput.value.orEmpty()
        val bookmarkUrl = packageInput.value.orEmpty()
        if (!canSave(label, bookmarkUrl)) {
            // Only a blank url shows the toast; a blank label alone returns without feedback.
            if (bookmarkUrl.isBlank()) {
                TestUtils.showToast(getApplication<Application>(), R.string.bookmark_common_toast_enter_title)
            }
            return
        }

        if (!isEditMode) {
            val bookmark = BookmarkItem(BookmarkType.APP, bookmarkUrl, label)
            executeSaveBookmarkTask(bookmark)
            // Logging happens as soon as the save is launched, not after it completes, and only
            // for new bookmarks.
            BookmarkBigDataLogger.logAdd(bookmark, bigData, BigDataEvents.AddBookmarkScreen.save)
        } else {
            editBookmarkApp(
                bookmarkId = bookmarkId,
                bookmarkUrl = bookmarkUrl,
                title = label
            )
        }
    }

    private fun executeSaveBookmarkTask(bookmark: BookmarkItem) {
        viewModelScope.launch {
            // A failed save (a name already taken) leaves the list as it was.
            runCatching { bookmarkAppUseCase.doTask(bookmark).first() }
        }
    }

    private fun editBookmarkApp(bookmarkId: Long, bookmarkUrl: String, title: String) {
        // If getBookmark finds no item for the id nothing is written; first() takes the task's
        // first emission and then stops collecting.
        viewModelScope.launch {
            // The stored item takes the inputs in the places saveBookmark gives a new one.
            bookmarkUseCase.getBookmark(bookmarkId)?.let {
                it.itemName = bookmarkUrl
                it.itemUrl = title
                runCatching { bookmarkAppUseCase.doTask(it).first() }
            }
        }
    }

}

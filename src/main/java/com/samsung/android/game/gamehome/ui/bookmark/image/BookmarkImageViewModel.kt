/*
 * Holds the state of the screen that creates or edits an image bookmark. The image Uri and the
 * name live in LiveData, and canSaveBookmarkItem is recomputed whenever either one changes.
 * initialize (create) or initializeAsEditMode (edit) must be called first. isViewModelFirstCreate
 * limits the seeding to once per view model, so the values survive a new owner, while observers
 * are attached on every call. Saves go through an add-or-update task whose outcome is posted as a
 * one-shot Event, and failed loads go to bookmarkLoadEvent.
 */
package com.samsung.android.game.gamehome.ui.bookmark.image

import android.app.Application
import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.domain.interactor.bookmark.AddOrUpdateBookmarkItemTask
import com.samsung.android.game.gamehome.domain.interactor.bookmark.GetBookmarkItemByIdTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.ui.bookmark.BookmarkLogHelper
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.util.ContentUriUtil
import com.samsung.android.game.gamehome.utility.lifecycle.Event
import com.samsung.android.game.gamehome.utility.resource.Status

class BookmarkImageViewModel(application: Application) : AndroidViewModel(application) {

    private val contentResolver: ContentResolver by lazy { application.contentResolver }

    /**
     * These are the baselines for change detection. In create mode they stay EMPTY and "", so any
     * chosen image already counts as a change.
     */
    private var initialImageUri: Uri = Uri.EMPTY
    private var initialBookmarkName: String = ""

    private val mutableImageUri: MutableLiveData<Uri> = MutableLiveData(initialImageUri)

    var sourceImageUri: Uri
        get() = mutableImageUri.value ?: Uri.EMPTY
        set(value) {
            mutableImageUri.value = value
        }

    private val mutableBookmarkName: MutableLiveData<String> = MutableLiveData(initialBookmarkName)
    var bookmarkName: String
        get() = mutableBookmarkName.value ?: ""
        set(value) {
            mutableBookmarkName.value = value
        }

    private val mutableCanSaveBookmarkItem: MutableLiveData<Boolean> = MutableLiveData(false)
    val canSaveBookmarkItem: LiveData<Boolean> = mutableCanSaveBookmarkItem

    private val mutableBookmarkSaveEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val bookmarkSaveEvent: LiveData<Event<Boolean>> = mutableBookmarkSaveEvent

    private val mutableBookmarkLoadEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val bookmarkLoadEvent: LiveData<Event<Boolean>> = mutableBookmarkLoadEvent

    /**
     * This flag is cleared after the first initialize call, so later calls only reattach observers
     * and do not overwrite values the user has edited.
     */
    private var isViewModelFirstCreate: Boolean = true

    var isPageFirstBind: Boolean = true
    var isConfirmDialogShowing: Boolean = false

    fun initialize(owner: LifecycleOwner, imageUri: Uri) {
        if (isViewModelFirstCreate) {
            sourceImageUri = imageUri
            bookmarkName = getImageFileName(imageUri)
            isViewModelFirstCreate = false
        }

        observeBookmarkValues(owner)
    }

    /**
     * Returns "" when no file name can be resolved, which keeps saving disabled until a name is
     * typed.
     */
    fun getImageFileName(imageUri: Uri) = ContentUriUtil.getFileName(contentResolver, imageUri) ?: ""

    fun initializeAsEditMode(owner: LifecycleOwner, bookmarkId: Long) {
        if (isViewModelFirstCreate) {
            // The load runs asynchronously. Baselines and LiveData are set only for a success that
            // carries data. A success with null data posts no event at all.
            createGetBookmarkItemByIdTask(bookmarkId).observeResultOnce {
                when (it.status) {
                    Status.SUCCESS -> {
                        it.data?.let { bookmarkItem ->
                            initialImageUri = bookmarkItem.itemUrl.toUri()
                            initialBookmarkName = bookmarkItem.itemName
                            mutableImageUri.value = initialImageUri
                            mutableBookmarkName.value = initialBookmarkName
                            mutableBookmarkLoadEvent.value = Event(true)
                        }
                    }

                    Status.ERROR -> mutableBookmarkLoadEvent.value = Event(false)

                    else -> {}
                }
            }
            // The flag is cleared right away instead of after the load finishes, so a repeated
            // call does not start a second load.
            isViewModelFirstCreate = false
        }

        observeBookmarkValues(owner)
    }

    fun saveBookmarkImage(imageUri: Uri) {
        // This repeats the check behind canSaveBookmarkItem, because the method may be called
        // while the button state is stale.
        if (!checkCanSaveBookmarkItem()) {
            GLog.e("Invalid data")
            return
        }

        val bookmarkName = bookmarkName
        BookmarkItem.createImageItem(bookmarkName, imageUri)
            .let {
                saveBookmarkItem(it)
                // The save event is logged when the save starts, not when it finishes, so it is
                // logged even if the save later fails.
                with(BookmarkLogHelper) { it.logSaveEvent(LogData.AddBookmark.save) }
            }
    }

    /**
     * Fetches the stored item by id again, overwrites its name and URL with the current values,
     * and saves it through the same path as a new item. A failed fetch is reported on
     * bookmarkLoadEvent, not on bookmarkSaveEvent.
     */
    fun editBookmarkApp(
        bookmarkId: Long,
        imageUri: Uri
    ) {
        if (!checkCanSaveBookmarkItem()) {
            GLog.e("Bookmark create data is incomplete, Name : $bookmarkName / Image Uri : $sourceImageUri")
            return
        }

        createGetBookmarkItemByIdTask(bookmarkId).observeResultOnce {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { bookmarkItem ->
                        bookmarkItem.apply {
                            itemName = bookmarkName
                            itemUrl = imageUri.toString()
                        }.run {
                            saveBookmarkItem(bookmarkItem)
                            with(BookmarkLogHelper) { bookmarkItem.logEditEvent(LogData.AddBookmark.save) }
                        }
                    }
                }

                Status.ERROR -> mutableBookmarkLoadEvent.value = Event(false)

                else -> {}
            }
        }
    }

    fun isBookmarkValueChanged(): Boolean {
        // For example, in edit mode with the loaded name kept and the image unchanged, this
        // returns false and saving stays disabled.
        return bookmarkName != initialBookmarkName || isImageChanged()
    }

    fun isImageChanged(): Boolean {
        return sourceImageUri != initialImageUri
    }

    private fun observeBookmarkValues(owner: LifecycleOwner) {
        // observe delivers the current value once the owner is active, so canSaveBookmarkItem is
        // also computed at startup.
        mutableImageUri.observe(owner) {
            mutableCanSaveBookmarkItem.value = checkCanSaveBookmarkItem()
        }

        mutableBookmarkName.observe(owner) {
            mutableCanSaveBookmarkItem.value = checkCanSaveBookmarkItem()
        }
    }

    /**
     * All three must hold: an image is set, the name has non-whitespace text, and something
     * differs from the baseline. For example, a name of "  " fails even with a new image.
     */
    private fun checkCanSaveBookmarkItem() =
        sourceImageUri != Uri.EMPTY && bookmarkName.isNotBlank() && isBookmarkValueChanged()

    private fun saveBookmarkItem(bookmarkItem: BookmarkItem) {
        createAddOrUpdateBookmarkItemTask(bookmarkItem)
            .observeResultOnce {
                // Loading emissions are ignored, and only the first terminal error or success
                // posts an event.
                if (!it.isLoading()) {
                    if (it.isError()) {
                        mutableBookmarkSaveEvent.value = Event(false)
                    } else if (it.isSuccess()) {
                        mutableBookmarkSaveEvent.value = Event(true)
                    }
                }
            }
    }

    /**
     * Each call builds a new task instance, so every save runs as its own operation.
     */
    internal fun createAddOrUpdateBookmarkItemTask(bookmarkItem: BookmarkItem) =
        AddOrUpdateBookmarkItemTask(bookmarkItem)

    internal fun createGetBookmarkItemByIdTask(bookmarkId: Long) =
        GetBookmarkItemByIdTask(bookmarkId)
}

/*
 * Holds the app package name and bookmark name edited on the app-bookmark screen, derives whether
 * they can be saved, and writes them through bookmark tasks. Callers first call initialize for a
 * new bookmark or initializeAsEditMode with an existing id. Either one fills the values only on
 * its first call, then observes both LiveData values with the given owner to keep
 * canSaveBookmarkItem current. saveBookmarkApp or editBookmarkApp then store the values. Results
 * arrive as true or false Events on bookmarkSaveEvent, and edit-mode load outcomes arrive on
 * bookmarkLoadEvent.
 */
package com.samsung.android.game.gamehome.ui.bookmark.app

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.domain.interactor.bookmark.AddOrUpdateBookmarkItemTask
import com.samsung.android.game.gamehome.domain.interactor.bookmark.GetBookmarkItemByIdTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.ui.bookmark.BookmarkLogHelper
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.lifecycle.Event
import com.samsung.android.game.gamehome.utility.resource.Status

class BookmarkAppViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Baseline for isBookmarkValueChanged. It stays empty for a new bookmark, so any non-blank
     * value counts as a change, and is set from the stored item in edit mode.
     */
    private var initialAppPackageName = ""
    private var initialBookmarkName = ""

    private val mutableAppPackageName = MutableLiveData(initialAppPackageName)
    /**
     * The getter never returns null here because the LiveData starts with a value. The setter uses
     * setValue, so it must run on the main thread.
     */
    var appPackageName: String
        get() = mutableAppPackageName.value ?: ""
        set(value) {
            mutableAppPackageName.value = value
        }

    private val mutableBookmarkName = MutableLiveData(initialBookmarkName)
    var bookmarkName: String
        get() = mutableBookmarkName.value ?: ""
        set(value) {
            mutableBookmarkName.value = value
        }

    /**
     * Stays false until initialize or initializeAsEditMode registers the observers that recompute
     * it.
     */
    private val mutableCanSaveBookmarkItem = MutableLiveData(false)
    val canSaveBookmarkItem: LiveData<Boolean> = mutableCanSaveBookmarkItem

    var isConfirmDialogShowing = false

    // Bookmark save result event
    private val mutableBookmarkSaveEvent = MutableLiveData<Event<Boolean>>()
    val bookmarkSaveEvent: LiveData<Event<Boolean>> = mutableBookmarkSaveEvent

    private val mutableBookmarkLoadEvent = MutableLiveData<Event<Boolean>>()
    val bookmarkLoadEvent: LiveData<Event<Boolean>> = mutableBookmarkLoadEvent

    // True until the initial values have been loaded once
    private var isViewModelFirstCreate = true

    var isPageFirstBind = true

    fun initialize(owner: BaseAppCompatActivity, packageName: String) {
        // The guard keeps a recreated activity, which gets this same ViewModel, from overwriting
        // values the user has already edited. Observers are still registered for the new owner.
        if (isViewModelFirstCreate) {
            mutableAppPackageName.value = packageName
            // Defaults the name to the app label. initialBookmarkName stays empty, so saving is
            // allowed at once if the label and package name are non-blank.
            mutableBookmarkName.value = PackageUtil.getLabel(owner, packageName)

            isViewModelFirstCreate = false
        }

        observeBookmarkValues(owner)
    }

    fun initializeAsEditMode(owner: BaseAppCompatActivity, bookmarkId: Long) {
        if (isViewModelFirstCreate) {
            createGetBookmarkItemByIdTask(bookmarkId).observeResultOnce(
                Observer { resource ->
                    when (resource.status) {
                        Status.LOADING -> {
                        }

                        Status.SUCCESS -> {
                            // A success without data posts no load event and leaves both fields
                            // empty.
                            resource.data?.let {
                                initialAppPackageName = it.itemUrl
                                initialBookmarkName = it.itemName
                                mutableAppPackageName.value = initialAppPackageName
                                mutableBookmarkName.value = initialBookmarkName
                                mutableBookmarkLoadEvent.value = Event(true)
                            }
                        }

                        Status.ERROR -> {
                            mutableBookmarkLoadEvent.value = Event(false)
                        }
                    }
                }
            )

            // Cleared when the load starts, not when it finishes, so a recreation during loading
            // does not start a second load.
            isViewModelFirstCreate = false
        }

        observeBookmarkValues(owner)
    }

    fun saveBookmarkApp() {
        // Same rule as canSaveBookmarkItem: both values are non-blank and differ from the
        // baseline.
        if (!checkCanSaveBookmarkItem()) {
            GLog.e("Bookmark create data is incomplete, Name : $bookmarkName / PackageName : $appPackageName")
            return
        }

        val bookmarkItem = BookmarkItem.createAppItem(bookmarkName, appPackageName)

        executeSaveBookmarkTask(bookmarkItem)
        // The save is logged when the task starts, before its outcome is known.
        with(BookmarkLogHelper) { bookmarkItem.logSaveEvent(LogData.AddBookmark.save) }
    }

    fun editBookmarkApp(bookmarkId: Long) {
        if (!checkCanSaveBookmarkItem()) {
            GLog.e("Bookmark create data is incomplete, Name : $bookmarkName / PackageName : $appPackageName")
            return
        }

        // Reloads the stored item so that only its name and itemUrl change, and its other fields
        // are written back as loaded.
        createGetBookmarkItemByIdTask(bookmarkId).observeResultOnce(
            Observer { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                    }

                    Status.SUCCESS -> {
                        resource.data?.let {
                            it.itemName = bookmarkName
                            it.itemUrl = appPackageName

                            executeSaveBookmarkTask(it)
                            with(BookmarkLogHelper) { it.logEditEvent(LogData.AddBookmark.save) }
                        }
                    }

                    Status.ERROR -> {
                        // A failed reload is reported on the load event, not the save event.
                        mutableBookmarkLoadEvent.value = Event(false)
                    }
                }
            }
        )
    }

    fun isBookmarkValueChanged(): Boolean {
        // Strings are compared exactly; in edit mode a loaded name "Chess" retyped as "Chess "
        // counts as changed.
        return bookmarkName != initialBookmarkName || appPackageName != initialAppPackageName
    }

    private fun observeBookmarkValues(owner: LifecycleOwner) {
        // Both observers run the same check because it depends on both values. Each call adds
        // observers for the given owner.
        mutableAppPackageName.observe(owner, Observer {
            mutableCanSaveBookmarkItem.value = checkCanSaveBookmarkItem()
        })

        mutableBookmarkName.observe(owner, Observer {
            mutableCanSaveBookmarkItem.value = checkCanSaveBookmarkItem()
        })
    }

    private fun checkCanSaveBookmarkItem(): Boolean {
        // isNotBlank rejects whitespace-only input, such as a name of three spaces.
        return appPackageName.isNotBlank() && bookmarkName.isNotBlank() && isBookmarkValueChanged()
    }

    private fun executeSaveBookmarkTask(bookmarkItem: BookmarkItem) {
        createAddOrUpdateBookmarkItemTask(bookmarkItem).observeResultOnce(
            Observer { resource ->
                if (!resource.isLoading()) {
                    when {
                        resource.isError() -> {
                            mutableBookmarkSaveEvent.value = Event(false)
                        }

                        resource.isSuccess() -> {
                            mutableBookmarkSaveEvent.value = Event(true)
                        }
                    }
                }
            }
        )
    }

    internal fun createAddOrUpdateBookmarkItemTask(bookmarkItem: BookmarkItem) =
        AddOrUpdateBookmarkItemTask(bookmarkItem)

    internal fun createGetBookmarkItemByIdTask(bookmarkId: Long) =
        GetBookmarkItemByIdTask(bookmarkId)
}

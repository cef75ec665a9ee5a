/*
 * Holds the web address and bookmark name for a web bookmark being created or edited, works out
 * whether it can be saved, and reports load and save outcomes as `Event` values. The activity
 * calls `initialize` (create mode) or `initializeAsEditMode` first. Edit mode loads the stored
 * item and records its name and URL as the baseline for change detection. Observers on the address
 * and name recompute `canSaveBookmarkItem` on every change. `saveBookmarkApp` builds a new item,
 * and `editBookmarkApp` re-reads the stored item, updates it and saves it; each save result is
 * posted to `bookmarkSaveEvent`.
 */
package com.samsung.android.game.gamehome.ui.bookmark.web

import android.app.Application
import android.graphics.Bitmap

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.domain.interactor.bookmark.AddOrUpdateBookmarkItemTask
import com.samsung.android.game.gamehome.domain.interactor.bookmark.GetBookmarkItemByIdTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.ui.bookmark.BookmarkLogHelper
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.lifecycle.Event
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.Status

class BookmarkWebPageViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Baseline for `isBookmarkValueChanged`. In create mode these stay empty, so any non-blank
     * input counts as changed. In edit mode `loadBookmarkItem` sets them to the stored values.
     */
    private var initialWebAddress: String = ""
    private var initialBookmarkName: String = ""

    private val mutableWebAddress = MutableLiveData<String>(initialWebAddress)
    private val mutableBookmarkName = MutableLiveData<String>(initialBookmarkName)
    private val mutableCanSaveBookmarkItem = MutableLiveData(false)

    /**
     * Both carry true on success and false on failure. The load event is also set to false when
     * `editBookmarkApp` cannot read the item.
     */
    private val mutableBookmarkSaveEvent = MutableLiveData<Event<Boolean>>()
    private val mutableBookmarkLoadEvent = MutableLiveData<Event<Boolean>>()

    var webAddress: String
        get() = mutableWebAddress.value ?: ""
        set(value) {
            mutableWebAddress.value = value
        }

    var bookmarkName: String
        get() = mutableBookmarkName.value ?: ""
        set(value) {
            mutableBookmarkName.value = value
        }

    val canSaveBookmarkItem: LiveData<Boolean>
        get() = mutableCanSaveBookmarkItem

    val bookmarkSaveEvent: LiveData<Event<Boolean>>
        get() = mutableBookmarkSaveEvent

    val bookmarkLoadEvent: LiveData<Event<Boolean>>
        get() = mutableBookmarkLoadEvent

    /**
     * The ViewModel outlives activity recreation, so this flag keeps a second `initialize` call
     * from resetting the address or reloading the item over the user's edits.
     */
    private var isViewModelFirstCreate = true

    var isPageFirstBind = true

    var isConfirmDialogShowing = false

    fun initialize(owner: AppCompatActivity, webAddress: String) {
        if (isViewModelFirstCreate) {
            mutableWebAddress.value = webAddress
            isViewModelFirstCreate = false
        }

        // Runs on every call, so each new activity instance registers its own observers bound to
        // its lifecycle.
        observeBookmarkValues(owner)
    }

    /**
     * Example: the first call loads bookmark 5. After a rotation, the second call skips the load
     * and only re-observes.
     */
    fun initializeAsEditMode(owner: AppCompatActivity, bookmarkId: Long) {
        if (isViewModelFirstCreate) {
            loadBookmarkItem(bookmarkId)
            isViewModelFirstCreate = false
        }

        observeBookmarkValues(owner)
    }

    fun saveBookmarkApp(thumbnailIcon: Bitmap?) {
        // Uses the same rule as `canSaveBookmarkItem`. In edit mode, a name and URL identical to
        // the loaded ones are rejected.
        if (!checkCanSaveBookmarkItem()) {
            GLog.e("Bookmark create data is incomplete, Name : $bookmarkName / WebAddress : $webAddress")
            return
        }

        val bookmarkItem = BookmarkItem.createWebItem(
            bookmarkName,
            webAddress,
            thumbnailIcon
        )
        saveBookmarkItem(bookmarkItem)
        with(BookmarkLogHelper) { bookmarkItem.logSaveEvent(LogData.AddBookmark.save) }
    }

    fun editBookmarkApp(bookmarkId: Long, favicon: Bitmap?) {
        if (!checkCanSaveBookmarkItem()) {
            GLog.e("Bookmark create data is incomplete, Name : $bookmarkName / WebAddress : $webAddress")
            return
        }

        // Reads the stored item again instead of building a new one, so fields not edited on this
        // screen keep their stored values.
        createGetBookmarkItemByIdTask(bookmarkId).observeResultOnce(object : Observer<Resource2<BookmarkItem>> {
            override fun onChanged(resource: Resource2<BookmarkItem>) {
                when (resource.status) {
                    Status.SUCCESS -> {
                        resource.data?.let { bookmarkItem ->
                            val changeFavicon = webAddress != bookmarkItem.itemUrl
                            bookmarkItem.apply {
                                itemName = bookmarkName
                                itemUrl = webAddress
                                if (changeFavicon) {
                                    image = favicon
                                }
                            }
                            saveBookmarkItem(bookmarkItem)
                            with(BookmarkLogHelper) { bookmarkItem.logEditEvent(LogData.AddBookmark.save) }
                        }
                    }
                    // A failed read is reported through the load event, not the save event, and
                    // nothing is saved.
                    Status.ERROR -> mutableBookmarkLoadEvent.value = Event(false)
                    else -> { }
                }
            }
        })
    }

    fun isBookmarkValueChanged(): Boolean {
        // Example: the loaded values are "News" and "a.com"; the user types "News2", so this
        // returns true even though the URL is unchanged.
        return bookmarkName != initialBookmarkName || webAddress != initialWebAddress
    }

    private fun observeBookmarkValues(owner: LifecycleOwner) {
        // `LiveData` delivers its current value to a new observer once the owner is active, so the
        // flag is computed right after registration and not only on later edits.
        mutableWebAddress.observe(owner, object : Observer<String> {
            override fun onChanged(t: String) {
                mutableCanSaveBookmarkItem.value = checkCanSaveBookmarkItem()
            }
        })

        mutableBookmarkName.observe(owner, object : Observer<String> {
            override fun onChanged(t: String) {
                mutableCanSaveBookmarkItem.value = checkCanSaveBookmarkItem()
            }
        })
    }

    private fun loadBookmarkItem(bookmarkId: Long) {
        createGetBookmarkItemByIdTask(bookmarkId).observeResultOnce(object : Observer<Resource2<BookmarkItem>> {
            override fun onChanged(resource: Resource2<BookmarkItem>) {
                when (resource.status) {
                    Status.SUCCESS -> {
                        resource.data?.let { item ->
                            initialWebAddress = item.itemUrl
                            initialBookmarkName = item.itemName
                            mutableWebAddress.value = initialWebAddress
                            mutableBookmarkName.value = initialBookmarkName
                            // This is set only after both values are applied, so observers of the
                            // event already see the loaded name and URL.
                            mutableBookmarkLoadEvent.value = Event(true)
                        }
                    }
                    Status.ERROR -> mutableBookmarkLoadEvent.value = Event(false)
                    else -> { }
                }
            }
        })
    }

    private fun checkCanSaveBookmarkItem(): Boolean {
        // `isNotBlank` also rejects input made only of whitespace.
        return webAddress.isNotBlank() &&
                bookmarkName.isNotBlank() &&
                isBookmarkValueChanged()
    }

    private fun saveBookmarkItem(bookmarkItem: BookmarkItem) {
        createAddOrUpdateBookmarkItemTask(bookmarkItem).observeResultOnce(object : Observer<Resource2<Unit>> {
            override fun onChanged(resource: Resource2<Unit>) {
                when {
                    // Loading states post nothing; only an error or a success produces a save
                    // event.
                    resource.isLoading() -> return
                    resource.isError() -> mutableBookmarkSaveEvent.value = Event(false)
                    resource.isSuccess() -> mutableBookmarkSaveEvent.value = Event(true)
                }
            }
        })
    }

    internal fun createAddOrUpdateBookmarkItemTask(bookmarkItem: BookmarkItem): AddOrUpdateBookmarkItemTask =
        AddOrUpdateBookmarkItemTask(bookmarkItem)

    internal fun createGetBookmarkItemByIdTask(bookmarkId: Long): GetBookmarkItemByIdTask =
        GetBookmarkItemByIdTask(bookmarkId)
}

/*
 * Backs a screen that adds a web bookmark or edits an existing one. Either initialize (edit mode,
 * which loads the stored bookmark by id) or setInitialValues (add mode) must run first. Both
 * attach the address and name LiveData to the save-enable mediator, and only the first of the two
 * calls takes effect. onSaveClicked checks the inputs, fetches a favicon for the normalized
 * address, and then creates or edits the bookmark. The save outcome is posted as a one-shot Event,
 * while the origin fields keep the stored values so edit mode can tell whether anything changed.
 */
package com.samsung.android.game.gamehome.app.bookmark.addWeb

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.BookmarkBigDataLogger
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.AddOrUpdateBookmarkTask
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.GetBookmarkByIdUseCase
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.utility.ToastHelper
import com.samsung.android.game.gamehome.utility.UrlUtils
import com.samsung.android.game.gamehome.utility.lifecycle.Event
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BookmarkAddWebViewModel(
    application: Application,
    private val bigData: BigData,
    private val addOrUpdateBookmarkTask: AddOrUpdateBookmarkTask,
    private val getBookmarkByIdUseCase: GetBookmarkByIdUseCase
) : AndroidViewModel(application) {

    /**
     * Shared by initialize and setInitialValues, so whichever runs first sets up the screen and
     * the other returns early.
     */
    internal var isInitialized = false
    private var isEdit = false
    private var id: Long = 0
    /**
     * Stays empty in add mode, so getIsWebAdrChanged and hasChanges compare against an empty
     * string there.
     */
    private var originWebAdr = ""
    private var originBookmarkName = ""

    private val webPageMetaLoader = WebSiteInfoFetcher(application)
    val webAdrLiveData = MutableLiveData<String>()
    val bookmarkNameLiveData = MutableLiveData<String>()
    private val saveEnableStatusLiveData = MediatorLiveData<Boolean>()
    private val saveBookmarkResultLiveData = MutableLiveData<Event<Boolean>>()

    fun getBookmarkName(): String = bookmarkNameLiveData.value.orEmpty()

    fun getWebAdr(): String = webAdrLiveData.value.orEmpty()

    private fun getIsBookmarkNameChanged(bookmarkName: String): Boolean {
        return bookmarkName != originBookmarkName
    }

    private fun getIsBookmarkNameValueNotBlank(bookmarkName: String): Boolean {
        return bookmarkName.isNotBlank()
    }

    /**
     * In edit mode something must also have changed. With a stored name "News", the same address
     * and the name "News" give false, while typing "News2" gives true as long as the address is
     * not blank. In add mode only the two not-blank checks apply.
     */
    private fun getIsEnableSave(
        newWebAdr: String,
        newBookmarkName: String
    ): Boolean = if (isEdit) {
        (getIsWebAdrChanged(newWebAdr) || getIsBookmarkNameChanged(newBookmarkName)) &&
                getIsWebAdrValueNotBlank(newWebAdr) &&
                getIsBookmarkNameValueNotBlank(newBookmarkName)
    } else {
        getIsWebAdrValueNotBlank(newWebAdr) && getIsBookmarkNameValueNotBlank(newBookmarkName)
    }

    private fun buildSaveEnableLiveData(): MediatorLiveData<Boolean> {
        // Detaching both sources first lets the mediator be rebuilt, since addSource rejects a
        // source that is already attached with a different observer.
        saveEnableStatusLiveData.removeSource(webAdrLiveData)
        saveEnableStatusLiveData.removeSource(bookmarkNameLiveData)
        // Each source's observer pairs the new value with the other field's current value, so the
        // status reflects both fields whichever one changes.
        saveEnableStatusLiveData.addSource(webAdrLiveData, FunctionObserver { newWebAdr ->
            saveEnableStatusLiveData.value = getIsEnableSave(
                newWebAdr = newWebAdr as? String ?: "",
                newBookmarkName = getBookmarkName()
            )
        })
        saveEnableStatusLiveData.addSource(bookmarkNameLiveData, FunctionObserver { newBookmarkName ->
            saveEnableStatusLiveData.value = getIsEnableSave(
                newWebAdr = getWebAdr(),
                newBookmarkName = newBookmarkName as? String ?: ""
            )
        })
        return saveEnableStatusLiveData
    }

    private fun runSaveBookmarkTask(bookmarkItem: BookmarkItem) {
        viewModelScope.launch {
            // The task emits true once the item is stored; a failure, such as a name already
            // taken, is reported as a failed save.
            val saved = runCatching { addOrUpdateBookmarkTask.doTask(bookmarkItem).first() }.getOrDefault(false)
            // Wrapping the result in Event lets the observer consume each save outcome once.
            saveBookmarkResultLiveData.value = Event(saved)
        }
    }

    fun getSaveEnableLiveData(): MediatorLiveData<Boolean> {
        return saveEnableStatusLiveData
    }

    fun getSaveBookmarkResultLiveData(): MutableLiveData<Event<Boolean>> {
        return saveBookmarkResultLiveData
    }

    // ─── Init ─────────────────────────────────────────────────────────────────

    fun initialize(newId: Long) = viewModelScope.launch {
        if (isInitialized) return@launch
        isInitialized = true
        // Edit mode switches getIsEnableSave to its change-required branch and makes onSaveClicked
        // route to editBookmarkWeb.
        isEdit = true
        this@BookmarkAddWebViewModel.id = newId

        buildSaveEnableLiveData()

        getBookmarkByIdUseCase.getBookmarkById(newId)
            .catch {
                // A failed load is reported through the save-result channel as a failed save.
                saveBookmarkResultLiveData.value = Event(false)
            }
            .onEach {
                originWebAdr = it.itemUrl
                originBookmarkName = it.itemName

                // Blank stored values are not posted, so the LiveData stays unset and the getters
                // fall back to "" through orEmpty.
                if (originBookmarkName.isNotBlank()) {
                    bookmarkNameLiveData.value = originBookmarkName
                }

                if (originWebAdr.isNotBlank()) {
                    webAdrLiveData.value = originWebAdr
                }
            }
            .launchIn(viewModelScope)
    }

    fun setInitialValues(webAdr: String, bookmarkName: String) {
        if (isInitialized) return
        isInitialized = true
        // Sources are attached before the values are posted, so posting them already updates the
        // save-enable status.
        buildSaveEnableLiveData()
        if (bookmarkName.isNotBlank()) {
            bookmarkNameLiveData.value = bookmarkName
        }
        if (webAdr.isNotBlank()) {
            webAdrLiveData.value = webAdr
        }
    }

    // ─── Edit state ───────────────────────────────────────────────────────────

    fun hasChanges(): Boolean = getWebAdr() != originWebAdr || getBookmarkName() != originBookmarkName

    fun getIsWebAdrChanged(newWebAdr: String): Boolean {
        return newWebAdr != originWebAdr
    }

    fun getIsWebAdrValueNotBlank(newWebAdr: String): Boolean {
        return newWebAdr.isNotBlank()
    }

    fun createAndSaveBookmark(webAdr: String, bookmarkName: String, thumbnailIcon: Bitmap?) {
        val newBookmarkItem = BookmarkItem.createWebItem(bookmarkName, webAdr, thumbnailIcon)
        runSaveBookmarkTask(newBookmarkItem)
        BookmarkBigDataLogger.logAdd(newBookmarkItem, bigData, BigDataEvents.AddBookmarkScreen.save)
    }

    // ─── Event handlers ───────────────────────────────────────────────────────

    fun onSaveClicked() {
        // A toast names the first empty field, checking the address before the name. If both are
        // filled but nothing changed in edit mode, it returns without a toast.
        if (!getIsEnableSave(getWebAdr(), getBookmarkName())) {
            if (!getIsWebAdrValueNotBlank(getWebAdr())) {
                ToastHelper.showToast(getApplication(), R.string.bookmark_web_page_toast_enter_address)
            } else if (!getIsBookmarkNameValueNotBlank(getBookmarkName())) {
                ToastHelper.showToast(getApplication(), R.string.bookmark_common_toast_enter_title)
            }
            return
        }

        val normalizedUrl = UrlUtils.normalizeUrl(getWebAdr())
        // The save runs inside the favicon callback, so the address and name are read when the
        // callback fires, not when save was clicked. The bitmap may be null.
        webPageMetaLoader.fetchFavicon(normalizedUrl) { bitmap ->
            if (isEdit) {
                editBookmarkWeb(id, getWebAdr(), getBookmarkName(), bitmap)
            } else {
                createAndSaveBookmark(getWebAdr(), getBookmarkName(), bitmap)
            }
        }
    }

    fun loadWebPageTitle(webAdr: String) {
        val normalizedUrl = UrlUtils.normalizeUrl(webAdr)
        // A null title clears the name to "", which makes the save-enable status false.
        webPageMetaLoader.fetchPageTitle(normalizedUrl) { title ->
            bookmarkNameLiveData.value = title.orEmpty()
        }
    }

    override fun onCleared() {
        // Releases the fetcher before the ViewModel's own cleanup.
        webPageMetaLoader.destroy()
        super.onCleared()
    }

    fun editBookmarkWeb(id: Long, address: String, newName: String, thumbnailIcon: Bitmap?) {
        viewModelScope.launch {
            // Reloads the stored bookmark and saves on each value the flow emits. Load errors are
            // swallowed, so no save happens and nothing is posted.
            getBookmarkByIdUseCase.getBookmarkById(id)
                .catch {
                }.collect {
                    it.itemName = newName
                    it.itemUrl = address
                    // The thumbnail is only replaced when the address itself changed
                    if (getIsWebAdrChanged(address)) {
                        it.image = thumbnailIcon
                    }
                    runSaveBookmarkTask(it)
                    BookmarkBigDataLogger.logEdit(it, bigData, BigDataEvents.AddBookmarkScreen.save)
                }
        }
    }

    /**
     * Equality is based on the wrapped function, so two observers built around the same lambda
     * instance count as equal. MediatorLiveData relies on this when it checks whether a source is
     * already attached.
     */
    private class FunctionObserver(val function: (Any?) -> Unit) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun equals(other: Any?): Boolean {
            return other is FunctionObserver && this.function == other.function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}

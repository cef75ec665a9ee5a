/*
 * Drives a single event-history task. attachView observes its results, setSelectedGame sends a new
 * query for a package, and reloadHistory asks for a further page. The loading flag lets only one
 * request run at a time. requestFailed records whether the last error was a real failure rather
 * than an empty history. Successful pages become display rows pushed to history.
 */
package com.samsung.android.game.gamehome.ui.playhistory

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.domain.interactor.GetGameEventHistoryListTask
import com.samsung.android.game.gamehome.ui.playhistory.selectgame.AllGameSelectItem
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus

/**
 * The play history timeline: pages of the user's game events, of all games or of the selected one,
 * as date subheaders and event rows (PlayHistoryHelper), ending with a loading row while more pages
 * stand on the server.
 */
class PlayHistoryViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Created with a default EventParam and kept for the view model's life; onCleared releases it.
     */
    private val getGameEventHistoryListTask = GetGameEventHistoryListTask(GetGameEventHistoryListTask.EventParam())

    private val mutableHistory = MutableLiveData<List<Any>?>()
    val history: LiveData<List<Any>?> get() = mutableHistory

    private val mutableSelectedPackage = MutableLiveData<String>()
    val selectedPackage: LiveData<String> get() = mutableSelectedPackage

    private var requestFailed = false
    /**
     * Starts true, so reloadHistory does nothing until the first response arrives.
     */
    private var loading = true

    override fun onCleared() {
        getGameEventHistoryListTask.release()
        super.onCleared()
    }

    fun attachView(owner: LifecycleOwner) {
        // Nothing reaches history until attachView has been called with a lifecycle owner.
        getGameEventHistoryListTask.asLiveData().observe(owner) {
            val context = getApplication<Application>()
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    loading = false
                    requestFailed = false
                    // A SUCCESS with null data still clears both flags but leaves history
                    // unchanged.
                    val result = it.data ?: return@observe
                    // Each success replaces the whole list, and endOfList is passed along so the
                    // helper knows whether to add the trailing loading row.
                    mutableHistory.value = PlayHistoryHelper.makePlayHistoryItemListWithSubheader(
                        context,
                        PlayHistoryHelper.makeSortedPlayHistoryItemList(context, result.gameEventHistoryList),
                        result.endOfList
                    )
                }
                ResourceStatus.ERROR -> {
                    loading = false
                    // NoItemsException means the history is empty, not that the request failed, so
                    // isRequestFailed stays false for it.
                    requestFailed = it.error !is NoItemsException
                    // A later page that fails keeps the rows already shown.
                    if (mutableHistory.value.isNullOrEmpty() || getGameEventHistoryListTask.eventValue?.timeStamp == null) {
                        // An error with nothing shown, or with no timestamp in the current event
                        // (a first page), posts an empty list rather than leaving history unset.
                        mutableHistory.value = emptyList()
                    }
                }
                else -> loading = true
            }
        }
    }

    fun isRequestFailed() = requestFailed

    fun isSignedIn() = AccountUtil.isSignedIn(getApplication())

    /** Asks for the next page, from the last page's next timestamp. */
    fun reloadHistory() {
        // Ignored while a request is pending, so repeated calls ask for at most one page at a
        // time.
        if (loading) return
        loading = true
        getGameEventHistoryListTask.reload()
    }

    fun setSelectedGame(packageName: String) {
        // Published before the request, including the all-games name itself.
        mutableSelectedPackage.value = packageName
        loading = true
        // The all-games entry becomes a null package, which asks for the events of every game.
        getGameEventHistoryListTask.sendEvent(
            GetGameEventHistoryListTask.EventParam(
                packageName = packageName.takeUnless { it == AllGameSelectItem.ALL_GAME_PACKAGE_NAME }
            )
        )
    }
}

/*
 * Turns the recent-play results of a task into the list shown on screen. Each GameItem becomes a
 * GameItemSubRecent, which is matched by package name to the RecentGameListItem kept from the
 * previous result. The items are then published in result order, followed by one subheader entry.
 * initialize must observe the task before results sent by sendGetRecentPlayGameListTaskEvent can
 * reach recentGameList. A failed result, or one with no data, publishes null, and both tasks are
 * released in onCleared.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.mygames

import android.app.Application
import android.view.View

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubRecent
import com.samsung.android.game.gamehome.domain.interactor.GetRecentPlayGameListTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchAppTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchGameTask
import com.samsung.android.game.gamehome.domain.interactor.UpdatePlayLogDataTask
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader
import com.samsung.android.game.gamehome.ui.main.home.maincontents.mygames.model.RecentGameListItem
import com.samsung.android.game.gamehome.usecase.observeResultOnce

import org.koin.core.component.KoinComponent

class RecentGameListViewModel(app: Application) : AndroidViewModel(app), KoinComponent {

    private val internalRecentGameListItems = MutableLiveData<List<Any?>>()

    /**
     * Keyed by package name in result order; items are reused across refreshes so the LiveData the
     * rows observe on them stays the same object.
     */
    private val recentGameItemMap = linkedMapOf<String, RecentGameListItem>()

    private val basicListSubHeader = BasicListSubheader()

    private val launchGameTask = LaunchGameTask(null).apply { asLiveData() }
    private val getRecentPlayGameListTask = GetRecentPlayGameListTask()

    val recentGameList: LiveData<List<Any?>>
        get() = internalRecentGameListItems

    override fun onCleared() {
        launchGameTask.release()
        getRecentPlayGameListTask.release()
        super.onCleared()
    }

    fun initialize(owner: LifecycleOwner) {
        getRecentPlayGameListTask.asLiveData().observe(owner, Observer { resource ->
            if (!resource.isSuccess()) {
                internalRecentGameListItems.value = null
                return@Observer
            }
            resource.data?.let { resultList ->
                updateRecentGameItemMap(resultList.map(::toSubRecent))
                updateRecentGameListItems()
            } ?: let {
                internalRecentGameListItems.value = null
            }
        })
    }

    /**
     * Example: previous map [b, c], new list [a, b] gives a new item for a, the reused item for b,
     * drops c, and sets every item's last package to b.
     */
    private fun updateRecentGameItemMap(gameList: List<GameItemSubRecent>) {
        val lastItemMap = linkedMapOf<String, RecentGameListItem>()
        lastItemMap.putAll(recentGameItemMap)

        // Cleared only after copying, so the rebuilt map follows the new list's order instead of
        // the old one.
        recentGameItemMap.clear()

        // Null only for an empty list, in which case the loop below does nothing.
        val lastPackageName = gameList.lastOrNull()?.packageName

        gameList.forEach { gameItemSubRecent ->
            val item = lastItemMap[gameItemSubRecent.packageName]
                ?: RecentGameListItem(gameItemSubRecent)
                    .also { newItem -> lastItemMap[gameItemSubRecent.packageName] = newItem }

            item.gameItem = gameItemSubRecent
            // Every item gets the same value, so each row can compare it with its own package;
            // setting it notifies rows observing the item.
            item.recentGameListLastItemPackageName.value = lastPackageName

            recentGameItemMap[gameItemSubRecent.packageName] = item
        }
    }

    /** The recent-play row of a game item (the task gives the app's GameItem). */
    private fun toSubRecent(game: GameItem) = GameItemSubRecent(
        game.packageName, game.gameName, game.itemType, game.lastPlayTime, game.totalPlayTime,
        game.gameIconUrl, game.hiddenStatus, game.removed
    ).apply {
        genre = game.genre
        installTime = game.installTime
        installationSource = game.installationSource
        isSuspended = game.isSuspended
        link = game.link
        todayPlayTime = game.todayPlayTime
    }

    /**
     * The subheader is always appended last, so an empty result still publishes a one-entry list.
     */
    private fun updateRecentGameListItems() {
        val items = mutableListOf<Any?>()

        recentGameItemMap.forEach {
            items.add(it.value)
        }

        items.add(basicListSubHeader)
        internalRecentGameListItems.value = items
    }

    fun launchGame(anchorView: View, packageName: String) {
        launchGameTask.sendEvent(LaunchAppTask.EventParams(packageName, anchorView))
    }

    /**
     * Runs the update once; its result is ignored.
     */
    fun updatePlayLogData() {
        UpdatePlayLogDataTask().observeResultOnce(Observer { _ -> })
    }

    fun sendGetRecentPlayGameListTaskEvent() {
        val negativeOne: Int = -1
        getRecentPlayGameListTask.sendEvent(negativeOne)
    }
}

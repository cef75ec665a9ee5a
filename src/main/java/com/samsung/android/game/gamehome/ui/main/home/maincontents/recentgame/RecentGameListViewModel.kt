/*
 * Holds the recent-games list that the UI observes. initialize must run first, because it attaches
 * the observer on the recent-play task and without it results from
 * sendGetRecentPlayGameListTaskEvent are never shown. On success the view model rebuilds
 * recentGameItemMap, reusing the existing RecentGameListItem for each package. It then sets the
 * switch item's empty flag and publishes the switch item, then the games in order, then the
 * subheader. A failed or null result publishes null. Both long-lived tasks are released in
 * onCleared.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.recentgame

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubRecent
import com.samsung.android.game.gamehome.domain.interactor.GetRecentPlayGameListTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchGameTask
import com.samsung.android.game.gamehome.domain.interactor.UpdatePlayLogDataTask
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader
import com.samsung.android.game.gamehome.ui.main.home.maincontents.recentgame.model.RecentGameListItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.recentgame.model.RecentGameListSwitchItem
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.KoinComponent

class RecentGameListViewModel(application: Application) : AndroidViewModel(application),
        KoinComponent {

    /**
     * The switch item below takes a bound reference to this provider, which resolves this lazy
     * value as soon as the view model is built.
     */
    private val settingProvider by lazy { getKoin().get<GameLauncherSettingProvider>() }

    private val recentGameListSwitchItem = RecentGameListSwitchItem(settingProvider::isShowInstantInRecent)

    /**
     * Null means the load failed or returned no data. An empty game list still yields the switch
     * item and the subheader.
     */
    val recentGameList: LiveData<List<Any>?> get() = internalRecentGameListItems
    private val internalRecentGameListItems = MutableLiveData<List<Any>?>()

    /**
     * Keyed by package name and kept in the order of the latest result. If a package appears
     * twice, it keeps its first position but holds the data of its last occurrence.
     */
    private val recentGameItemMap = LinkedHashMap<String, RecentGameListItem>()

    private val basicListSubHeader = BasicListSubheader()

    // The task is kept; its LiveData is created once up front
    private val launchGameTask = LaunchGameTask(null).apply { asLiveData() }

    private val getRecentPlayGameListTask = GetRecentPlayGameListTask()

    override fun onCleared() {
        launchGameTask.release()
        getRecentPlayGameListTask.release()
        super.onCleared()
    }

    fun initialize(owner: LifecycleOwner) {
        getRecentPlayGameListTask.asLiveData().observe(owner, Observer { resource ->
            if (!resource.isSuccess) {
                internalRecentGameListItems.value = null
                return@Observer
            }

            val gameList = resource.data
            if (gameList != null) {
                updateRecentGameItemMap(gameList)
                // The empty flag is set before the new list is published.
                recentGameListSwitchItem.isRecentGameListEmpty.value = gameList.isEmpty()
                updateRecentGameListItems()
            } else {
                internalRecentGameListItems.value = null
            }
        })
    }

    private fun updateRecentGameItemMap(gameList: List<GameItemSubRecent>) {
        // The existing map is copied before it is cleared so its item instances can be reused.
        // Packages missing from the new result are dropped.
        val oldRecentGameItemMap = LinkedHashMap<String, RecentGameListItem>()
        oldRecentGameItemMap.putAll(recentGameItemMap)

        recentGameItemMap.clear()

        val lastItemPackageName = gameList.lastOrNull()?.packageName

        gameList.forEach { gameItemSubRecent ->
            val packageName = gameItemSubRecent.packageName
            // New items are also stored in the copy, so a duplicate package later in the same list
            // gets the same instance.
            val recentGameListItem = oldRecentGameItemMap[packageName]
                ?: RecentGameListItem(gameItemSubRecent).also {
                    oldRecentGameItemMap[packageName] = it
                }

            recentGameListItem.gameItem = gameItemSubRecent

            // Every item receives the last package name, so only that package's item reports being
            // last. For example, with [a, b, c] all three items hold "c" and only c's item returns
            // true.
            recentGameListItem.recentGameListLastItemPackageName.value = lastItemPackageName

            recentGameItemMap[gameItemSubRecent.packageName] = recentGameListItem
        }
    }

    private fun updateRecentGameListItems() {
        // The list is rebuilt fresh on every update. The switch and subheader instances are the
        // same each time, which the differ treats as matching items.
        val recentGameListItems = ArrayList<Any>()
        recentGameListItems.add(recentGameListSwitchItem)
        recentGameItemMap.entries.forEach {
            recentGameListItems.add(it.value)
        }
        recentGameListItems.add(basicListSubHeader)
        internalRecentGameListItems.value = recentGameListItems
    }

    fun toggleShowInstanceInRecent() {
        settingProvider.isShowInstantInRecent() = !settingProvider.isShowInstantInRecent()
    }

    fun launchGame(anchorView: View, packageName: String) {
        // The package name and anchor view are forwarded as one event to the task created at
        // construction.
        launchGameTask.sendEvent(LaunchGameTask.EventParams(packageName, anchorView))
    }

    fun updatePlayLogData(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<BigData.PlayLogEventBuilder>>) {
        // Each call creates a new UpdatePlayLogDataTask bound to the caller's lifecycle owner and
        // observer.
        UpdatePlayLogDataTask().asLiveData().observeOnce(lifecycleOwner, observer)
    }

    fun sendGetRecentPlayGameListTaskEvent() {
        getRecentPlayGameListTask.sendEvent(-1)
    }

}

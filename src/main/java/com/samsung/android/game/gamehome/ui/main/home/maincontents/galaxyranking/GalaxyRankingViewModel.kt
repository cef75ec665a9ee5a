/*
 * Holds the state of one group's game list screen. requestGames records the requested rank and
 * creates the group-list task once, then attachLifecycle observes that task. Each result fills the
 * title, description and game-row LiveData. attachLifecycle does nothing unless requestGames ran
 * first, because the task is null until then, and onCleared releases the task.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking

import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.domain.interactor.GetGroupListTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchAppTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchGameTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus

/**
 * The games of one group or ranking list (GalaxyRankingListActivity), loaded through GetGroupListTask
 * by the group's type and id. The rows are the list's GalaxyRankingItems; the game at the requested
 * rank is marked for the press feedback. A failed load gives a null list.
 */
class GalaxyRankingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Only the first requestGames creates it, and later calls keep it even with another type or
     * id.
     */
    private var getGroupListTask: GetGroupListTask? = null
    /**
     * Compared with each game's rank when the rows are built, and -1 until requestGames sets it.
     */
    private var rank = -1
    private val title = MutableLiveData<String>()
    private val description = MutableLiveData<String>()
    private val games = MutableLiveData<List<Any?>?>()
    private var appBarExpanded = true

    fun requestGames(context: Context, rank: Int, groupType: String, groupId: String) {
        this.rank = rank
        if (getGroupListTask == null) {
            getGroupListTask = GetGroupListTask(GetGroupListTask.EventParams(groupType, groupId))
        }
    }

    fun titleLiveData(): LiveData<String> = title

    fun descriptionLiveData(): LiveData<String> = description

    fun gamesLiveData(): LiveData<List<Any?>?> = games

    /** Starts observing the group's games for as long as the owner lives. */
    fun attachLifecycle(owner: LifecycleOwner) {
        getGroupListTask?.asLiveData()?.observe(owner, Observer { resource -> onGroupInfo(resource) })
    }

    private fun onGroupInfo(resource: Resource2<GroupInfo>) {
        when (resource.status) {
            // A success with null data leaves every value unchanged.
            ResourceStatus.SUCCESS -> resource.data?.let { group ->
                title.value = group.title
                description.value = group.description
                games.value = group.gameList.map { game ->
                    GalaxyRankingItem(game, group.title, true).apply {
                        // Only games whose rank equals the requested one are marked. With rank 3,
                        // only the game ranked 3 gets the press feedback.
                        isItemFeedbackNeeded = game.rank == rank
                        // Installation is checked once per row, when the list is built.
                        isAppInstalled.value =
                            PackageUtil.isAppInstalled(getApplication(), getPackageNameStrategyFirst())
                    }
                }
            }
            // The list becomes null rather than empty, and statuses other than success and error
            // change nothing.
            ResourceStatus.ERROR -> games.value = null
            else -> Unit
        }
    }

    fun launchGame(view: View, packageName: String) {
        LaunchGameTask(LaunchAppTask.EventParams(packageName = packageName)).observeResultOnce { resource ->
            GLog.d("launch $packageName: ${resource.status}")
        }
    }

    fun isAppBarExpanded() = appBarExpanded

    /**
     * Kept in the ViewModel, so the expanded state outlives a recreated activity.
     */
    fun setAppBarExpanded(expanded: Boolean) {
        appBarExpanded = expanded
    }

    override fun onCleared() {
        getGroupListTask?.release()
        super.onCleared()
    }
}

package com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.domain.interactor.GetGalaxyRankingTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchAppTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchGameTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse.Group
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus

/**
 * The Galaxy ranking page (GalaxyRankingActivity): the discovery reply's ranking ("RK") groups, each
 * as its title row, its ranked games, a trailing spacer and a bottom subheader. The ranking groups
 * do not depend on the user's genre or recent game, so both request values are left empty (the API
 * sends them as empty). A failed load gives a null list.
 */
class RankingViewModel(application: Application) : AndroidViewModel(application) {

    private val getGalaxyRankingTask = GetGalaxyRankingTask()
    private val _rankingList = MutableLiveData<List<Any>?>()
    val rankingList: LiveData<List<Any>?> = _rankingList

    /** The rankings are daily ones: the header says so. */
    private val description = MutableLiveData(R.string.main_recent_ranking_daily_ranking)

    fun observeDescription(owner: LifecycleOwner, observer: (Int) -> Unit) {
        description.observe(owner, Observer { observer(it) })
    }

    fun loadRanking() {
        getGalaxyRankingTask.sendEvent(GetGalaxyRankingTask.EventParams("", ""))
    }

    fun registerLifecycle(owner: LifecycleOwner) {
        getGalaxyRankingTask.asLiveData().observe(owner, Observer { resource -> onRanking(resource) })
    }

    private fun onRanking(resource: Resource2<List<Group>>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> _rankingList.value = resource.data?.flatMap(::toItems)
            ResourceStatus.ERROR -> _rankingList.value = null
            else -> Unit
        }
    }

    private fun toItems(group: Group): List<Any> {
        val games = group.gameList.map { game ->
            GalaxyRankingItem(game, group.title, true).apply {
                isAppInstalled.value = PackageUtil.isAppInstalled(getApplication(), getPackageNameStrategyFirst())
            }
        }
        return listOf(GalaxyRankingTitleItem(group)) + games +
            listOf(GalaxyRankingLastDummyItem(), BasicListSubheader.createBottomSubheader())
    }

    fun launchGame(view: View, packageName: String) {
        LaunchGameTask(LaunchAppTask.EventParams(packageName = packageName)).observeResultOnce { resource ->
            GLog.d("launch $packageName: ${resource.status}")
        }
    }

    override fun onCleared() {
        getGalaxyRankingTask.release()
        super.onCleared()
    }
}

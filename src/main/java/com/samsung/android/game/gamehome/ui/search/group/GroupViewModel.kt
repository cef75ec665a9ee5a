/*
 * Holds the request parameters for a group game list, creates the paging task on first
 * observation, and relays paging, navigation and cleanup to it. setRequestParamInfo must run
 * before the first observeGroupGameList call, because the task captures type and id only once.
 */
package com.samsung.android.game.gamehome.ui.search.group

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.domain.interactor.GetGroupListTask
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.utility.resource.Resource2

class GroupViewModel(application: Application) : AndroidViewModel(application) {

    var type: String = "CM"
    var id: String = ""
    private var getGroupListTask: GetGroupListTask? = null
    var navigator: GroupNavigator? = null

    fun observeGroupGameList(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource2<GroupInfo>>
    ) {
        // Later calls reuse the existing task, so parameter changes made after the first
        // observation never reach it, and every observer shares the same task.
        if (getGroupListTask == null) {
            getGroupListTask = GetGroupListTask(GetGroupListTask.EventParams(type, id))
        }

        getGroupListTask?.asLiveData()?.observe(lifecycleOwner, observer)
    }

    fun setRequestParamInfo(type: String, id: String) {
        this.type = type
        this.id = id
    }

    fun requestMoreItems() {
        getGroupListTask?.loadNextPage()
    }

    fun startDetail(game: GroupGameInfo) {
        navigator?.startDetail(game)
    }

    override fun onCleared() {
        getGroupListTask?.release()
        super.onCleared()
    }
}

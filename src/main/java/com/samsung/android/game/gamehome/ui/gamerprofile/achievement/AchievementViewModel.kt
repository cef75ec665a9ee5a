/*
 * Loads the achievement list and turns each AchievementItem into a header row, adding one child
 * row per mission for badges that are not locked. The badge matching the id passed in is flagged
 * isFirstSelected, and the binder uses that flag to open it. The same header rows feed analytics
 * events for opening the page and for opening or closing a badge. The load task is released when
 * the view model is cleared.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.achievement

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.domain.interactor.GetAchievementItemListTask
import com.samsung.android.game.gamehome.domain.interactor.SetReadAllAchievementItemTask
import com.samsung.android.game.gamehome.usecase.observeResultOnce

class AchievementViewModel(application: Application) : AndroidViewModel(application) {

    private val getAchievementItemListTask = GetAchievementItemListTask(Unit)

    fun observeAchievementItem(
        owner: LifecycleOwner,
        inputBadgeId: String?,
        observer: Observer<List<AchievementHeaderItem>>
    ) {
        // Only successful resources with non-null data reach the observer, and an empty list is
        // still delivered. For example, three items give isFirstItem to index 0 and isLastItem to
        // index 2, while a single item gets both flags.
        getAchievementItemListTask.asLiveData().observe(owner, Observer { resource ->
            if (resource.isSuccess()) {
                resource.data?.let { data ->
                    val list = data.mapIndexed { index, item ->
                        AchievementHeaderItem(
                            item,
                            isFirstSelected = false,
                            isFirstItem = index == 0,
                            isLastItem = index == data.lastIndex
                        ).also { achievementHeaderItem ->
                            if (!item.isLocked()) {
                                val missionItemList = item.missionItemList
                                // Counted once per badge and passed to every child, together with
                                // the 1-based mission index and the mission total.
                                val successCount = missionItemList.count { it.isSuccess() }
                                var missionIndex = 1
                                missionItemList.forEach {
                                    achievementHeaderItem.add(
                                        AchievementChildItem(
                                            it,
                                            missionIndex++,
                                            missionItemList.size,
                                            successCount
                                        )
                                    )
                                }
                                // A locked badge never gets children and is never preselected.
                                achievementHeaderItem.isFirstSelected = inputBadgeId == item.badgeId
                            }
                        }
                    }
                    observer.onChanged(list)
                }
            }
        })
    }

    fun setAllAchievementItemToRead() {
        // Marks every achievement as read, and the result is ignored.
        SetReadAllAchievementItemTask(Unit).observeResultOnce {
            // Do nothing
        }
    }

    fun sendClickLogEvent(isOpen: Boolean, context: Context, data: AchievementHeaderItem) {
        val event = if (isOpen) {
            LogData.Achievements.OpenDetails
        } else {
            LogData.Achievements.CloseDetails
        }
        // A badge with no title entry logs an empty title.
        val badgeTitle = data.getTitle()?.let { context.getString(it) } ?: ""
        val status = when {
            data.isSuccess -> "Completed"
            data.isInProgress -> "In-Progress"
            else -> "Locked"
        }
        val totalMission = data.childList.size
        // The cast relies on every child being added as an AchievementChildItem, as
        // observeAchievementItem does; a locked badge has no children and logs 0 and 0.
        val completedMission = data.childList.count { (it as AchievementChildItem).isSuccess() }
        BigData.with(event)
            .put("BadgeTitle", badgeTitle)
            .put("Status", status)
            .put("TotalMission", totalMission)
            .put("CompletedMission", completedMission)
            .logEvent()
    }

    fun sendPageOpenLogEvent(list: List<AchievementHeaderItem>) {
        val totalBadge = list.size
        val completeBadge = list.count { it.isSuccess }
        BigData.with(LogData.Achievements.PageOpen)
            .put("TotalBadge", totalBadge)
            .put("CompleteBadge", completeBadge)
            .logEvent()
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the list task that observeAchievementItem subscribed to.
        getAchievementItemListTask.release()
    }
}

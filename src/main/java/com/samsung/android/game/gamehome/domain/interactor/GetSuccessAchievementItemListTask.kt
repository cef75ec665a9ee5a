/*
 * Watches the stored achievements and, each time that list changes, reports the completed ones
 * that haven't been notified yet, marking them notified so later emissions skip them.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.data.repository.achievement.AchievementItemRepository
import com.samsung.android.game.gamehome.utility.resource.Resource

import org.koin.core.component.inject

class GetSuccessAchievementItemListTask(initValue: Unit?) :
        UseCase<Resource<List<AchievementItem>>, Unit>(initValue) {

    private val achievementItemRepository: AchievementItemRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource<List<AchievementItem>>> {

        return createSwitchMap(achievementItemRepository.listAsLiveData, { achievementItemList, _ ->
            onIoThread {
                // Items whose achievementId equals their groupId are left out, along with
                // incomplete or already notified ones.
                val completedUnNotifiedList = achievementItemList.filter {
                            it.isCompleted && !it.notifyDone() &&
                                    it.achievementId != it.groupId
                }


                // With no matches nothing is posted; otherwise the flagged items are written back
                // before the same list is posted as success.
                completedUnNotifiedList.takeIf { it.isNotEmpty() }
                        ?.onEach { it.setNotifyDone() }
                        ?.also { achievementItemRepository.insert(it) }
                        ?.also { liveData.postValue(Resource.success(completedUnNotifiedList)) }
            }
        })
    }
}

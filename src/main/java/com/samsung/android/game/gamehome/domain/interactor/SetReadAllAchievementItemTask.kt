/*
 * Marks as read every achievement item of the current guid that isNewRead reports as new, then
 * saves only those items in one batch. doTask returns liveData right after handing the work to
 * onIoThread, and the outcome reaches observers through postResult.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.data.repository.achievement.AchievementItemRepository
import com.samsung.android.game.gamehome.utility.resource.Resource

import org.koin.core.component.inject

class SetReadAllAchievementItemTask(initValue: Unit? = null)
    : UseCase<Resource<Unit>, Unit>(initValue) {

    private val achievementItemRepository: AchievementItemRepository by inject()
    private val saSettingProvider: SamsungAccountSettingProvider by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource<Unit>> {
        onIoThread {
            val userId = saSettingProvider.guid
            // Collects only the items this pass changes, so the update below writes no untouched
            // rows.
            val items = ArrayList<AchievementItem>()
            for (achievementItem in achievementItemRepository.getListByUserId(userId)) {
                if (achievementItem.isNewRead()) {
                    achievementItem.setReadDone()
                    items.add(achievementItem)
                }
            }
            // With nothing new, the update is skipped, but success is still posted.
            if (items.isNotEmpty()) {
                achievementItemRepository.update(items)
            }
            postResult(Resource.success(Unit))
        }
        return liveData
    }
}

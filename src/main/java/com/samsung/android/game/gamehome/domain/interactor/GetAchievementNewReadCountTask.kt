/*
 * Turns the repository's achievement list LiveData into a LiveData of how many items report
 * isNewRead(), recomputed on each list emission.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.achievement.AchievementItemRepository
import org.koin.core.component.inject

class GetAchievementNewReadCountTask(
    initValue: Unit? = null
) : UseCase<Int, Unit>(initValue) {

    private val achievementItemRepository: AchievementItemRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<Int> {
        // A null list is treated as empty, so the count is then 0.
        return achievementItemRepository.getListAsLiveData().createSwitchMap { list, _ ->
            postResult(list.orEmpty().count { it.isNewRead() })
        }
    }
}

/*
 * Saves a caller-given list of mission items through the repository on a background thread, then
 * reports a Resource2 success carrying Unit once the update has returned.
 */
package com.samsung.android.game.gamehome.domain.interactor.gamification

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GamificationMissionItem
import com.samsung.android.game.gamehome.data.repository.gamificationmission.GamificationMissionRepository
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class UpdateGamificationMissionItemListTask(missionItemList: List<GamificationMissionItem>) :
    UseCase<Resource2<Unit>, List<GamificationMissionItem>>(missionItemList) {

    private val gamificationMissionRepository: GamificationMissionRepository by inject()

    override fun doTask(eventValue: List<GamificationMissionItem>): LiveData<Resource2<Unit>> {
        runInBackground {
            gamificationMissionRepository.updateMissionItemList(eventValue)
            setLiveDataState(Resource2.success(Unit))
        }
        // Returned at once, before the background update ends, so observers see the success value
        // only afterwards; if updateMissionItemList throws, this block sets no state.
        return liveData as LiveData<Resource2<Unit>>
    }
}

package com.samsung.android.game.gamehome.domain.interactor.gamification

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.data.db.entity.GamificationMissionItem
import com.samsung.android.game.gamehome.data.repository.gamificationmission.GamificationMissionRepository
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.game.gamehome.utility.resource.AlreadyExistsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

/**
 * @param
 *  String missionId
 * @return Unit
 */
class AddSuccessGamificationMissionTask(param: String?) : UseCase<Resource2<Unit>, String>(param) {

    private val accountSetting: AccountSettings by inject()
    private val missionRepository: GamificationMissionRepository by inject()

    override fun doTask(eventValue: String): LiveData<Resource2<Unit>> {

        // An empty account id is treated as signed out; no database work happens then.
        val accountId = accountSetting.getAccountId()

        /**
         * Checking sign in status
         */
        if (accountId.isEmpty()) {
            liveData(
                Resource2.error(
                    AccountSignOutStatusException()
                )
            )
            return liveData()
        }

        /**
         * Checking if exists mission id in db
         */
        onIoThread {
            // Keyed by missionId only to test membership; duplicate ids collapse into one entry.
            val missionCaseMap = missionRepository.getMissions(accountId)
                .associateBy { it.missionId }

            // A mission is recorded once per account: a new id is inserted and reported as
            // success, an existing one gives AlreadyExistsException without writing.
            if (!missionCaseMap.containsKey(eventValue)) {
                missionRepository.insertMission(
                    GamificationMissionItem(
                        accountId,
                        eventValue
                    )
                )
                localResult(
                    Resource2.success(
                        Unit
                    )
                )
            } else {
                localResult(
                    Resource2.error(
                        AlreadyExistsException()
                    )
                )
            }
        }

        // The outcome is set by localResult inside runTask, not before this return.
        return liveData()
    }

}

/*
 * Records a gamification mission as done for the signed-in account, at most once per mission key.
 * It reads the account guid and fails with AccountSignOutStatusException when the guid is empty.
 * Otherwise, on the IO thread, it loads that user's mission rows, inserts a
 * GamificationMissionItem if eventValue is not among their keys, and posts success or
 * AlreadyExistsException to liveData.
 */
package com.samsung.android.game.gamehome.domain.interactor.gamification

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.db.entity.GamificationMissionItem
import com.samsung.android.game.gamehome.data.repository.gamificationmission.GamificationMissionItemRepository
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

    private val accountSetting: SamsungAccountSettingProvider by inject()
    private val missionRepository: GamificationMissionItemRepository by inject()

    override fun doTask(eventValue: String): LiveData<Resource2<Unit>> {

        // The guid serves both as the sign-in check and as the user id for the repository lookup
        // and the insert.
        val accountId = accountSetting.guid

        /**
         * Checking sign in status
         */
        if (accountId.isEmpty()) {
            // The error is posted and the method returns without reaching the repository.
            liveData.postValue(
                Resource2.error(
                    AccountSignOutStatusException()
                )
            )
            return liveData
        }

        /**
         * Checking if exists mission id in db
         */
        onIoThread {
            // Only key presence matters here, so if duplicate missionKey values occur, associateBy
            // keeps the last row and the check is unaffected. For example, if the stored keys are
            // "a" and "b" and eventValue is "b", the task posts AlreadyExistsException.
            val missionCaseMap = missionRepository.getListByUserId(accountId)
                .associateBy { it.missionKey }

            if (!missionCaseMap.containsKey(eventValue)) {
                // The new row pairs the account guid with eventValue as the mission key.
                missionRepository.insert(
                    GamificationMissionItem(
                        accountId,
                        eventValue
                    )
                )
                // postValue is used because this block runs off the main thread, where LiveData's
                // setValue is not allowed.
                liveData.postValue(
                    Resource2.success(
                        Unit
                    )
                )
            } else {
                liveData.postValue(
                    Resource2.error(
                        AlreadyExistsException()
                    )
                )
            }
        }

        // The outcome is posted inside onIoThread, not before this return.
        return liveData
    }

}

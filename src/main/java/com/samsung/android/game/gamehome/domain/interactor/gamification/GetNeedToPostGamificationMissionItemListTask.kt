/*
 * Reports the gamification mission items that belong to the signed-in account and have not been
 * posted yet, as a success or error Resource2. The account id LiveData and the repository's
 * mission list are zipped, and each pair reaching the loadSuspend block is checked: no account
 * gives a sign-out error, otherwise the list is filtered. AccountSettings observation starts when
 * the task is built and stops in onStop.
 */
package com.samsung.android.game.gamehome.domain.interactor.gamification

import com.samsung.android.game.gamehome.domain.interactor.UseCase
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.data.db.entity.GamificationMissionItem
import com.samsung.android.game.gamehome.data.repository.gamificationmission.GamificationMissionRepository
import com.samsung.android.game.gamehome.utility.extension.zip
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class GetNeedToPostGamificationMissionItemListTask(triggerData: Unit? = null) :
    UseCase<Resource2<List<GamificationMissionItem>>, Unit>(triggerData) {

    private val accountSettings: AccountSettings by inject()
    private val gamificationMissionRepository: GamificationMissionRepository by inject()

    init {
        // Started at construction rather than in doTask, so the account id source is already
        // observed before doTask builds the zip.
        accountSettings.startObserving()
    }

    override fun onStop() {
        super.onStop()
        accountSettings.stopObserving()
    }

    override fun doTask(eventValue: Unit): LiveData<Resource2<List<GamificationMissionItem>>> {
        return loadSuspend(
            zip(
                accountSettings.getAccountIdLiveData(),
                gamificationMissionRepository.getMissionItemList()
            )
        ) { pair, _ ->
            val (accountId, list) = pair
            // An empty account id is read as signed out, and the mission list is then ignored.
            if (accountId.isEmpty()) {
                setLiveDataState(Resource2.error(AccountSignOutStatusException()))
            } else {
                // Items of the current account that have not been posted yet
                val filteredList =
                    list.filter { it.accountId == accountId && !it.isPosted }
                // Finding nothing is an error, not an empty success: three items that are all
                // posted, or that all belong to another account, yield NoItemsException.
                if (filteredList.isNotEmpty()) {
                    setLiveDataState(Resource2.success(filteredList))
                } else {
                    setLiveDataState(Resource2.error(NoItemsException()))
                }
            }
        }
    }

}

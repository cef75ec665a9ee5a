package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

class SetUserProfileTask(eventParam: EventParam) :
    UseCase<Resource<Unit>, SetUserProfileTask.EventParam>(eventParam) {

    private val gameLauncherRepository: GameLauncherServiceRepository by inject()
    private val accountSettings: AccountSettings by inject()

    data class EventParam(
        val resourceId: String,
        val nickName: String,
        val reset: Boolean = false
    )

    override fun doTask(eventValue: EventParam): LiveData<Resource<Unit>> {
        UseCaseRunner.observe(
            gameLauncherRepository.updateUserProfile(
                eventValue.resourceId,
                eventValue.nickName
            )
        ) {
            // The loading, error and success states are passed on to observers of the returned
            // LiveData.
            when (it.status) {

                ResourceStatus.LOADING -> {
                    liveData.postValue(Resource.loading())
                }

                ResourceStatus.ERROR -> {
                    liveData.postValue(Resource.error(it.message))
                }

                ResourceStatus.SUCCESS -> {
                    // The key is saved only after the server accepts the update, so a failed
                    // update leaves the old key.
                    accountSettings.saveProfileKey(buildKey(eventValue))
                    liveData.postValue(Resource.success(Unit))
                }
            }
        }

        return mutableLiveData()
    }

    companion object {
        /**
         * For example, resourceId "abc" and nickName "player" give "abc_player".
         */
        fun buildKey(eventParam: EventParam) = "${eventParam.resourceId}_${eventParam.nickName}"
    }
}

/*
 * Submits the user's profile choice to the server and reports the outcome through liveData.
 * submitGameReport is called with the resource id and nickname, and its status stream is observed.
 * LOADING and ERROR are passed straight on to callers. On SUCCESS, the combined key is stored in
 * the account settings before success is posted.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status as ResourceStatus
import org.koin.core.component.inject

class SetUserProfileTask(eventParam: EventParam) :
    UseCase<Resource<Unit>, SetUserProfileTask.EventParam>(eventParam) {

    private val gameLauncherRepository: GameLauncherServiceRepository by inject()
    private val accountSettings: SamsungAccountSettingProvider by inject()

    data class EventParam(
        val resourceId: String,
        val nickName: String,
        val reset: Boolean = false
    )

    override fun doTask(eventValue: EventParam): LiveData<Resource<Unit>> {
        UseCaseRunner.observe(
            gameLauncherRepository.submitGameReport(
                eventValue.resourceId,
                eventValue.nickName
            ).asStatusLiveData()
        ) {
            when (it.status) {

                // postValue is used so updates arriving off the main thread are safe to deliver.
                ResourceStatus.LOADING -> {
                    liveData.postValue(Resource.loading())
                }

                ResourceStatus.ERROR -> {
                    liveData.postValue(Resource.error(it.error))
                }

                ResourceStatus.SUCCESS -> {
                    // Stored before success is posted, so observers reacting to success can
                    // already read the new profile key.
                    accountSettings.userProfile = buildKey(eventValue)
                    liveData.postValue(Resource.success(Unit))
                }
            }
        }

        // Returned before any status arrives; results reach callers only through the posted
        // values.
        return liveData
    }

    companion object {
        /**
         * The key joins the id and nickname with an underscore: resourceId "abc" and nickName
         * "nick" give "abc_nick".
         */
        fun buildKey(eventParam: EventParam) = "${eventParam.resourceId}_${eventParam.nickName}"
    }
}

/*
 * Clears the new-badge state of the user's short-term score list. doTask requests the list through
 * the repository's status LiveData. On success it resets the read-badge flag and every score's
 * updated flag, writes the changed response back on the IO thread, and posts success. Errors are
 * passed on as error Resources.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class ReadUserScoreNewBadgeTask(initValue: Unit) : UseCase<Resource<Unit>, Unit>(initValue) {

    private val gameLauncherServiceRepository by inject<GameLauncherServiceRepository>()

    override fun doTask(eventValue: Unit): LiveData<Resource<Unit>> {
        gameLauncherServiceRepository.getUserScoreList("SHORT_TERM").asStatusLiveData().observeResultOnce(
            Observer { response ->
                if (response.isSuccess()) {
                    // A success without data is reported as NETWORK_NO_DISPLAY_DATA, and nothing
                    // is written.
                    val uses = response.data ?: return@Observer postResult(Resource.error(NetworkErrorType.NETWORK_NO_DISPLAY_DATA))
                    uses.isReadBadge = false
                    uses.scoreList.forEach { score -> score.isUpdated = false }
                    onIoThread {
                        gameLauncherServiceRepository.updateUserScoreResponse(uses)
                        liveData.postValue(Resource.success(Unit))
                    }
                } else if (response.isError()) {
                    postResult(Resource.error(response.error))
                }
            })
        return liveData
    }
}

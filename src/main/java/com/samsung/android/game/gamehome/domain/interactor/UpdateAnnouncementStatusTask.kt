/*
 * Saves a list of notices through the repository inside an onIoThread block and reports the
 * outcome through the use case's LiveData.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class UpdateAnnouncementStatusTask(input: List<Notice>?) :
    UseCase<Resource2<Boolean>, List<Notice>>(input) {

    private val gameLauncherServiceRepository by inject<GameLauncherServiceRepository>()

    override fun doTask(eventValue: List<Notice>): LiveData<Resource2<Boolean>> {
        onIoThread {
            // An empty list is reported as an error carrying NoItemsException, and nothing is
            // saved.
            if (eventValue.isEmpty()) {
                liveData.postValue(
                    Resource2.error(NoItemsException())
                )
            } else {
                gameLauncherServiceRepository.saveNotices(eventValue)
                // postValue is used because this runs inside the onIoThread block, and true is
                // only posted after saveNotices returns.
                liveData.postValue(
                    Resource2.createResource(true)
                )
            }
        }
        return liveData
    }
}

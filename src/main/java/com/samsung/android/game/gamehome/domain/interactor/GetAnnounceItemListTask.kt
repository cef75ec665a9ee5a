/*
 * Exposes the game launcher service's notice stream as a use case: doTask ignores its Unit input
 * and turns the repository's observed notices into Resource2 LiveData through asResourceLiveData.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class GetAnnounceItemListTask(initValue: Unit) :
    UseCase<Resource2<List<Notice>>, Unit>(initValue) {
    private val gameLauncherServiceRepository: GameLauncherServiceRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource2<List<Notice>>> {
        return gameLauncherServiceRepository.observeNotices().asResourceLiveData()
    }
}

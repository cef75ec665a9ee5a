/*
 * Hands back the game launcher service repository's DexDiscovery contents as the result of a use
 * case that takes no input.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.icaros.model.DexDiscoveryResponse
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetDexDiscoveryContentsTask @JvmOverloads constructor(
    initValue: Unit
) :
    UseCase<Resource<DexDiscoveryResponse>, Unit>(initValue) {

    private val gameLauncherServiceRepository: GameLauncherServiceRepository by inject()

    /**
     * Nothing is wrapped or cached here, so status, data and errors all come from the repository's
     * LiveData.
     */
    override fun doTask(eventValue: Unit): LiveData<Resource<DexDiscoveryResponse>> {
        return gameLauncherServiceRepository.getDexDiscoveryContents()
    }
}

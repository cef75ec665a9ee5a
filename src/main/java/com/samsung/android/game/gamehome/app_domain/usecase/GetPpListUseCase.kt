/*
 * Turns the repository's game ranking stream into a list of service agreements sorted newest
 * version first, and fails the stream when that list is empty. All mapping and sorting run on the
 * IO dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetPpListUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
){

    fun observePpList(): Flow<List<ServiceAgreement>> =
        gameLauncherServiceRepository.observeGameRanking()
            .successFlow()
            .map {
                val ppList = it.ppList
                // An empty list throws NoItemsException, so collectors get an error instead of an
                // empty emission.
                if (ppList.isEmpty()) throw NoItemsException() else ppList
            }
            .map { it.sortedWith(VersionComparator()) }
            .flowOn(Dispatchers.IO)

    // Orders agreements by version, newest first
    private class VersionComparator : Comparator<ServiceAgreement> {
        override fun compare(p0: ServiceAgreement, p1: ServiceAgreement): Int {
            // The arguments are swapped so that higher versions come first, so versions 1, 3, 2
            // sort as 3, 2, 1.
            return compareValues(p1.version, p0.version)
        }

    }
}

/*
 * Emits the service agreements from the repository's observed terms, sorted newest version first.
 * An empty tncList throws NoItemsException, which nothing here catches, so the flow ends with that
 * error. Upstream work runs on Dispatchers.IO.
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

class GetTncListUseCase(private val gameLauncherServiceRepository: GameLauncherServiceRepository) {

    operator fun invoke(): Flow<List<ServiceAgreement>> {
        return gameLauncherServiceRepository.observeTncs()
            .successFlow()
            .map { response ->
                val tnCListFromServiceAgreementResponse = response.tncList
                if (tnCListFromServiceAgreementResponse.isEmpty()) throw NoItemsException()
                tnCListFromServiceAgreementResponse
            }
            .map {
                val sortedAgreementsByVersion =
                    it.sortedWith<ServiceAgreement>(TncVersionComparator())
                sortedAgreementsByVersion
            }
            .flowOn(Dispatchers.IO)
    }

    // Sorts agreements by version, newest first
    private class TncVersionComparator : Comparator<ServiceAgreement> {
        override fun compare(a: ServiceAgreement, b: ServiceAgreement): Int {
            // The arguments are swapped so a larger version sorts earlier; for example, versions
            // 1, 3, 2 come out as 3, 2, 1. sortedWith is stable, so equal versions keep their
            // response order.
            return compareValues(b.version, a.version)
        }
    }
}

/*
 * Fetches the released pp list as a flow and turns an unusable response into an error rather than
 * an empty emission. A null response raises NetworkNoDisplayDataException and an empty list raises
 * NoItemsException. Any other list is emitted sorted with the newest version first.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import com.samsung.android.game.gamehome.utility.extension.toFlow
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetPpListUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) {
    operator fun invoke(): Flow<List<ServiceAgreement?>> =
        gameLauncherServiceRepository.getReleasedPps()
            .toFlow()
            .map { response ->
                if (response == null) {
                    throw NetworkNoDisplayDataException()
                }
                if (response.ppList.isEmpty()) {
                    throw NoItemsException()
                }
                response.ppList
            }
            .map { list ->
                list.sortedWith(ServiceAgreementVersionComparator())
            }

    /**
     * Comparator which order by latest version.
     */
    class ServiceAgreementVersionComparator : Comparator<ServiceAgreement> {
        override fun compare(o1: ServiceAgreement, o2: ServiceAgreement): Int {
            // The arguments are swapped so the order is descending, for example version 3 before
            // version 2.
            return compareValues(o2.version, o1.version)
        }
    }
}

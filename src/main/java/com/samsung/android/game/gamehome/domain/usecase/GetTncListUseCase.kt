/*
 * Emits the released terms agreements, newest version first. A null response turns into
 * NetworkNoDisplayDataException and an empty list into NoItemsException. Both are thrown inside
 * the flow and reach the collector, because nothing catches them here.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import com.samsung.android.game.gamehome.utility.extension.toFlow
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import kotlinx.coroutines.flow.map

class GetTncListUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
) {
    private class ServiceAgreementVersionDescComparator : Comparator<ServiceAgreement> {
        override fun compare(o1: ServiceAgreement, o2: ServiceAgreement): Int {
            // The arguments are swapped to get descending order: for versions 3 and 5 the
            // comparison returns positive, so 5 comes first.
            return compareValues(o2.version, o1.version)
        }
    }

    fun observeTncList() = gameLauncherServiceRepository.getReleasedTncs()
        .toFlow()
        .map { response -> response ?: throw NetworkNoDisplayDataException() }
        .map { response ->
            if (response.tncList.isEmpty()) {
                // An empty list is reported as an error rather than emitted as an empty result.
                throw NoItemsException()
            }
            response.tncList
        }
        .map { list ->
            list.sortedWith(ServiceAgreementVersionDescComparator())
        }
}

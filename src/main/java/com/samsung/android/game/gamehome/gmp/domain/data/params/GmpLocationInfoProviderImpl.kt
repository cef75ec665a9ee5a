/*
 * Supplies location request parameters by suspending until the location use case's flow emits
 * once.
 */
package com.samsung.android.game.gamehome.gmp.domain.data.params

import com.samsung.android.game.gamehome.gmp.domain.model.LocationInfo
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetLocationInfoUseCase
import kotlinx.coroutines.flow.first

class GmpLocationInfoProviderImpl(val useCase: GetLocationInfoUseCase) : GmpParamsProvider {

    override suspend fun loadParams(): LocationInfo {
        // first() cancels the flow after one value and throws NoSuchElementException if the flow
        // completes empty.
        return useCase().first()
    }
}

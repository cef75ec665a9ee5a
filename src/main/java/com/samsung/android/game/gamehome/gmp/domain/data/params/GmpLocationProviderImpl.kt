/*
 * Gives the GMP layer one snapshot of location data, taken from the location-info use case's
 * stream.
 */
package com.samsung.android.game.gamehome.gmp.domain.data.params

import com.samsung.android.game.gamehome.domain.usecase.GetLocationInfoUseCase
import kotlinx.coroutines.flow.first

class GmpLocationProviderImpl(
    private val getLocationInfoUseCase: GetLocationInfoUseCase
) : GmpLocationProvider {
    override suspend fun getLocationInfo(): LocationModel? {
        // first() suspends until the flow emits, returns that value and stops collecting; a flow
        // ending without emitting makes it throw.
        return getLocationInfoUseCase.observeLocationInfo().first()
    }

}

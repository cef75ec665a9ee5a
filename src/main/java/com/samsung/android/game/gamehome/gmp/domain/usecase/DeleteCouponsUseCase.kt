/*
 * Deletes coupons remotely when GMP is enabled, initialising SMP and GMP first if no access token
 * is stored, and then sending the repository's headers. It returns -1 if GMP is disabled or any
 * step throws, the total count on success, and 0 otherwise.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository
import com.samsung.android.game.gamehome.gmp.domain.data.GmpValueStore
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteCouponsUseCase(
    private val gmpRemoteProvider: GmpValueStore,
    private val gmpProvider: GmpRepository,
    private val initSmpUseCase: com.samsung.android.game.gamehome.gmp.domain.usecase.InitSmpUseCase,
    private val initGmpUseCase: InitGmpUseCase
) {

    suspend fun deleteCoupons() = withContext(Dispatchers.IO) {
        if (!gmpProvider.isGmpEnabled()) {
            return@withContext -1
        }

        try {
            val currentGmpState = gmpProvider.getAccessToken()
            // Initialise SMP and GMP only when no state is stored yet
            if (currentGmpState.isEmpty()) {
                val hasOptedIn = initSmpUseCase()
                val isOptedIn = initGmpUseCase.initGmp()
                AppLogger2.debug("smp = $hasOptedIn, gmp = $isOptedIn")
            }
            val data = gmpProvider.getHeaders()
            val result = gmpRemoteProvider.deleteCoupons(data)
            AppLogger2.debug("h = ${data.size}, $result")
            // For example, a successful result with totalCount 3 yields 3, while an unsuccessful
            // response yields 0 rather than the error value -1.
            return@withContext if (result.isSuccess()) result.totalCount else 0
        } catch (t: Throwable) {
            AppLogger2.logError(t)
        }
        return@withContext -1
    }
}

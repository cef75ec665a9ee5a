/*
 * Resets the Smax SDK when the account source returns true or the SDK is already initialised, and
 * otherwise only logs.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.gmp.domain.data.GmpAccountSource
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.sdk.gmp.Smax

class ClearSmaxUseCase(
    private val context: Context,
    private val smaxProvider: GmpAccountSource
) {
    suspend operator fun invoke() {
        AppLogger.log("")
        // The account load runs on every call, even when Smax is already initialised.
        val result = smaxProvider.loadAccount()
        if (result || Smax.isInit()) {
            Smax.reset(context)
        }
        return
    }
}

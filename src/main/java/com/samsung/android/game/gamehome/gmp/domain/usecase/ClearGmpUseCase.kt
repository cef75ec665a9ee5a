/*
 * Resets the Gmp SDK and reports completion through the callback. When neither the repository flag
 * nor the SDK's init state shows Gmp in use, the callback runs at once. Otherwise the remote store
 * is set to skip its cache, debug is turned off and init runs. The callback then runs from the
 * reset response handler.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository
import com.samsung.android.game.gamehome.gmp.domain.data.GmpValueStore
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.sdk.gmp.Gmp
import com.samsung.android.sdk.gmp.network.GmpResponseData

class ClearGmpUseCase(
    private val context: Context,
    private val gmpRemoteProvider: GmpValueStore,
    private val gmpProvider: GmpRepository,
    private val initGmpUseCase: InitGmpUseCase
) {

    suspend operator fun invoke(callback: () -> Unit) {
        AppLogger.log("")

        val synced = gmpProvider.isGmpEnabled()
        if(!synced && !Gmp.isInit()) {
            AppLogger.log("gmp is disabled")
            callback()
            return
        }

        gmpRemoteProvider.setSkipCache()
        Gmp.setDebug(false)
        // Init is called before reset, which covers the case where only the repository flag was
        // set.
        initGmpUseCase.initOnly()
        Gmp.reset(context) { resCode, any ->
            onResetResponse(callback, resCode, any)
        }
    }

    companion object {
        private fun onResetResponse(callback: () -> Unit, resCode: GmpResponseData, any: Any?) {
            AppLogger.log("response resultCode = ${resCode.resultCode}," +
                    " msg = ${resCode.resultMessage}, " +
                    " statusCode = ${resCode.statusCode}, " +
                    " errorCause = ${resCode.errorCause}, any = $any")
            callback()
        }
    }


}

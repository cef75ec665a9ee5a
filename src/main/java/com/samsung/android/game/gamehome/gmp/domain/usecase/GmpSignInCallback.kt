/*
 * Handles the GMP SDK's sign-in response. An "OK" result code hands the result callback to
 * InitGmpUseCase.onSignedIn on a new IO coroutine. Any other code is logged and reported as
 * success(false). Token validity and header presence are logged in either case.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import com.samsung.android.sdk.gmp.Gmp
import com.samsung.android.sdk.gmp.network.GmpResponseCallback
import com.samsung.android.sdk.gmp.network.GmpResponseData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Forest
import kotlin.Result

class GmpSignInCallback(
    val onResult: (Result<Boolean>) -> Unit,
    private val initGmpUseCase: InitGmpUseCase,
    private val gmpEnabled: Boolean,
    private val useCache: Boolean
) : GmpResponseCallback {
    override fun onResponse(responseData: GmpResponseData, obj: Any?) {
        val context = initGmpUseCase.context
        Forest.debug(
            "responseData: resultCode = ${responseData.resultCode}, statusCode = ${responseData.statusCode}, " +
                    "errorCause = ${responseData.errorCause}, errorMessage = ${responseData.resultMessage}, obj = $obj"
        )
        if (responseData.resultCode == "OK") {
            // The launch does not block, so the log at the end can run before onSignedIn
            // completes.
            CoroutineScope(Dispatchers.IO).launch {
                initGmpUseCase.onSignedIn(gmpEnabled, useCache, onResult)
            }
        } else {
            Forest.error("code = ${responseData.resultCode}, msg = ${responseData.resultMessage}")
            // Failure arrives as a successful Result holding false, not Result.failure, so callers
            // must check the value.
            onResult(Result.success(false))
        }
        Forest.debug(
            "token = ${Gmp.isValidJWT(context)}, headers not null = ${Gmp.getCommonHeader(context, true) != null}"
        )
    }
}

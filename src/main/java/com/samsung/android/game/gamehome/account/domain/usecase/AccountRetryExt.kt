package com.samsung.android.game.gamehome.account.domain.usecase

import com.samsung.android.game.gamehome.utility.resource.AccountInvalidAcceptanceException
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen
import logging.AppLog

fun <T> Flow<T>.retryOnAccountNoUserInformation(
    prepareSamsungAccountSignInDataUseCase: GetSamsungAccountSignInDataUsecase,
    tag: String,
    block: suspend () -> Unit = {},
): Flow<T> {
    // Retries at most once, and only for AccountNoUserInformationException. Sign-in data is
    // prepared and block runs before resubscribing; a user who has not agreed on this device yet
    // has its user information all the same, and the retried flow meets the acceptance itself.
    // Every failure is logged, retried or not.
    return retryWhen { cause, attempt ->
        val canRetry = cause is AccountNoUserInformationException && attempt < 1
        if (canRetry) {
            try {
                prepareSamsungAccountSignInDataUseCase()
            } catch (_: AccountInvalidAcceptanceException) {
            }
            block()
        }
        AppLog.error("$tag \\ cause: $cause, attempt: $attempt, canRetry: $canRetry")
        canRetry
    }
}

/*
 * Checks that an account is registered, fetches its marketing state as a Bundle from a newly
 * created account manager, and reads the first entry of its "consent_list" JSON array to decide
 * whether consent is mandatory. The whole request runs under a 20-second timeout, and the manager
 * is released afterwards whether the call succeeds, fails or times out.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import android.content.Context
import android.os.Bundle
import com.samsung.android.game.gamehome.account.manager.SamsungAccountManagerImpl
import com.samsung.android.game.gamehome.account.model.SAResultException
import com.samsung.android.game.gamehome.account.model.SaIsNotSignedException
import com.samsung.android.game.gamehome.account.model.SaUnknownException
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import logging.GameLog
import org.json.JSONArray
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider

class RequestMarketingReceiveUseCase constructor(
    private val context: Context,
    private val settingProvider: SamsungAccountSettingProvider
) {
    companion object {
        /**
         * If this is exceeded, withTimeout cancels the request and throws a
         * TimeoutCancellationException to the caller.
         */
        val timeout = 20.toDuration(DurationUnit.SECONDS)
    }

    // Requests the marketing consent data and tells whether the consent is mandatory
    suspend operator fun invoke(): Boolean = withTimeout(timeout) {
        // A new manager is made on each call, and the finally block releases it on every path.
        val samsungAccountManager = SamsungAccountManagerImpl(context, settingProvider)
        try {
            if (SamsungAccountUtil.isSamsungAccountRegistered(context)) {
                // Any failure, including an empty flow, is rethrown as a
                // parsed account exception, or SaUnknownException when it has no message.
                runCatching {
                    samsungAccountManager.getMarketingState()
                        .first()
                }.getOrElse { e ->
                    throw e.message?.let { SAResultException.fromMessage(it) } ?: SaUnknownException()
                }.let {
                    isConsentMandatory(it)
                }
            } else {
                GameLog.error("Samsung account not signed")
                throw SaIsNotSignedException()
            }

        } finally {
            GameLog.debug("release")
            // This also runs when the timeout cancels the coroutine.
            samsungAccountManager.release()
        }
    }

    /**
     * Returns false when the list is missing, blank, empty or unparseable, or when its first
     * object lacks a boolean "mandatory" field. Only the first object counts, so
     * [{"mandatory":true},{"mandatory":false}] gives true.
     */
    private fun isConsentMandatory(bundle: Bundle): Boolean {
        val string = bundle.getString("consent_list")

        return if (string.isNullOrBlank()) {
            false
        } else {
            try {
                val json = JSONArray(string)
                json.getJSONObject(0).getBoolean("mandatory").also {
                    GameLog.info("consent mandatory: $it")
                }
            } catch (e: Exception) {
                GameLog.error("consent json parsing error: $e")
                false
            }
        }
    }
}

/*
 * Adapts the suspending AuthRepository to the blocking DiscordRepository. Each suspending call
 * runs inside runBlocking, which holds the calling thread until the call completes and then
 * returns its value. Calls that don't suspend, such as the retry count, caches and refresh flag,
 * pass straight through. It keeps no state of its own. Several methods map to differently named
 * repository calls, such as allowedGetSaToken to hasRetriesLeft and clearSaGuid to
 * clearSamsungAccountSettings.
 */
package com.samsung.android.game.gamehome.discord.data

import kotlinx.coroutines.runBlocking

/**
 * The Java layer's DiscordRepository over the coroutine AuthRepository and the same preferences:
 * each call waits for the suspending one.
 */
class BlockingDiscordRepository(private val authRepository: AuthRepository) : DiscordRepository {
    /**
     * Every runBlocking call here holds its caller's thread, the main thread included, until the
     * repository answers.
     */
    override fun getApiHostName(): String? = runBlocking { authRepository.getApiHostName() }

    override fun getAuthHostName(): String? = runBlocking { authRepository.getAuthHostName() }

    override fun getSaClientId(): String = runBlocking { authRepository.getSaClientId() }

    override fun getAuthorizeBearer(): String = runBlocking { authRepository.getAuthorizeBearer() }

    override fun getAuthToken(): String? = runBlocking { authRepository.getAuthToken() }

    /**
     * Not suspending, so it is answered directly without runBlocking.
     */
    override fun allowedGetSaToken(): Boolean = authRepository.hasRetriesLeft()

    override fun isEnabledInformationShare(): Boolean = runBlocking { authRepository.observeShareInformation() }

    override fun setEnabledInformationShare(enabled: Boolean) = runBlocking { authRepository.setShareInformationEnabled(enabled) }

    override fun setAllowedGetSaToken() = authRepository.resetRetryCount()

    /**
     * A null expiry is passed on as 0.
     */
    override fun setAuthToken(authToken: String?, expiredIn: Long?) = runBlocking { authRepository.setAuthToken(authToken, expiredIn ?: 0L) }

    override fun isStatusLinked(): Boolean = runBlocking { authRepository.isStatusLinked() }

    override fun setStatusLinked(isLinked: Boolean) = runBlocking { authRepository.setStatusLinked(isLinked) }

    override fun isExpiredToken(): Boolean = runBlocking { authRepository.isExpiredToken() }

    override fun isAllowToRequestStatusWithUpdate(): Boolean = runBlocking { authRepository.isAllowToRequestStatusWithUpdate() }

    override fun isDiscordLinked(): Boolean = runBlocking { authRepository.isDiscordLinked() }

    override fun isDiscordTokenValid(): Boolean = runBlocking { authRepository.isDiscordTokenValid() }

    override fun getSaGuid(): String? = runBlocking { authRepository.getSaGuid() }

    override fun setSamsungAccountToken(authCode: String?, saGuid: String?) = runBlocking { authRepository.setSamsungAccountToken(authCode, saGuid) }

    override fun getSamsungAccountToken(): String? = runBlocking { authRepository.getSamsungAccountToken() }

    override fun clearToken() = runBlocking { authRepository.clearToken() }

    override fun clearSamsungAccountToken() = runBlocking { authRepository.clearSamsungAccountToken() }

    override fun clearSaGuid() = runBlocking { authRepository.clearSamsungAccountSettings() }

    override fun resetLinkStatusCache() = authRepository.clearCache()

    override fun getExpireMillis(): Long = runBlocking { authRepository.getExpireMillis() }

    override fun getAccountLinkCache(): LocalResultCache<Boolean> = authRepository.getTimedCache()

    /**
     * This only reads the link status and discards the result.
     */
    override fun loadPreferences() {
        runBlocking { authRepository.isStatusLinked() }
    }

    /**
     * Reads the cached account token without suspending.
     */
    override fun getExpiredSaToken(): String? = authRepository.getCachedSamsungAccountToken()

    /**
     * The flag set through setForceLinkCheck (markNeedsRefresh) is read back through
     * consumeNeedsRefresh.
     */
    override fun getForceLinkingCheck(): Boolean = authRepository.consumeNeedsRefresh()

    override fun setForceLinkCheck() = authRepository.markNeedsRefresh()

    override fun validateSaLoginChanged() = runBlocking { authRepository.validateSaLoginChanged() }
}

package com.samsung.android.game.gamehome.discord.data

/**
 * The Discord and Samsung account link state that the coroutine layer reads and stores;
 * DiscordRepositoryImpl keeps it in the preference store.
 */
interface AuthRepository {
    suspend fun getAuthHostName(): String?

    suspend fun getSaClientId(): String

    suspend fun setAuthToken(token: String?, expireTime: Long)

    suspend fun isDiscordTokenValid(): Boolean

    suspend fun isDiscordLinked(): Boolean

    suspend fun isExpiredToken(): Boolean

    fun hasRetriesLeft(): Boolean

    suspend fun setStatusLinked(linked: Boolean)

    suspend fun isStatusLinked(): Boolean

    fun resetRetryCount()

    fun getCachedSamsungAccountToken(): String?

    suspend fun getSamsungAccountToken(): String?

    suspend fun getSaGuid(): String?

    suspend fun getApiHostName(): String?

    suspend fun getExpireMillis(): Long

    suspend fun getAuthToken(): String?

    suspend fun getAuthorizeBearer(): String

    suspend fun clearToken()

    suspend fun clearSamsungAccountToken()

    suspend fun setSamsungAccountToken(clientId: String?, authHostName: String?)

    fun clearCache()

    suspend fun clearSamsungAccountSettings()

    /** The account link status, kept for ten minutes. */
    fun getTimedCache(): LocalResultCache<Boolean>

    suspend fun isAllowToRequestStatusWithUpdate(): Boolean

    suspend fun observeShareInformation(): Boolean

    suspend fun setShareInformationEnabled(enabled: Boolean)

    fun markNeedsRefresh()

    fun consumeNeedsRefresh(): Boolean

    suspend fun validateSaLoginChanged()
}

/*
 * Keeps Discord authorization and Samsung account sign-in details in preference storage and
 * mirrors them in memory, loading them once on first use. Most suspend members call
 * initPreferences first, so stored values are in memory before they are read or overwritten. The
 * Discord token and its expiry time decide whether Discord counts as linked or expired. A separate
 * linked flag, a retry counter, a one-shot refresh flag and a stored request time control when the
 * caller retries or asks for status again. At the end of loading, the signed-in device account is
 * compared with the stored name, and a change wipes both tokens.
 */
package com.samsung.android.game.gamehome.discord.data

import android.accounts.AccountManager
import android.content.Context
import android.text.TextUtils
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.discord.utils.TimeUtil
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherPrefKey
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.utility.PackageUtils
import kotlinx.coroutines.flow.first
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class DiscordRepositoryImpl(
    private val appContext: Context,
    private val mSamsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val preferenceSource: PreferenceSettingDataSource,
) : AuthRepository {

    /**
     * Absolute expiry time in milliseconds. A value of 0 means no token, so isDiscordLinked
     * reports false and isExpiredToken reports true.
     */
    private val tokenExpireTime = AtomicLong(0)

    private val linkedStatus = AtomicBoolean(false)

    /**
     * In-memory copy of the Discord token. It stays null when the stored value is blank.
     */
    private var authToken: String? = null

    private var saClientId: String? = null

    private var saAuthHost: String? = null

    private var saAccountName: String? = null

    /**
     * When status was last allowed, in milliseconds. It is read from preferences and written back
     * whenever isAllowToRequestStatusWithUpdate grants a request.
     */
    private var lastStatusRequestTime = 0L

    @Volatile
    private var needsRefresh = false

    private val maxRetryCount = 3

    /**
     * Starts at 2, one below maxRetryCount. resetRetryCount raises it to the full 3.
     */
    private val remainingRetries = AtomicInteger(maxRetryCount - 1)

    private val cacheTimeoutMillis = TimeUnit.MINUTES.toMillis(10L)

    private val statusRequestIntervalMillis = TimeUnit.HOURS.toMillis(24L)

    private val timedCache = LocalResultCache<Boolean>(cacheTimeoutMillis)

    private var samsungAccountToken: String? = null

    /**
     * Set only after the preferences are loaded, so later calls to initPreferences return at once.
     */
    private val initialized = AtomicBoolean(false)

    suspend fun initPreferences() {
        if (initialized.get()) {
            return
        }
        // do init once
        tokenExpireTime.set(preferenceSource.observeLong(0L, KEY_DISCORD_TOKEN_EXPIRE).first())
        authToken = null
        val token = getString(KEY_DISCORD_TOKEN)
        // Because getString already turns blank values into null, an empty stored token leaves
        // authToken null.
        if (token.isNullOrEmpty().not()) {
            Logger.i("new token prefs")
            authToken = token
        }
        saClientId = getString(KEY_SA_CLIENT_ID)
        saAuthHost = getString(KEY_SA_AUTH_HOST)
        saAccountName = getString(KEY_SA_ACCOUNT_NAME)
        samsungAccountToken = getSamsungAccountToken()

        // request time
        lastStatusRequestTime = preferenceSource.observeLong(0L, KEY_REQ_TIME).first()

        // default value used when no linked status is stored yet
        val defaultIsStatusLinkedValue = getDefaultIsStatusLinkedValue(appContext)
        // This runs after authToken is loaded because getDefaultIsStatusLinkedValue reads
        // authToken.
        linkedStatus.set(preferenceSource.observeBoolean(KEY_LINKED_STATUS, defaultIsStatusLinkedValue).first())

        Logger.i("linkedstatus $linkedStatus")
        // The flag must be set before validateSaLoginChanged. That method, and the clear methods
        // it calls, call initPreferences again, and without the flag they would reload in a loop.
        initialized.set(true)

        validateSaLoginChanged() // need init preferences before
    }

    override suspend fun getAuthHostName(): String? {
        initPreferences()
        return saAuthHost
    }

    override suspend fun getSaClientId(): String {
        initPreferences()
        return saClientId ?: "n/a"
    }

    private suspend fun getString(key: String): String? {
        val value = preferenceSource.observeString(key, "").first()
        // Blank values are treated as absent, matching savePreference, which stores an empty value
        // for null.
        return if (value.isNullOrBlank()) null else value
    }

    override suspend fun setAuthToken(token: String?, expireTime: Long) {
        initPreferences()
        Logger.d(" new token and time $expireTime")
        authToken = token
        tokenExpireTime.set(expireTime)
        // Passing a null token or zero expiry does not clear the linked flag. Only a real token
        // with a positive expiry sets it.
        if (authToken != null && expireTime > 0) {
            setStatusLinked(true)
        }
        savePreference(KEY_DISCORD_TOKEN, token)
        preferenceSource.put(KEY_DISCORD_TOKEN_EXPIRE, expireTime)
    }

    override suspend fun isDiscordTokenValid(): Boolean {
        initPreferences()
        if (isExpiredToken()) {
            return false
        }

        // A token that has not expired still counts as valid only when a non-empty token and a
        // non-zero expiry are held.
        return isDiscordLinked()
    }

    override suspend fun isDiscordLinked(): Boolean {
        initPreferences()
        val result = !TextUtils.isEmpty(authToken) && tokenExpireTime.get() != 0L
        Logger.i("$result")
        return result
    }

    override suspend fun isExpiredToken(): Boolean {
        initPreferences()
        val result = tokenExpireTime.get() < TimeUtil.currentTimeMillis()
        Logger.i("discord expired: $result")
        return result
    }

    override fun hasRetriesLeft(): Boolean {
        // Decrements before comparing. From the start value 2 the calls return true, then false.
        // After resetRetryCount sets 3 they return true, true, then false.
        return remainingRetries.decrementAndGet() > 0
    }

    override suspend fun setStatusLinked(linked: Boolean) {
        Logger.i(" $linked")
        initPreferences()
        linkedStatus.set(linked)
        preferenceSource.put(KEY_LINKED_STATUS, linked)
    }

    override suspend fun isStatusLinked(): Boolean {
        initPreferences()
        return linkedStatus.get()
    }

    override fun resetRetryCount() {
        remainingRetries.set(maxRetryCount)
    }

    override fun getCachedSamsungAccountToken(): String? {
        return samsungAccountToken
    }

    override suspend fun getSamsungAccountToken(): String? {
        val token = mSamsungAccountSettingProvider.getAccessToken()
        // An empty token from the provider is returned as null.
        return token.ifEmpty { null }
    }

    override suspend fun getSaGuid(): String? {
        val token = mSamsungAccountSettingProvider.getGuid()
        return token.ifEmpty { null }
    }

    override suspend fun getApiHostName(): String? {
        val result = mSamsungAccountSettingProvider.getApiHost()
        return if (result.isEmpty()) null else result
    }

    override suspend fun getExpireMillis(): Long {
        initPreferences()
        return tokenExpireTime.get()
    }

    override suspend fun getAuthToken(): String? {
        initPreferences()
        return authToken
    }

    override suspend fun getAuthorizeBearer(): String {
        return "Bearer ${getAuthToken()}"
    }

    override suspend fun clearToken() {
        initPreferences()
        Logger.traceEvent()
        // Passing false keeps the timed result cache, but it still resets the provider's token
        // expiry, raises the refresh flag and resets retries.
        resetCache(false)
        // Stores an empty token and zero expiry, so isDiscordLinked becomes false. The linked flag
        // is left as it was.
        setAuthToken(null, 0L)
    }

    override suspend fun clearSamsungAccountToken() {
        Logger.traceEvent()
        // Passing true also clears the timed cache before the refresh flag and retry reset.
        resetCache(true)
        clearSamsungAccountSettings()
        // Null arguments are saved as empty strings. The account name and access token are read
        // again from the device and the provider.
        setSamsungAccountToken(null, null)
    }

    override suspend fun setSamsungAccountToken(clientId: String?, authHostName: String?) {
        initPreferences()
        Logger.i("")
        saClientId = clientId
        saAuthHost = authHostName
        saAccountName = getSignedInAccountName()
        samsungAccountToken = mSamsungAccountSettingProvider.getAccessToken()
        savePreference(KEY_SA_CLIENT_ID, clientId)
        savePreference(KEY_SA_AUTH_HOST, authHostName)
        savePreference(KEY_SA_ACCOUNT_NAME, saAccountName)
    }

    private fun getSignedInAccountName(): String? {
        Logger.trace()
        val accountManager = AccountManager.get(appContext)
        val accounts = accountManager.getAccountsByType("com.sybebex.app.signin")
        // Only the first account of that type is used. With no account, the name is null.
        return if (accounts.isNotEmpty()) accounts[0].name else null
    }

    private suspend fun savePreference(key: String, value: String?) {
        if (value == null) {
            // An empty string stands for null, which getString turns back into null on load.
            preferenceSource.put(key, "")
        } else {
            preferenceSource.put(key, value)
        }
    }

    private suspend fun resetCache(resetAccountSettings: Boolean) {
        syncSamsungAccountSettings()
        if (resetAccountSettings) {
            clearCache()
        }
        markNeedsRefresh()
        resetRetryCount()
    }

    private suspend fun syncSamsungAccountSettings() {
        Logger.trace()
        mSamsungAccountSettingProvider.resetTokenExpiry()
    }

    override fun clearCache() {
        Logger.trace()
        timedCache.reset()
    }

    override suspend fun clearSamsungAccountSettings() {
        Logger.traceEvent()
        mSamsungAccountSettingProvider.resetTokenExpiry()
    }

    override fun getTimedCache(): LocalResultCache<Boolean> {
        return timedCache
    }

    override suspend fun isAllowToRequestStatusWithUpdate(): Boolean {
        initPreferences()
        val currentTime = TimeUtil.currentTimeMillis()
        // Allows a new request once more than 24 hours have passed since the stored time.
        var result = (lastStatusRequestTime + statusRequestIntervalMillis < currentTime)
        // A current time earlier than the stored one, for example after a clock change, also
        // allows a request.
        if (currentTime < lastStatusRequestTime) {
            result = true
        }
        if (result) {
            lastStatusRequestTime = currentTime
            Logger.i("store time $currentTime, result = $result")
            preferenceSource.put(KEY_REQ_TIME, currentTime)
        } else {
            val diff = currentTime - lastStatusRequestTime
            // Otherwise a call is still allowed only if it comes less than 2000 ms after the
            // stored time. Example: stored 1000 and now 1500 give diff 500, so true. Now 5000
            // gives false, and an equal time gives false.
            result = diff>0 && diff<REQ_EXPIRE_LIMIT
            Logger.i("mRequestStatusTime time $lastStatusRequestTime , current $currentTime, result = $result")
        }
        return result
    }

    override suspend fun observeShareInformation(): Boolean {
        return preferenceSource.observeBoolean(KEY_SHARE_INFO, true).first()
    }

    override suspend fun setShareInformationEnabled(enabled: Boolean) {
        preferenceSource.put(KEY_SHARE_INFO, enabled)
    }

    /**
     * Both methods share the object lock, so reading and clearing in consumeNeedsRefresh cannot
     * interleave with a mark.
     */
    @Synchronized
    override fun markNeedsRefresh() {
        needsRefresh = true
    }

    @Synchronized
    override fun consumeNeedsRefresh(): Boolean {
        // Returns true at most once per markNeedsRefresh, because the flag is cleared in the same
        // locked call.
        val result = needsRefresh
        needsRefresh = false
        return result
    }

    override suspend fun validateSaLoginChanged() {
        initPreferences()

        val newName = getSignedInAccountName()
        // Comparing null with a name counts as a change, so signing in or out of the device
        // account also triggers the wipe.
        if (saAccountName == newName) {
            Logger.i("account is the same")
            return
        }
        Logger.i("account was changed")

        saAccountName = newName

        // --- remove discord token
        clearToken()

        clearSamsungAccountSettings()

        // -- remove sa token
        clearSamsungAccountToken()
    }

    // Default for the linked status when none is stored: true unless the stored app version
    // is set and equal to the installed one, or whenever a discord token is present.
    private suspend fun getDefaultIsStatusLinkedValue(context: Context?): Boolean {
        if (null == context) return true
        val savedVersionCode = preferenceSource.observeInt(0, GameLauncherPrefKey.PREF_KEY_CURRENT_APP_VERSION_CODE).first()
        val currentVersionCode = PackageUtils.getVersionCode(context, "com.samsung.android.game.gamehome")
        // a first launch or a changed version yields true, so we can request the state
        val isSameVersion = savedVersionCode != 0 && savedVersionCode == currentVersionCode
        return !isSameVersion || (authToken != null)
    }

    companion object {
        /**
         * Window in milliseconds, used by isAllowToRequestStatusWithUpdate, for calls just after a
         * granted request.
         */
        internal const val REQ_EXPIRE_LIMIT = 2 * 1000
        private const val KEY_DISCORD_TOKEN_EXPIRE = "pref.discord.token.expire"
        private const val KEY_SA_CLIENT_ID = "pref.sa.client.id"
        private const val KEY_SA_ACCOUNT_NAME = "pref.sa.account.name"
        private const val KEY_SA_AUTH_HOST = "pref.sa.auth.host"
        private const val KEY_LINKED_STATUS = "pref.discord.linked.status"
        private const val KEY_DISCORD_TOKEN = "pref.discord.token"
        private const val KEY_REQ_TIME = "pref.discord.request.status.time"
        private const val KEY_SHARE_INFO = "discord share information"
    }
}

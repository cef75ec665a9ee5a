/*
 * Gives the account tasks blocking access to the account settings store. Each getter collects the
 * store's first value inside runBlocking, and each setter waits for its write, so every call holds
 * its thread until the store answers. Values the provider already exposes (login id, guid, tokens,
 * API host) go through its properties. The rest go straight to the store under the companion's
 * keys. clearAccountInfo resets both kinds in one call.
 */
package com.samsung.android.game.gamehome.account.setting

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * AccountSettings over the account settings store: the values the store already keeps go through
 * its blocking members and keys; the few that only the account tasks keep (user id, refresh token,
 * the time of the last age check) have keys of their own in the same store.
 */
class AccountSettingsImpl(private val provider: SamsungAccountSettingProvider) : AccountSettings {

    private val store get() = provider.settingsStore

    /**
     * A missing key reads as the empty string; first() takes the current value and stops
     * collecting.
     */
    private fun string(key: String): String = runBlocking { store.getString(key, "").first() }

    private fun putString(key: String, value: String) = runBlocking { store.putString(key, value) }

    override fun getUserId(): String = string(KEY_USER_ID)

    override fun setUserId(userId: String) = putString(KEY_USER_ID, userId)

    override fun getLoginId(): String = provider.userLoginId

    override fun setLoginId(loginId: String) {
        provider.userLoginId = loginId
    }

    override fun getGuid(): String = provider.guid

    override fun setGuid(guid: String) {
        provider.guid = guid
    }

    /**
     * An empty guid, the value clearAccountInfo writes, counts as no guid.
     */
    override fun hasGuid(): Boolean = provider.guid.isNotEmpty()

    override fun getAccessToken(): String = provider.accessToken

    override fun setAccessToken(accessToken: String) {
        provider.accessToken = accessToken
    }

    override fun setEncryptedAccessToken(encryptedAccessToken: String) {
        provider.encryptedAccessToken = encryptedAccessToken
    }

    override fun setRefreshToken(refreshToken: String) = putString(KEY_REFRESH_TOKEN, refreshToken)

    /**
     * The store is reached through the provider here, which gets the lifetime in seconds as the
     * interface gives it.
     */
    override fun setExpresIn(expiresIn: Int) = provider.setAccessTokenExpiresIn(expiresIn)

    override fun setApiServerUrl(apiServerUrl: String) {
        provider.apiHostName = apiServerUrl
    }

    override fun clearAccountInfo() {
        provider.userLoginId = ""
        provider.guid = ""
        provider.encryptedAccessToken = ""
        provider.resetAccessTokenTime()
        putString(KEY_REFRESH_TOKEN, "")
        putString(SamsungAccountPrefKey.PREF_KEY_USER_BIRTHDAY, "")
        runBlocking {
            store.putBoolean(KEY_CHILDREN, false)
            // -1 is also getAgeLimit's default for a missing key, so a cleared limit reads the
            // same as one never set.
            store.putInt(KEY_AGE_LIMIT, -1)
            // Zero is the value isRestrictionChecked tests for, so after a clear the age check is
            // asked for again.
            store.putLong(KEY_LAST_CHECKED_TIME, 0L)
        }
    }

    override fun setDeletingUserData(deleting: Boolean) = runBlocking { store.putBoolean(KEY_DELETING_USER_DATA, deleting) }

    override fun isDeletingUserData(): Boolean = runBlocking { store.getBoolean(KEY_DELETING_USER_DATA, false).first() }

    override fun setBirthday(birthday: String) = putString(SamsungAccountPrefKey.PREF_KEY_USER_BIRTHDAY, birthday)

    /**
     * A child's account is the only case counted as an invalid age.
     */
    override fun isInvalidUserAge(): Boolean = isChildren()

    override fun isChildren(): Boolean = runBlocking { store.getBoolean(KEY_CHILDREN, false).first() }

    override fun setChildren(isChildren: Boolean) = runBlocking { store.putBoolean(KEY_CHILDREN, isChildren) }

    override fun getAgeLimit(): Int = runBlocking { store.getInt(KEY_AGE_LIMIT, -1).first() }

    override fun setAgeLimit(ageLimit: Int) = runBlocking { store.putInt(KEY_AGE_LIMIT, ageLimit) }

    override fun setLastCheckedTime(time: Long) = runBlocking { store.putLong(KEY_LAST_CHECKED_TIME, time) }

    /**
     * True means no check is stored yet. A missing or zero time, as after clearAccountInfo, gives
     * true. Any time stored by setLastCheckedTime gives false.
     */
    override fun isRestrictionChecked(): Boolean = runBlocking { store.getLong(KEY_LAST_CHECKED_TIME, 0L).first() == 0L }

    private companion object {
        const val KEY_USER_ID = "pref_key_samsung_account_user_id"
        const val KEY_REFRESH_TOKEN = "pref_key_samsung_account_refresh_token"
        const val KEY_CHILDREN = "pref_key_children_user"
        const val KEY_AGE_LIMIT = "pref_key_age_limit"
        const val KEY_DELETING_USER_DATA = "pref_key_data_delete_processing"
        const val KEY_LAST_CHECKED_TIME = "pref_key_restriction_last_checked_time"
    }
}

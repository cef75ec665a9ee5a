/*
 * Stores and reads account values through a preference data source, and each getter returns the
 * first value of an observed flow, falling back to a default when nothing is stored. Token expiry
 * is kept as a UTC yyyyMMddHHmmss timestamp turned into a Long. setTokenExpiresIn writes that
 * value, resetTokenExpiry clears it, and isAccessTokenExpired compares it with the current time in
 * the same format. A birthday is only parsed when an account is registered on the device.
 */
package com.samsung.android.game.gamehome.account.setting

import app.account.UserBirthDay
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.content.Context
import com.samsung.android.game.gamehome.account.model.SaChildUserStatus
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import app.logging.Forest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SamsungAccountSettingProviderImpl(
    val context: Context,
    val settingsStore: PreferenceSettingDataSource
) : SamsungAccountSettingProvider {
    suspend fun getAccessToken(): String {
        return settingsStore.observeString("pref_key_samsung_account_access_token", "").first()
    }

    suspend fun getApiHost(): String {
        return settingsStore.observeString("pref_key_samsung_account_api_host", "").first()    }

    suspend fun getGuid(): String {
        return settingsStore.observeString("pref_key_samsung_account_guid", "").first()    }

    suspend fun getLatestSaChildUserStatus(): SaChildUserStatus {
        val value = settingsStore.observeString("pref_key_latest_child_status", "ADULT").first()
        // An unset value gives ADULT, but valueOf throws IllegalArgumentException if the stored
        // text is not the exact name of an enum constant.
        return SaChildUserStatus.valueOf(value)
    }

    suspend fun getMccCountry(): String {
        return settingsStore.observeString("pref_key_sa_mcc_country", "").first()
    }

    suspend fun getUserAge() : Int {
        // Returns 18 when no age has been stored.
        return settingsStore.observeInt(18, "pref_key_user_age").first()
    }

    suspend fun getUserBirthday(): UserBirthDay? {
        val userBirthday = settingsStore.observeString("pref_key_user_birthday", "").first()
        return parseBirthday(userBirthday)
    }

    /**
     * Reads the first eight characters as yyyyMMdd, so "19900512" gives year 1990, month 5 and day
     * 12. A stored empty string or any text shorter than eight characters throws inside the try
     * and returns null.
     */
    internal fun parseBirthday(birthday: String): UserBirthDay? {
        if (!SamsungAccountUtil.isSamsungAccountRegistered(context)) {
            return null
        }
        return try {
            val year = Integer.parseInt(birthday.substring(0, 4))
            val month = Integer.parseInt(birthday.substring(4, 6))
            val day = Integer.parseInt(birthday.substring(6, 8))
            // Drops any characters after the eighth, so the stored birthday is always the bare
            // date part.
            val birthday = birthday.substring(0, 8)
            return UserBirthDay(
                day = day,
                month = month,
                birthday = birthday,
                year = year
            )
        } catch (e : Exception) {
            Forest.error("Age converting error: $birthday ${e.message}")
            null
        }
    }

    suspend fun isAccessTokenExpired() : Boolean {
        val result = settingsStore.observeLong(0L, "pref_key_samsung_account_token_expires_in").first()
        val date = Date()
        val now = dateFormat.format(date)
        // Both values use fixed-width fields with the largest unit first, so comparing them as
        // numbers follows time order. The default of 0 makes a missing expiry count as expired.
        return now.toLong() > result
    }

    suspend fun getChildrenUser() : Boolean {
        return settingsStore.observeBoolean("pref_key_children_user", false).first()
    }

    fun childrenUserFlow() : Flow<Boolean> {
        // Unlike getChildrenUser, this returns the live flow, so collectors also receive later
        // changes.
        return settingsStore.observeBoolean("pref_key_children_user", false)
    }

    suspend fun resetTokenExpiry() {
        // Storing 0 makes isAccessTokenExpired return true until setTokenExpiresIn is called
        // again.
        settingsStore.putLong("pref_key_samsung_account_token_expires_in", 0L)
    }

    suspend fun setAccessToken(accessToken: String) {
        settingsStore.putString("pref_key_samsung_account_access_token", accessToken)
    }

    suspend fun setApiRegion(region: String) {
        settingsStore.putString("pref_key_api_region", region)
    }

    suspend fun setChildrenUser(isChild: Boolean) {
        settingsStore.putBoolean("pref_key_children_user", isChild)
    }

    suspend fun setEncryptedAccessToken(token: String) {
        settingsStore.putString("pref_key_samsung_account_encrypted_access_token", token)
    }

    suspend fun setGuid(guid: String) {
        settingsStore.putString("pref_key_samsung_account_guid", guid)
    }

    suspend fun setTokenExpiresIn(expiresIn : Int) {
        val calendar = Calendar.getInstance()
        // The expiry is the current time plus expiresIn seconds, so 3600 stores a moment one hour
        // ahead, written in UTC.
        calendar.add(Calendar.SECOND, expiresIn)
        val date = calendar.time
        val expiry = dateFormat.format(date).toLong()
        settingsStore.putLong("pref_key_samsung_account_token_expires_in", expiry)
    }

    suspend fun updateUserProfile(profile: String) {
        val currentProfile = settingsStore.observeString("pref_key_user_profile", "").first()
        // Skips the write when the profile has not changed.
        if (profile != currentProfile) {
            settingsStore.putString("pref_key_user_profile", profile)
        }
    }

    // UTC timestamp format used for token expiry values
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).apply {
        // Using UTC for both formatting and comparison means stored expiries stay valid when the
        // device time zone changes.
        timeZone = TimeZone.getTimeZone("UTC")
    }
}

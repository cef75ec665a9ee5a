/*
 * Keeps account settings in a PreferenceSettingDataSource under fixed string keys and exposes them
 * three ways: Flows that follow a key, suspend getters and setters that read the first stored
 * value or write one, and blocking properties and LiveData built on top of those. Readers and
 * writers are linked only by the key string they use, and the pairings follow those strings rather
 * than the method names. The token expiry is stored as a 14-digit yyyyMMddHHmmss number, so
 * checking it is a plain Long comparison. Stored birthday strings become UserBirthDay values
 * through parseBirthday.
 */
package com.samsung.android.game.gamehome.account.setting

import android.content.Context
import com.samsung.android.game.gamehome.account.model.SaChildUserStatus
import com.samsung.android.game.gamehome.account.model.UserBirthDay
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.utility.DateUtil
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

/**
 * appContext is used only for the registration check in parseBirthday; every stored value goes
 * through preferenceDataSource.
 */
class SamsungAccountSettingProviderImpl(
    private val appContext: Context,
    private val preferenceDataSource: PreferenceSettingDataSource,
) : AccountSettingService {

    /**
     * Fields are zero-padded and ordered from most to least significant, so a formatted time read
     * as a Long orders the same way as the instant itself; saveAgeGroup and clearAccessToken both
     * rely on this.
     */
    private val dateFormat = DateUtil.utcFormat("yyyyMMddHHmmss")

    /**
     * Re-parses on every emission of the birthday key, the key saveNickname writes, and emits null
     * when the registration check fails or the string cannot be parsed, including the empty
     * default.
     */
    override fun observeLoginState(): Flow<UserBirthDay?> =
        preferenceDataSource.getString("pref_key_user_birthday", "")
            .map { rawBirthday ->
                parseBirthday(rawBirthday)
            }

    /**
     * Follows the profile key that savePhoneNumber, resetUserProfile and userProfileAsLiveData
     * also use.
     */
    override fun observeSessionState(): Flow<String> =
        preferenceDataSource.getString("pref_key_user_profile", "")

    /**
     * Follows the timestamp that saveTokenExpiry writes.
     */
    override fun observeChildUserStatus(): Flow<Long> =
        preferenceDataSource.getLong("pref_key_sa_out_timestamp")

    /**
     * Follows the timestamp that saveSessionExpiry writes.
     */
    override fun observeDisclaimerAgreed(): Flow<Long> =
        preferenceDataSource.getLong("pref_key_checking_sa_out_timestamp")

    /**
     * Follows the boolean that setLoggedIn and setChildrenUser write and isChildUser reads;
     * childrenUserFlow returns this same flow.
     */
    override fun observeMarketingConsent(): Flow<Boolean> =
        preferenceDataSource.getBoolean("pref_key_children_user", false)

    /**
     * Follows the GUID key that saveRefreshToken writes and getGuid reads; guidAsLiveData and
     * observeAccountId wrap this flow.
     */
    override fun observeAccessToken(): Flow<String> =
        preferenceDataSource.getString("pref_key_samsung_account_guid", "")

    /**
     * Emits whatever saveAccessToken or setEncryptedAccessToken last stored; isLoggedIn reads the
     * same key once.
     */
    override fun observeEncryptedAccessToken(): Flow<String> =
        preferenceDataSource.getString("pref_key_samsung_account_encrypted_access_token", "")

    /**
     * Stores the argument as the raw birthday string, which parseBirthday later reads by character
     * position.
     */
    override suspend fun saveNickname(nickname: String) {
        preferenceDataSource.putString("pref_key_user_birthday", nickname)
    }

    /**
     * Returns the first value of the key that saveDeviceId writes; no default is passed, and the
     * result type allows null.
     */
    override suspend fun getNickname(): String? =
        preferenceDataSource.getString("pref_key_sa_region_mcc").first()

    /**
     * Treats ageGroup as a number of seconds from now. Example: with 3600 and no rollover past the
     * hour, the HH field rises by one, so the stored Long is 10000 larger.
     */
    override suspend fun saveAgeGroup(ageGroup: Int) {
        val expectedUtc = Calendar.getInstance().apply {
            add(Calendar.SECOND, ageGroup)
        }
        // The formatted string holds only digits, so toLong yields a 14-digit number.
        val expectedTimeUtc: String = dateFormat.format(expectedUtc.time)
        preferenceDataSource.putLong("pref_key_samsung_account_token_expires_in", expectedTimeUtc.toLong())
    }

    /**
     * Returns 18 until setAgeGroup writes the key.
     */
    override suspend fun getAgeGroup(): Int =
        preferenceDataSource.getInt("pref_key_user_age", 18).first()

    /**
     * Writes the API-host key, which getBirthYear reads back.
     */
    override suspend fun saveEmail(email: String) {
        preferenceDataSource.putString("pref_key_samsung_account_api_host", email)
    }

    /**
     * Reads the sync flag that setMarketingConsent and setAccessTokenSyncRequired write; false by
     * default.
     */
    override suspend fun getEmail(): Boolean =
        preferenceDataSource.getBoolean("pref_key_need_to_sync_sa", false).first()

    /**
     * Writes the region key; setApiRegion delegates here.
     */
    override suspend fun saveBirthDate(birthDate: String) {
        preferenceDataSource.putString("pref_key_api_region", birthDate)
    }

    /**
     * Reads the access-token key that saveGender and setAccessToken write; empty when unset.
     */
    override suspend fun getBirthDate(): String =
        preferenceDataSource.getString("pref_key_samsung_account_access_token", "").first()

    /**
     * Writes the MCC-country key that getTokenExpiry and getMccCountry read.
     */
    override suspend fun saveBirthYear(birthYear: String) {
        preferenceDataSource.putString("pref_key_sa_mcc_country", birthYear)
    }

    /**
     * Reads the key that saveEmail writes.
     */
    override suspend fun getBirthYear(): String =
        preferenceDataSource.getString("pref_key_samsung_account_api_host", "").first()

    /**
     * Writes the access-token key that getBirthDate reads.
     */
    override suspend fun saveGender(gender: String) {
        preferenceDataSource.putString("pref_key_samsung_account_access_token", gender)
    }

    override suspend fun savePhoneNumber(phoneNumber: String) {
        // Reads the current value first and skips the write when it is equal. Because the default
        // is empty, an empty argument is also skipped when nothing was stored.
        val currentPhoneNumber = preferenceDataSource.getString("pref_key_user_profile", "").first()
        if (phoneNumber == currentPhoneNumber){
            return
        }
        preferenceDataSource.putString("pref_key_user_profile", phoneNumber)
    }

    override suspend fun saveUserId(userId: String) {
        // Only the exact, case-sensitive string "Y" stores true; "y", "N" or an empty string store
        // false.
        val isOptIn = userId == "Y"
        preferenceDataSource.putBoolean("pref_key_marketing_email_receive", isOptIn)
    }

    /**
     * Reads the flag that setChildUser and setProcessingToDeleteUserData write.
     */
    override suspend fun getUserId(): Boolean =
        preferenceDataSource.getBoolean("pref_key_data_delete_processing", false).first()

    /**
     * Writes the email key that getChildUserStatus reads back.
     */
    override suspend fun saveSignInType(signInType: String) {
        preferenceDataSource.putString(
            "pref_key_samsung_account_email",
            signInType
        )
    }

    /**
     * Reads the cache flag that setDisclaimerAgreed writes.
     */
    override suspend fun getSignInType(): Boolean =
        preferenceDataSource.getBoolean("pref_key_sa_consent_cache", false).first()

    /**
     * Writes the encrypted-token key that observeEncryptedAccessToken follows and isLoggedIn
     * reads.
     */
    override suspend fun saveAccessToken(accessToken: String) {
        preferenceDataSource.putString("pref_key_samsung_account_encrypted_access_token", accessToken)
    }

    /**
     * Returns true once the current time, formatted like saveAgeGroup's value, exceeds the stored
     * expiry. With the default 0, or after clearTokenExpiry, any current time exceeds it, so the
     * token counts as expired; the method writes nothing.
     */
    override suspend fun clearAccessToken(): Boolean {
        val expiresInTime = preferenceDataSource.getLong("pref_key_samsung_account_token_expires_in", 0).first()
        val currentUtc: String = dateFormat.format(Date())
        return currentUtc.toLong() > expiresInTime
    }

    /**
     * Reads the GUID key; getRefreshToken delegates here.
     */
    override suspend fun getGuid(): String =
        preferenceDataSource.getString("pref_key_samsung_account_guid", "").first()

    /**
     * Writes the GUID key; setGuid delegates here.
     */
    override suspend fun saveRefreshToken(refreshToken: String) {
        preferenceDataSource.putString("pref_key_samsung_account_guid", refreshToken)
    }

    /**
     * Read by observeChildUserStatus.
     */
    override suspend fun saveTokenExpiry(timestamp: Long) {
        preferenceDataSource.putLong("pref_key_sa_out_timestamp", timestamp)
    }

    /**
     * Reads the MCC-country key with no default; the result type allows null.
     */
    override suspend fun getTokenExpiry(): String? =
        preferenceDataSource.getString("pref_key_sa_mcc_country").first()

    /**
     * Writes the key that getNickname reads.
     */
    override suspend fun saveDeviceId(deviceId: String) {
        preferenceDataSource.putString("pref_key_sa_region_mcc", deviceId)
    }

    /**
     * Takes no input and returns nothing; it stores the current epoch milliseconds as the latest
     * sign-in time.
     */
    override suspend fun getPhoneNumber() {
        preferenceDataSource.putLong("pref_key_latest_sign_in_time", System.currentTimeMillis())
    }

    /**
     * A zero expiry makes clearAccessToken report the token as expired on its next call.
     */
    override suspend fun clearTokenExpiry() {
        preferenceDataSource.putLong("pref_key_samsung_account_token_expires_in", 0L)
    }

    /**
     * Stamps the consent timestamp with the current epoch milliseconds, which getCountryCode then
     * compares against one day.
     */
    override suspend fun getDeviceId() {
        preferenceDataSource.putLong("pref_key_sa_consent_timestamp", System.currentTimeMillis())
    }

    override suspend fun saveCountryCode(countryCode: String) {
        preferenceDataSource.putString("pref_key_sa_sign_up_country", countryCode)
    }

    /**
     * True when DateUtil.isWithinOneDay rejects the consent timestamp. getDeviceId sets that
     * timestamp to now, and isDisclaimerAgreed sets it to 0.
     */
    override suspend fun getCountryCode(): Boolean {
         return preferenceDataSource.getLong("pref_key_sa_consent_timestamp").map {
             !DateUtil.isWithinOneDay(it)
         }.first()
    }

    /**
     * Stores the enum constant name so that clearSession can rebuild the value with valueOf.
     */
    override suspend fun saveChildUserStatus(status: SaChildUserStatus) {
        preferenceDataSource.putString("pref_key_latest_child_status", status.name)
    }

    /**
     * Reads the email key that saveSignInType writes.
     */
    override suspend fun getChildUserStatus(): String =
        preferenceDataSource.getString("pref_key_samsung_account_email", "").first()

    /**
     * Writes the key that getAgeGroup reads, replacing its default of 18.
     */
    override suspend fun setAgeGroup(ageGroup: Int) {
        preferenceDataSource.putInt("pref_key_user_age", ageGroup)
    }

    /**
     * Read by getSignInType.
     */
    override suspend fun setDisclaimerAgreed(agreed: Boolean) {
        preferenceDataSource.putBoolean("pref_key_sa_consent_cache", agreed)
    }

    /**
     * Stored under the age-limit key.
     */
    override suspend fun saveConsentVersion(version: Int) {
        preferenceDataSource.putInt("pref_key_age_limit", version)
    }

    /**
     * Zeroes the consent timestamp that getDeviceId sets.
     */
    override suspend fun isDisclaimerAgreed() {
        preferenceDataSource.putLong("pref_key_sa_consent_timestamp", 0L)
    }

    /**
     * One-shot form of observeLoginState: it parses the current birthday string, with the same
     * null cases.
     */
    override suspend fun getConsentVersion(): UserBirthDay? {
        return parseBirthday(preferenceDataSource.getString("pref_key_user_birthday", "").first())

    }

    /**
     * Writes the boolean that observeMarketingConsent follows and isChildUser reads;
     * setChildrenUser delegates here.
     */
    override suspend fun setLoggedIn(loggedIn: Boolean) {
        preferenceDataSource.putBoolean("pref_key_children_user", loggedIn)
    }

    /**
     * Returns the encrypted token string itself; empty when unset.
     */
    override suspend fun isLoggedIn(): String =
        preferenceDataSource.getString(
            "pref_key_samsung_account_encrypted_access_token",
            "",
        ).first()

    /**
     * Writes the flag that getUserId reads.
     */
    override suspend fun setChildUser(childUser: Boolean) {
        preferenceDataSource.putBoolean("pref_key_data_delete_processing", childUser)
    }

    override suspend fun isChildUser(): Boolean =
        preferenceDataSource.getBoolean(
            "pref_key_children_user",
            false,
        ).first()

    /**
     * Read by observeDisclaimerAgreed.
     */
    override suspend fun saveSessionExpiry(timestamp: Long) {
        preferenceDataSource.putLong("pref_key_checking_sa_out_timestamp", timestamp)
    }

    /**
     * Reads the flag that saveUserId writes.
     */
    override suspend fun getSessionExpiry(): Boolean =
        preferenceDataSource.getBoolean(
            "pref_key_marketing_email_receive",
            false,
        ).first()

    /**
     * Writes the flag that getEmail reads.
     */
    override suspend fun setMarketingConsent(consent: Boolean) {
        preferenceDataSource.putBoolean("pref_key_need_to_sync_sa", consent)
    }

    /**
     * Reads the country that saveCountryCode writes, with no default.
     */
    override suspend fun getMarketingConsent(): String? =
        preferenceDataSource.getString("pref_key_sa_sign_up_country").first()

    override suspend fun clearSession(): SaChildUserStatus {
        // Falls back to the text "ADULT" when nothing is stored. valueOf throws
        // IllegalArgumentException unless the text exactly matches a constant name, which values
        // written by saveChildUserStatus do.
        val latestStatus = preferenceDataSource.getString("pref_key_latest_child_status", "ADULT").first()
        return SaChildUserStatus.valueOf(latestStatus)
    }

    // The same store under the names the callers that cast to this class read it by.
    override val settingsStore: PreferenceSettingDataSource get() = preferenceDataSource
    val dataStore: PreferenceSettingDataSource get() = preferenceDataSource
    val preferences: PreferenceSettingDataSource get() = preferenceDataSource

    /**
     * Reads through the SamsungAccountPrefKey constants rather than literal strings.
     */
    override suspend fun getAccessToken(): String =
        preferenceDataSource.getString(SamsungAccountPrefKey.PREF_KEY_SAMSUNG_ACCOUNT_ACCESS_TOKEN, "").first()

    override suspend fun getApiHost(): String =
        preferenceDataSource.getString(SamsungAccountPrefKey.PREF_KEY_SAMSUNG_ACCOUNT_API_HOST, "").first()

    /**
     * clearSession only reads the stored status and writes nothing.
     */
    override suspend fun getLatestSaChildUserStatus(): SaChildUserStatus = clearSession()

    override suspend fun getMccCountry(): String =
        preferenceDataSource.getString("pref_key_sa_mcc_country", "").first()

    override suspend fun getUserAge(): Int = getAgeGroup()

    /**
     * A read-only comparison; nothing is reset.
     */
    override suspend fun isAccessTokenExpired(): Boolean = clearAccessToken()

    override suspend fun getChildrenUser(): Boolean = isChildUser()

    override fun childrenUserFlow(): Flow<Boolean> = observeMarketingConsent()

    override suspend fun resetTokenExpiry() = clearTokenExpiry()

    /**
     * These one-line setters forward to the methods above, so the key written is the target's key;
     * for example, setAccessToken ends in the access-token key through saveGender.
     */
    override suspend fun setAccessToken(accessToken: String) = saveGender(accessToken)

    override suspend fun setApiRegion(region: String) = saveBirthDate(region)

    override suspend fun setChildrenUser(isChild: Boolean) = setLoggedIn(isChild)

    override suspend fun setEncryptedAccessToken(token: String) = saveAccessToken(token)

    override suspend fun setGuid(guid: String) = saveRefreshToken(guid)

    /**
     * expiresIn is taken as seconds from now, as in saveAgeGroup.
     */
    override suspend fun setTokenExpiresIn(expiresIn: Int) = saveAgeGroup(expiresIn)

    /**
     * Keeps the skip-if-unchanged behaviour of savePhoneNumber.
     */
    override suspend fun updateUserProfile(profile: String) = savePhoneNumber(profile)

    override suspend fun getRefreshToken(): String = getGuid()

    override fun observeAccountId(): Flow<String> = observeAccessToken()

    override suspend fun getApiServerUrl(): String = getApiHost()

    override suspend fun isAccessTokenSyncRequired(): Boolean = getEmail()

    override suspend fun setAccessTokenSyncRequired(required: Boolean) = setMarketingConsent(required)

    override suspend fun setProcessingToDeleteUserData(processing: Boolean) = setChildUser(processing)

    /**
     * Writes the empty string directly, without the equality check that savePhoneNumber makes.
     */
    override suspend fun resetUserProfile() {
        preferenceDataSource.putString("pref_key_user_profile", "")
    }

    // The older blocking form (LiveData and plain properties) over the same keys.
    private fun readString(key: String): String = runBlocking { preferenceDataSource.getString(key, "").first() }

    /**
     * Blocks the calling thread until putString returns.
     */
    private fun writeString(key: String, value: String) = runBlocking { preferenceDataSource.putString(key, value) }

    /**
     * Every get or set of these properties runs a blocking read or write of its key.
     */
    override var userLoginId: String
        get() = readString(SamsungAccountPrefKey.PREF_KEY_SAMSUNG_ACCOUNT_LOGIN_ID)
        set(value) = writeString(SamsungAccountPrefKey.PREF_KEY_SAMSUNG_ACCOUNT_LOGIN_ID, value)

    override var guid: String
        get() = readString(SamsungAccountPrefKey.PREF_KEY_SAMSUNG_ACCOUNT_GUID)
        set(value) = writeString(SamsungAccountPrefKey.PREF_KEY_SAMSUNG_ACCOUNT_GUID, value)

    /**
     * Each get builds a new LiveData over observeAccessToken, which collects the flow only while
     * it has active observers.
     */
    override val guidAsLiveData: LiveData<String>
        get() = observeAccessToken().asLiveData()

    override var accessToken: String
        get() = readString(SamsungAccountPrefKey.PREF_KEY_SAMSUNG_ACCOUNT_ACCESS_TOKEN)
        set(value) = writeString(SamsungAccountPrefKey.PREF_KEY_SAMSUNG_ACCOUNT_ACCESS_TOKEN, value)

    override var encryptedAccessToken: String
        get() = readString(SamsungAccountPrefKey.PREF_KEY_SAMSUNG_ACCOUNT_ENCRYPTED_TOKEN)
        set(value) = writeString(SamsungAccountPrefKey.PREF_KEY_SAMSUNG_ACCOUNT_ENCRYPTED_TOKEN, value)

    /**
     * Blocks on the same comparison as clearAccessToken.
     */
    override val isAccessTokenExpired: Boolean
        get() = runBlocking { clearAccessToken() }

    /**
     * Blocking form of saveAgeGroup; expiresIn is seconds from now.
     */
    override fun setAccessTokenExpiresIn(expiresIn: Int) = runBlocking { saveAgeGroup(expiresIn) }

    override fun resetAccessTokenTime() = runBlocking { clearTokenExpiry() }

    override var apiHostName: String
        get() = readString(SamsungAccountPrefKey.PREF_KEY_SAMSUNG_ACCOUNT_API_HOST)
        set(value) = writeString(SamsungAccountPrefKey.PREF_KEY_SAMSUNG_ACCOUNT_API_HOST, value)

    override var accountProfileImage: String
        get() = readString(SamsungAccountPrefKey.PREF_KEY_SAMSUNG_ACCOUNT_IMAGE)
        set(value) = writeString(SamsungAccountPrefKey.PREF_KEY_SAMSUNG_ACCOUNT_IMAGE, value)

    override val accountProfileImageAsLiveData: LiveData<String>
        get() = preferenceDataSource.getString(SamsungAccountPrefKey.PREF_KEY_SAMSUNG_ACCOUNT_IMAGE, "").asLiveData()

    override var userProfile: String
        get() = readString(SamsungAccountPrefKey.PREF_KEY_USER_PROFILE)
        set(value) = writeString(SamsungAccountPrefKey.PREF_KEY_USER_PROFILE, value)

    override val userProfileAsLiveData: LiveData<String>
        get() = observeSessionState().asLiveData()

    /**
     * Stores the string through saveNickname, under the birthday key.
     */
    override fun setUserBirthday(birthDay: String) = runBlocking { saveNickname(birthDay) }

    /**
     * Blocks on getConsentVersion, so it returns null in the same cases as parseBirthday.
     */
    override fun getUserBirthday(): UserBirthDay? = runBlocking { getConsentVersion() }

    // The LiveData above follow the store while observed; there is no listener to add or remove.
    override fun registerSettingObserver() {}

    override fun unregisterSettingObserver() {}

    // Expects a birthday string starting with yyyyMMdd
    private fun parseBirthday(birthday: String): UserBirthDay? {
        // An unregistered account yields null before the string is examined, even when a birthday
        // is stored.
        if (!SamsungAccountUtil.isSamsungAccountRegistered(appContext)) return null

        return try {
            // Characters 0–3 give the year, 4–5 the month and 6–7 the day. A string shorter than
            // eight characters throws StringIndexOutOfBoundsException, and a non-numeric field
            // throws NumberFormatException; both are caught below.
            val year = birthday.substring(0, 4).toInt()
            val month = birthday.substring(4, 6).toInt()
            val dayOfMonth = birthday.substring(6, 8).toInt()

            // Keeps only the first eight characters, so anything after them is dropped; the
            // constructor takes the day first, then the month, then the year.
            val formattedBirthday = birthday.substring(0, 8)
            UserBirthDay(dayOfMonth, month, year, formattedBirthday)

        } catch (e: Exception) {
            // The empty default also ends up here, so an unset birthday logs an error whenever the
            // account is registered.
            AppLogger2.error("Age converting error: $birthday ${e.message}")
            null
        }

    }

}

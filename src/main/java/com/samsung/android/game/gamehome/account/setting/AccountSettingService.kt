/*
 * Declares the account settings store as suspend reads and writes plus Flow-returning observers.
 * The observe members are plain functions: they only hand back a Flow, and any reading happens
 * once a coroutine collects it. An implementation has to supply every member here as well as the
 * inherited ones. Each value comes in through a save or set member and goes out through a get, is
 * or observe member, and the interface fixes no order among these calls.
 */
package com.samsung.android.game.gamehome.account.setting

import com.samsung.android.game.gamehome.account.model.SaChildUserStatus
import com.samsung.android.game.gamehome.account.model.UserBirthDay
import kotlinx.coroutines.flow.Flow

/**
 * The account settings store; the suspend members are called from a coroutine. It carries the
 * SamsungAccountSettingProvider members too, as one store serves both names.
 */
interface AccountSettingService : SamsungAccountSettingProvider {

    suspend fun saveAccessToken(accessToken: String)

    suspend fun saveRefreshToken(refreshToken: String)

    suspend fun saveCountryCode(countryCode: String)

    /**
     * The Flow's element type is nullable, so a collector has to handle null emissions as well as
     * UserBirthDay values.
     */
    fun observeLoginState(): Flow<UserBirthDay?>

    /**
     * Accepts any of the three SaChildUserStatus values, UNKNOWN included.
     */
    suspend fun saveChildUserStatus(status: SaChildUserStatus)

    suspend fun saveNickname(nickname: String)

    suspend fun setLoggedIn(loggedIn: Boolean)

    suspend fun isLoggedIn(): String

    suspend fun clearAccessToken(): Boolean

    suspend fun getCountryCode(): Boolean

    /**
     * Collecting needs a coroutine even though this function does not suspend.
     */
    fun observeMarketingConsent(): Flow<Boolean>

    suspend fun getNickname(): String?

    suspend fun saveEmail(email: String)

    suspend fun saveGender(gender: String)

    suspend fun getEmail(): Boolean

    suspend fun savePhoneNumber(phoneNumber: String)

    fun observeDisclaimerAgreed(): Flow<Long>

    suspend fun saveUserId(userId: String)

    suspend fun clearTokenExpiry()

    fun observeAccessToken(): Flow<String>

    suspend fun getPhoneNumber()

    suspend fun saveSignInType(signInType: String)

    suspend fun getUserId(): Boolean

    suspend fun saveBirthYear(birthYear: String)

    suspend fun getSignInType(): Boolean

    suspend fun isChildUser(): Boolean

    suspend fun saveBirthDate(birthDate: String)

    fun observeEncryptedAccessToken(): Flow<String>

    /**
     * Takes a plain Int, so this interface puts no range on the age group.
     */
    suspend fun saveAgeGroup(ageGroup: Int)

    suspend fun setChildUser(childUser: Boolean)

    fun observeSessionState(): Flow<String>

    suspend fun getAgeGroup(): Int

    suspend fun saveConsentVersion(version: Int)

    suspend fun getConsentVersion(): UserBirthDay?

    suspend fun getBirthYear(): String

    suspend fun getBirthDate(): String

    suspend fun setAgeGroup(ageGroup: Int)

    suspend fun setMarketingConsent(consent: Boolean)

    suspend fun getDeviceId()

    suspend fun getMarketingConsent(): String?

    suspend fun isDisclaimerAgreed()

    suspend fun getTokenExpiry(): String?

    suspend fun getSessionExpiry(): Boolean

    fun observeChildUserStatus(): Flow<Long>

    /**
     * Takes a Long timestamp; this interface fixes neither its unit nor its epoch.
     */
    suspend fun saveTokenExpiry(timestamp: Long)

    suspend fun setDisclaimerAgreed(agreed: Boolean)

    suspend fun saveDeviceId(deviceId: String)

    suspend fun getChildUserStatus(): String

    suspend fun saveSessionExpiry(timestamp: Long)

    suspend fun clearSession(): SaChildUserStatus

    // The refresh-token name reads the value saveRefreshToken writes (the account guid).
    suspend fun getRefreshToken(): String

    /**
     * Like the other observe members, this is callable outside a coroutine because it only returns
     * the Flow.
     */
    fun observeAccountId(): Flow<String>

    suspend fun getApiServerUrl(): String

    suspend fun isAccessTokenSyncRequired(): Boolean

    suspend fun setAccessTokenSyncRequired(required: Boolean)

    /**
     * Takes only the flag; this interface does not say when it should be set or cleared.
     */
    suspend fun setProcessingToDeleteUserData(processing: Boolean)

    /** Blanks the user profile the store keeps (the test menu's account reset). */
    suspend fun resetUserProfile()
}

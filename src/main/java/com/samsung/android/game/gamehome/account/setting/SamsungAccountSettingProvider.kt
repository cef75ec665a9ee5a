/*
 * Declares the stored account state in two forms. One is plain properties and setters, with guid,
 * profile image and user profile also offered as LiveData for observers. The other is suspend
 * getters and setters, plus a Flow for the child-user flag, which add child status, MCC country
 * and user age. The interface also extends SettingObserver, so any implementation must meet that
 * contract too.
 */
package com.samsung.android.game.gamehome.account.setting

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.model.SaChildUserStatus
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import kotlinx.coroutines.flow.Flow

import com.samsung.android.game.gamehome.account.model.UserBirthDay
import com.samsung.android.game.gamehome.settings.observer.SettingObserver

interface SamsungAccountSettingProvider : SettingObserver {
    var userLoginId: String

    var guid: String

    val guidAsLiveData: LiveData<String>

    var accessToken: String

    var encryptedAccessToken: String

    /**
     * This property and the suspend isAccessTokenExpired() share a name. Kotlin allows this
     * because one is a property and the other a function, and on the JVM the suspend form takes an
     * extra Continuation parameter.
     */
    val isAccessTokenExpired: Boolean

    fun setAccessTokenExpiresIn(expiresIn: Int)

    fun resetAccessTokenTime()

    var apiHostName: String

    var accountProfileImage: String

    val accountProfileImageAsLiveData: LiveData<String>

    var userProfile: String

    val userProfileAsLiveData: LiveData<String>

    /**
     * The birthday goes in as a String but comes back as a nullable UserBirthDay, so callers that
     * read it must handle null.
     */
    fun setUserBirthday(birthDay: String)

    fun getUserBirthday(): UserBirthDay?

    // The suspend form the Hilt callers use: each reads or writes the value in settingsStore.
    val settingsStore: PreferenceSettingDataSource

    suspend fun getAccessToken(): String

    suspend fun getApiHost(): String

    suspend fun getGuid(): String

    suspend fun getLatestSaChildUserStatus(): SaChildUserStatus

    suspend fun getMccCountry(): String

    suspend fun getUserAge(): Int

    suspend fun isAccessTokenExpired(): Boolean

    suspend fun getChildrenUser(): Boolean

    /**
     * This is not a suspend function, because returning a Flow does no work until a collector
     * starts it.
     */
    fun childrenUserFlow(): Flow<Boolean>

    suspend fun resetTokenExpiry()

    suspend fun setAccessToken(accessToken: String)

    suspend fun setApiRegion(region: String)

    suspend fun setChildrenUser(isChild: Boolean)

    suspend fun setEncryptedAccessToken(token: String)

    suspend fun setGuid(guid: String)

    suspend fun setTokenExpiresIn(expiresIn: Int)

    suspend fun updateUserProfile(profile: String)
}

package com.samsung.android.game.gamehome.account.setting

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.account.model.UserBirthDay
import com.samsung.android.game.gamehome.settings.observer.SettingObserver

interface SamsungAccountSettingProvider : SettingObserver {
    var userLoginId: String

    var guid: String

    val guidAsLiveData: LiveData<String>

    var accessToken: String

    var encryptedAccessToken: String

    val isAccessTokenExpired: Boolean

    fun setAccessTokenExpiresIn(expiresIn: Int)

    fun resetAccessTokenTime()

    var apiHostName: String

    var accountProfileImage: String

    val accountProfileImageAsLiveData: LiveData<String>

    var userProfile: String

    val userProfileAsLiveData: LiveData<String>

    /**
     * The birthday is taken as a String, but getUserBirthday returns a nullable UserBirthDay, so
     * callers must handle null.
     */
    fun setUserBirthday(birthDay: String)

    fun getUserBirthday(): UserBirthDay?
}

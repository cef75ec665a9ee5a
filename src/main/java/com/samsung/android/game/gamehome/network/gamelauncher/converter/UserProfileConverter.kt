/*
 * Converts a UserProfileResponse.Profile to and from JSON with a lazily created Gson and a
 * TypeToken for the profile type. A null or empty string decodes to null, but a null profile
 * encodes as a default Profile, so null does not round-trip.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse
import java.lang.reflect.Type

class UserProfileConverter {
    private val gson: Gson by lazy { Gson() }

    private val dataProfileType: Type = object : TypeToken<UserProfileResponse.Profile>() {}.type

    fun stringToGameType(data: String?): UserProfileResponse.Profile? {
        return if (data.isNullOrEmpty()) {
            null
        } else {
            gson.fromJson(data, dataProfileType)
        }
    }

    fun gameTypeToString(data: UserProfileResponse.Profile?): String {
        return if (data == null) {
            gson.toJson(UserProfileResponse.Profile())
        } else {
            gson.toJson(data, dataProfileType)
        }
    }
}

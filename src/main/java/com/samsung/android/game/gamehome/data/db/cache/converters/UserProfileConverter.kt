/*
 * Converts a user profile to and from a JSON string with Gson, so the profile fits in one text
 * column of the cache database. Writing never yields null text, but reading null or empty text
 * yields null.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse
import java.lang.reflect.Type

class UserProfileConverter {

    /**
     * Gson is built on first use and then reused by both methods.
     */
    private val gson by lazy { Gson() }
    /**
     * The token subclass is used to get the Profile type once at construction, and that type is
     * passed to Gson on every call.
     */
    private val profileType: Type = UserProfileTypeToken().type

    fun serialize(profile: UserProfileResponse.Profile?): String {
        // A missing profile is stored as the JSON of a default Profile, so reading it back gives a
        // default object, not null.
        profile ?: return gson.toJson(UserProfileResponse.Profile())

        return gson.toJson(profile, profileType)
    }

    fun deserialize(profile: String?): UserProfileResponse.Profile? {
        // Null or empty input returns null without calling Gson.
        if (profile.isNullOrEmpty()) {
            return null
        }

        return gson.fromJson(profile, profileType)
    }

    @Suppress("EmptyClassBlock")
    class UserProfileTypeToken : TypeToken<UserProfileResponse.Profile>()
}

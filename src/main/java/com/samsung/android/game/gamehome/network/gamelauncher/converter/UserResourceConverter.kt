/*
 * Converts a UserResource to and from JSON with a lazily created Gson and a TypeToken for
 * UserResource. Null and empty strings both decode to null without calling Gson.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Resource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserResource
import java.lang.reflect.Type

class UserResourceConverter {
    private val gson: Gson by lazy { Gson() }

    private val dataUserResourceType: Type = object : TypeToken<UserResource>() {}.type

    fun stringToGameType(data: String?): UserResource? {
        return if (data.isNullOrEmpty()) {
            null
        } else {
            gson.fromJson(data, dataUserResourceType)
        }
    }

    fun gameTypeToString(data: UserResource?): String {
        return if (data == null) {
            // A null resource is written as a UserResource whose detail is a default Resource, so
            // decoding that JSON gives an object, not null.
            gson.toJson(UserResource(detail = Resource()))
        } else {
            gson.toJson(data, dataUserResourceType)
        }
    }
}

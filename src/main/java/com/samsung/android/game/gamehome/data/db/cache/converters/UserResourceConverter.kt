/*
 * Converts a UserResource to and from a JSON string with Gson for one cache column. Null is
 * written as a default value, and null or empty text is read back as null.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Resource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserResource
import java.lang.reflect.Type

class UserResourceConverter {

    private val gson by lazy { Gson() }
    /**
     * The generic type is taken from the token subclass once and reused for every call.
     */
    private val resourceType: Type = UserResourceTypeToken().type

    fun serialize(userResource: UserResource?): String {
        // A null resource becomes the JSON of a UserResource with an empty Resource detail, so the
        // stored text is never the JSON null.
        userResource ?: return gson.toJson(UserResource(detail = Resource()))

        return gson.toJson(userResource, resourceType)
    }

    fun deserialize(resource: String?): UserResource? {
        // Null or empty stored text short-circuits to null before Gson parses anything.
        if (resource.isNullOrEmpty()) {
            return null
        }

        return gson.fromJson(resource, resourceType)
    }

    @Suppress("EmptyClassBlock")
    class UserResourceTypeToken : TypeToken<UserResource>()
}

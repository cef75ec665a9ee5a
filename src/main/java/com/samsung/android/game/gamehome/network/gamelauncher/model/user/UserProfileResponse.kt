/*
 * Holds a user profile response in which result_code is the only field without a default.
 * timeStamp, locale and id have no @Json names and fall back to 0, empty and 1. When absent,
 * profile and image default to freshly built objects and restricted defaults to false.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileResponse(

    @Json(name = "result_code") override val resultCode: String
    , override var timeStamp: Long = 0L
    , override var locale: String = ""
    , @Json(name = "profile") val profile: Profile = Profile()
    , @Json(name = "image") val image: UserResource = UserResource()
    , @Json(name = "restricted") val restricted: Boolean = false
    , var id: Int = 1

) : GameLauncherResponseHeader, NetworkCacheables {

    @JsonClass(generateAdapter = true)
    class Profile(
        val imageId: String? = "-1",
        @Json(name = "nickname") val nickname: String = "",
        @Json(name = "reset") val reset: Boolean = false,
        @Json(name = "aws_region") val apiRegion: String = "",
        @Json(name = "initial_login_at") val initialLoginAt: Long = 0
    )
}

/*
 * Holds a user-age check reply with a child flag and an age limit. resultCode and ageLimit must
 * come from the JSON, the other four properties have defaults, and timeStamp, locale and birthday
 * stay mutable.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAgeInvalidationResponse(
        @Json(name = "result_code") override val resultCode: String,
        override var timeStamp: Long = 0L,
        override var locale: String = "",
        @Json(name = "is_children") val isChildren: Boolean = false,
        @Json(name = "age_limit") val ageLimit: Int,
        var birthday: String = "19000101"
) : GameLauncherResponseHeader, NetworkCacheables

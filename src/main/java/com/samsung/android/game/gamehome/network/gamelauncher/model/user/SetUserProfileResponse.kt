/*
 * Models the reply to a profile update: the shared result code plus an optional Profile that is
 * null when the key is absent. Profile falls back to empty strings and false for any field left
 * out.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json as i
import com.squareup.moshi.JsonClass as l_2

@l_2(generateAdapter = true)
data class SetUserProfileResponse (
    @i(name = "result_code")
    override val resultCode: String,
    @i(name = "profile")
    val profile: Profile? = null
) : GameLauncherResponseHeader {
    @l_2(generateAdapter = true)
    class Profile(
        @i(name = "image_id")
        val imageId: String = "",
        @i(name = "nickname")
        val nickname: String = "",
        @i(name = "reset")
        val reset: Boolean = false
    )
}

package com.samsung.android.game.gamehome.app_domain.subclass.profile

import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserResource

/**
 * The signed-in user's game profile as the profile header reads it (ProfileHeaderInfo): the id the
 * server gave it (-1 marks a profile the server answered with an error), the nickname and the
 * profile image.
 */
data class UserProfile(
    val userId: Int,
    val nickName: String,
    val profileImage: UserResource?,
)

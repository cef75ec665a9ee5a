package com.samsung.android.game.gamehome.domain.subclass.profile

/**
 * reset defaults to false, so only callers that pass true request a reset.
 */
data class UserProfile(
    val profileImage: Int,
    val nickName: String,
    val reset: Boolean = false
)

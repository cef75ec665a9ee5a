package com.samsung.android.game.gamehome.domain.subclass.profile

/**
 * reset defaults to false, so only callers that pass true request a reset. restricted: the
 * server restricts the user's data (LGPD/GDPR), as its profile reply says.
 */
data class UserProfile(
    val profileImage: Int,
    val nickName: String,
    val reset: Boolean = false,
    val restricted: Boolean = false
)

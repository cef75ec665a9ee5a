package com.samsung.android.game.gamehome.account.model

/** Whether the Samsung account belongs to a child; UNKNOWN until the account service has told. Stored by name. */
enum class SaChildUserStatus {
    ADULT,
    CHILD,
    UNKNOWN
}

package com.samsung.android.game.gamehome.settings.entity

/**
 * The last known state of the signed-in account's user data on the server. Stored by name.
 */
enum class AccountUserStatus {
    NEW,
    REGISTERED,
    UNKNOWN,
    DELETING,
    COMPLETED_DELETION,
    GRADUATE_CHILD_ACCOUNT
}

/*
 * Holds dd, mm, yyyy and yyyyMMdd; nothing here checks that they agree.
 */
package com.samsung.android.game.gamehome.account.model

data class UserBirthDay(
    val dd: Int,
    val mm: Int,
    val yyyy: Int,
    val yyyyMMdd: String
)

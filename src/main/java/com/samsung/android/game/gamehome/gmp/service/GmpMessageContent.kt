package com.samsung.android.game.gamehome.gmp.service

/**
 * All members are plain String getters; none takes a continuation. (A Kotlin interface: the push
 * payload data classes implement these as properties.)
 */
interface GmpMessageContent {
    val actionUrl: String?
    val category: String?
    val description: String?
    val iconUrl: String?
    val id: String
    val title: String
}

/*
 * Holds a game's identity and icon together with its list of timed events.
 */
package com.samsung.android.game.gamehome.domain.data

data class GameEventHistory(
    val packageName: String,
    val gameName: String,
    val iconUrl: String,
    val eventList: List<Event>
) {
    data class Event(
        val eventTime: Long,
        val eventTitle: String
    )
}

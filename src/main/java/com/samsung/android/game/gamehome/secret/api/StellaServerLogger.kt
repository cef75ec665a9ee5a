package com.samsung.android.game.gamehome.secret.api

/**
 * The Stella click events that stella.client.ServerLogger sends as ETC_GaminghubStellaClick.
 * The tree gives no event codes: each action type is the member's name.
 */
object StellaServerLogger {
    enum class Click {
        Title,
        InDepth,
        Character,
        AddGame;

        val actionType: String
            get() = name
    }
}

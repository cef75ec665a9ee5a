package com.samsung.android.game.gamehome.secret.web

/** Which side scrolls a Stella web page's content, as the page reports it by [wireValue]. */
enum class StellaScrollOwner(val wireValue: String) {
    Web("web"),
    Native("native"),
}

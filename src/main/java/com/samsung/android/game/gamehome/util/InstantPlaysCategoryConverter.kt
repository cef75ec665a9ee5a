/*
 * Adds "#" before a title unless its id starts with "RCU": id "A" with title "Racing" gives
 * "#Racing".
 */
package com.samsung.android.game.gamehome.util

object InstantPlaysCategoryConverter {
    fun getTitle(id: String, title: String): String {
        return if (isTag(id)) "#$title" else title
    }

    private fun isTag(id: String): Boolean {
        return !id.startsWith("RCU")
    }
}

/*
 * Wraps the system clock behind one static call point.
 */
package com.samsung.android.game.gamehome.discord.utils

object TimeUtil {
    @JvmStatic
    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
}

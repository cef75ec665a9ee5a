/*
 * True only when every target flag's bits are all set, and no targets gives true.
 */
package com.samsung.android.game.gamehome.utility

object FlagUtil {
    @JvmStatic
    fun hasFlag(mergedFlags: Int, vararg targetFlags: Int): Boolean {
        return targetFlags.all { flag ->
            mergedFlags and flag == flag
        }
    }
}

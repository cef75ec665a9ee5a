/*
 * Cycles to the next enum constant, wrapping from the last to the first.
 */
package com.samsung.android.game.gamehome.utility.extension

inline fun <reified T: Enum<T>> T.next(): T {
    val values = enumValues<T>()
    return values[(ordinal + 1) % values.size]
}

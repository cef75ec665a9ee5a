/*
 * Sums Long values chosen from each element; empty input gives 0, and overflow wraps silently.
 */
package com.samsung.android.game.gamehome.utility.extension

fun <T> Iterable<T>.sumByLong(selector: (T) -> Long): Long {
    var sum = 0L
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

/*
 * Bundles several throwables; its message joins their toString values with commas.
 */
package com.samsung.android.game.gamehome.utility.resource

class MultipleException(val exceptions: List<Throwable>) : RuntimeException() {
    override val message: String?
        get() = exceptions.map { it.toString() }.reduce { acc, s -> "$acc, $s" }
}

package com.samsung.android.game.gamehome.utility

/**
 * The app-name maps of the add-apps lists, ordered for display.
 */
object MapUtil {
    /** A copy of the map whose iteration follows its values in ascending order; equal values keep the map's order. */
    fun <K, V : Comparable<V>> sortByValue(map: Map<K, V>): MutableMap<K, V> =
        map.entries.sortedBy { it.value }.associateTo(LinkedHashMap()) { it.key to it.value }
}

package com.samsung.android.game.gamehome.utility.extension

/** A HashMap copy of the map, which the caller may then change. */
fun <K, V> Map<K, V>.toHashMap(): HashMap<K, V> = HashMap(this)

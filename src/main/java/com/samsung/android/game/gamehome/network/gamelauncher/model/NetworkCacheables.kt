/*
 * Requires implementing types to expose a writable locale string and a Long timestamp.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

interface NetworkCacheables {
    var locale: String
    var timeStamp: Long
}

/*
 * Holds the like and on/off flags for several lab features, all defaulting to false, and rebuilds
 * them from a stored JSON string through the companion parser.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher.entity

import com.google.gson.Gson

data class GameLabsData(
    var petLike: Boolean = false,
    var petOn: Boolean = false,
    var useGosPlayLogLike: Boolean = false,
    var customLibraryOn: Boolean = false,
    var customLibraryLike: Boolean = false,
    var gotchaOn: Boolean = false,
    var gotchaLike: Boolean = false
) {
    fun isPetLike() = petLike

    fun isUseGosPlayLogLike() = useGosPlayLogLike

    fun isCustomLibraryLike() = customLibraryLike

    companion object {
        /**
         * Empty input skips Gson and returns the all-false defaults; other input is parsed as JSON
         * whose keys match the property names.
         */
        fun fromString(stringData: String): GameLabsData =
            if (stringData.isEmpty())
                GameLabsData()
            else
                Gson().fromJson(stringData, GameLabsData::class.java)
    }
}

/*
 * Maps a genre code string to its localized genre name from string resources.
 */
package com.samsung.android.game.gamehome.util

import android.content.Context
import com.samsung.android.game.gamehome.R

object GameGenreUtil {
    /**
     * This is the code key that maps to the fallback genre_etc string.
     */
    const val ETC = "ETC"

    @JvmStatic
    fun getGenreName(context: Context?, genreCode: String?): String {
        context?.let {
            // Null or unrecognized codes fall back to the ETC genre string, and ENTERTAINMENT
            // resolves to the genre_other string.
            val genreResId : Int = genreMap[genreCode] ?: R.string.genre_etc
            return it.getString(genreResId) ?: ""
        }
        // Without a context no resource can be read, so an empty string is returned.
        return ""
    }

    private val genreMap = mapOf(
        "ACTION" to R.string.genre_action,
        "ADVENTURE" to R.string.genre_adventure,
        "ARCADE" to R.string.genre_arcade,
        "BOARD" to R.string.genre_board,
        "CARD" to R.string.genre_card,
        "CASINO" to R.string.genre_casino,
        "CASUAL" to R.string.genre_casual,
        "EDUCATIONAL" to R.string.genre_educational,
        "ENTERTAINMENT" to R.string.genre_other,
        "MUSIC" to R.string.genre_music,
        "PUZZLE" to R.string.genre_puzzle,
        "RACING" to R.string.genre_racing,
        "ROLE_PLAYING" to R.string.genre_role_playing,
        "SIMULATION" to R.string.genre_simulation,
        "SPORTS" to R.string.genre_sports,
        "STRATEGY" to R.string.genre_strategy,
        "TRIVIA" to R.string.genre_trivia,
        "WORD" to R.string.genre_word,
        "ETC" to R.string.genre_etc
    )
}

/*
 * Shows a localized genre name in a TextView for a genre given as a string. The string is parsed
 * into GenreType by exact constant name, then each constant maps to one string resource.
 */
package com.samsung.android.game.gamehome.app.profile.util

import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.profile.GenreType

object GenreTextFormatter {
    fun setGenreText(textView: TextView, genreString: String) {
        val context = textView.context
        // valueOf is case-sensitive and throws for unknown names; runCatching turns that into
        // NONE, so "action" in lowercase, or any unknown name, shows the empty-dashboard text
        // instead of failing.
        val genreType = runCatching {
            GenreType.valueOf(genreString)
        }.getOrDefault(GenreType.NONE)
        // The when has no else, so it must cover every GenreType constant; a new constant stops
        // compilation until a branch is added here.
        val genreText = when (genreType) {
            GenreType.ACTION -> context.getString(R.string.dashboard_genre_action)
            GenreType.ADVENTURE -> context.getString(R.string.dashboard_genre_adventure)
            GenreType.ARCADE -> context.getString(R.string.dashboard_genre_arcade)
            GenreType.BOARD -> context.getString(R.string.dashboard_genre_board)
            GenreType.CARD -> context.getString(R.string.dashboard_genre_card)
            GenreType.CASINO -> context.getString(R.string.dashboard_genre_casino)
            GenreType.CASUAL -> context.getString(R.string.dashboard_genre_casual)
            GenreType.EDUCATIONAL -> context.getString(R.string.dashboard_genre_educational)
            GenreType.MUSIC -> context.getString(R.string.dashboard_genre_music)
            GenreType.PUZZLE -> context.getString(R.string.dashboard_genre_puzzle)
            GenreType.RACING -> context.getString(R.string.dashboard_genre_racing)
            GenreType.ROLE_PLAYING -> context.getString(R.string.dashboard_genre_role_playing)
            GenreType.SIMULATION -> context.getString(R.string.dashboard_genre_simulation)
            GenreType.SPORTS -> context.getString(R.string.dashboard_genre_sports)
            GenreType.STRATEGY -> context.getString(R.string.dashboard_genre_strategy)
            GenreType.TRIVIA -> context.getString(R.string.dashboard_genre_trivia)
            GenreType.WORD -> context.getString(R.string.dashboard_genre_word)
            GenreType.ETC -> context.getString(R.string.dashboard_genre_etc)
            // NONE covers both an explicit NONE and any name that failed to parse.
            GenreType.NONE -> context.getString(R.string.dashboard_empty_text)
        }
        textView.text = genreText
    }
}

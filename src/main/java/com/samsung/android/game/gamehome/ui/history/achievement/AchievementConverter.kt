/*
 * Maps an achievement identifier and its progress key to localized title and description text and
 * to a badge drawable resource id. getTitle and getDescription both resolve the progress key
 * through the private getGenre lookup first. They then pick a string resource by identifier and
 * pass the genre label as a format argument only for D01 to D03. getBadgeRes needs no Context
 * because it returns resource ids, and for D01 to D03 it picks a genre-specific drawable from the
 * progress key. The object keeps no state, so its functions can be called in any order.
 */
package com.samsung.android.game.gamehome.ui.history.achievement

import android.content.Context

import com.samsung.android.game.gamehome.R

/**
 * A singleton holding only functions; each result depends solely on the arguments and the
 * resources reached through the passed Context.
 */
object AchievementConverter {

    /**
     * Returns the localized title for one of the 24 listed identifiers, or an empty string for any
     * other value. A null identifier matches none of the literals and so also falls through to the
     * empty string.
     */
    fun getTitle(
        context: Context,
        achievementId: String?,
        progressKey: String?
    ): String {
        // The genre is resolved on every call, even though only the three D identifiers use it.
        // getGenre never returns an empty string: "CARD" gives the genre_card text, while null or
        // an unlisted key gives the genre_other text.
        val genre = getGenre(context, progressKey)
        // G02 is formatted with the raw progress key rather than the genre label, so its
        // placeholder receives the key unchanged, even when it is null. Matching is exact and
        // case-sensitive, so "a01" falls through to the empty string.
        return when (achievementId) {
            "A01" -> context.getString(R.string.achievement_item_a01_title)
            "A02" -> context.getString(R.string.achievement_item_a02_title)
            "A03" -> context.getString(R.string.achievement_item_a03_title)
            "A04" -> context.getString(R.string.achievement_item_a04_title)
            "A05" -> context.getString(R.string.achievement_item_a05_title)
            "A06" -> context.getString(R.string.achievement_item_a06_title)
            "D01" -> context.getString(R.string.achievement_item_d01_title, genre)
            "D02" -> context.getString(R.string.achievement_item_d02_title, genre)
            "D03" -> context.getString(R.string.achievement_item_d03_title, genre)
            "F01" -> context.getString(R.string.achievement_item_f01_title)
            "F02" -> context.getString(R.string.achievement_item_f02_title)
            "F03" -> context.getString(R.string.achievement_item_f03_title)
            "G01" -> context.getString(R.string.achievement_item_g01_title)
            "G02" -> context.getString(R.string.achievement_item_g02_title, progressKey)
            "H01" -> context.getString(R.string.achievement_item_h01_title)
            "H02" -> context.getString(R.string.achievement_item_h02_title)
            "H03" -> context.getString(R.string.achievement_item_h03_title)
            "H04" -> context.getString(R.string.achievement_item_h04_title)
            "H05" -> context.getString(R.string.achievement_item_h05_title)
            "H06" -> context.getString(R.string.achievement_item_h06_title)
            "I01" -> context.getString(R.string.achievement_item_i01_title)
            "I02" -> context.getString(R.string.achievement_item_i02_title)
            "I03" -> context.getString(R.string.achievement_item_i03_title)
            "E01" -> context.getString(R.string.achievement_item_e01_title)
            else -> ""
        }
    }

    /**
     * Covers the same 24 identifiers as getTitle, so both return an empty string for the same
     * inputs. Unlike the title, the G02 description takes no format argument, so the progress key
     * only affects D01 to D03 here.
     */
    fun getDescription(
        context: Context,
        achievementId: String?,
        progressKey: String?
    ): String {
        // As in getTitle, a missing or unknown key still yields the genre_other label, so a D
        // description always gets a non-empty genre argument.
        val genre = getGenre(context, progressKey)
        // Only the D01, D02 and D03 branches pass the genre; the rest load fixed strings. Any
        // other identifier returns an empty string, and callers cannot tell it apart from a
        // resource that is itself empty.
        return when (achievementId) {
            "A01" -> context.getString(R.string.achievement_item_a01_description)
            "A02" -> context.getString(R.string.achievement_item_a02_description)
            "A03" -> context.getString(R.string.achievement_item_a03_description)
            "A04" -> context.getString(R.string.achievement_item_a04_description)
            "A05" -> context.getString(R.string.achievement_item_a05_description)
            "A06" -> context.getString(R.string.achievement_item_a06_description)
            "D01" -> context.getString(R.string.achievement_item_d01_description, genre)
            "D02" -> context.getString(R.string.achievement_item_d02_description, genre)
            "D03" -> context.getString(R.string.achievement_item_d03_description, genre)
            "F01" -> context.getString(R.string.achievement_item_f01_description)
            "F02" -> context.getString(R.string.achievement_item_f02_description)
            "F03" -> context.getString(R.string.achievement_item_f03_description)
            "G01" -> context.getString(R.string.achievement_item_g01_description)
            "G02" -> context.getString(R.string.achievement_item_g02_description)
            "H01" -> context.getString(R.string.achievement_item_h01_description)
            "H02" -> context.getString(R.string.achievement_item_h02_description)
            "H03" -> context.getString(R.string.achievement_item_h03_description)
            "H04" -> context.getString(R.string.achievement_item_h04_description)
            "H05" -> context.getString(R.string.achievement_item_h05_description)
            "H06" -> context.getString(R.string.achievement_item_h06_description)
            "I01" -> context.getString(R.string.achievement_item_i01_description)
            "I02" -> context.getString(R.string.achievement_item_i02_description)
            "I03" -> context.getString(R.string.achievement_item_i03_description)
            "E01" -> context.getString(R.string.achievement_item_e01_description)
            else -> ""
        }
    }

    /**
     * Covers 18 keys, matched exactly and case-sensitively, so "puzzle" takes the fallback.
     * ENTERTAINMENT maps to the same genre_other string as the else branch. As a result, an
     * ENTERTAINMENT key and an unrecognized key produce identical text, although getBadgeRes gives
     * ENTERTAINMENT its own drawables.
     */
    private fun getGenre(
        context: Context,
        progressKey: String?
    ): String = when (progressKey) {
        "PUZZLE" -> context.getString(R.string.genre_puzzle)
        "RACING" -> context.getString(R.string.genre_racing)
        "SPORTS" -> context.getString(R.string.genre_sports)
        "TRIVIA" -> context.getString(R.string.genre_trivia)
        "STRATEGY" -> context.getString(R.string.genre_strategy)
        "SIMULATION" -> context.getString(R.string.genre_simulation)
        "ENTERTAINMENT" -> context.getString(R.string.genre_other)
        "CARD" -> context.getString(R.string.genre_card)
        "WORD" -> context.getString(R.string.genre_word)
        "BOARD" -> context.getString(R.string.genre_board)
        "MUSIC" -> context.getString(R.string.genre_music)
        "EDUCATIONAL" -> context.getString(R.string.genre_educational)
        "ACTION" -> context.getString(R.string.genre_action)
        "ARCADE" -> context.getString(R.string.genre_arcade)
        "CASINO" -> context.getString(R.string.genre_casino)
        "CASUAL" -> context.getString(R.string.genre_casual)
        "ADVENTURE" -> context.getString(R.string.genre_adventure)
        "ROLE_PLAYING" -> context.getString(R.string.genre_role_playing)
        else -> context.getString(R.string.genre_other)
    }

    /**
     * Returns a drawable resource id, or 0 when no badge applies, and Android treats 0 as no
     * resource. The progress key is read only for D01 to D03, where an unlisted or null key gives
     * 0. This differs from the text functions, which fall back to the genre_other label. For
     * example, D02 with "FIGHTING" gets a title built with the genre_other text but badge id 0.
     * Every other identifier gets a single fixed badge no matter what key is passed.
     */
    fun getBadgeRes(
        achievementId: String?,
        progressKey: String?
    ): Int = when (achievementId) {
        "A01" -> R.drawable.achievement_a1
        "A02" -> R.drawable.achievement_a2
        "A03" -> R.drawable.achievement_a3
        "A04" -> R.drawable.achievement_a4
        "A05" -> R.drawable.achievement_a5
        "A06" -> R.drawable.achievement_a6
        "D01" -> when (progressKey) {
            "PUZZLE" -> R.drawable.achievement_d1_puzzle
            "RACING" -> R.drawable.achievement_d1_racing
            "SPORTS" -> R.drawable.achievement_d1_sports
            "TRIVIA" -> R.drawable.achievement_d1_trivia
            "STRATEGY" -> R.drawable.achievement_d1_strategy
            "SIMULATION" -> R.drawable.achievement_d1_simulation
            "ENTERTAINMENT" -> R.drawable.achievement_d1_entertainment
            "CARD" -> R.drawable.achievement_d1_card
            "WORD" -> R.drawable.achievement_d1_word
            "BOARD" -> R.drawable.achievement_d1_board
            "MUSIC" -> R.drawable.achievement_d1_music
            "EDUCATIONAL" -> R.drawable.achievement_d1_education
            "ACTION" -> R.drawable.achievement_d1_action
            "ARCADE" -> R.drawable.achievement_d1_arcade
            "CASINO" -> R.drawable.achievement_d1_casino
            "CASUAL" -> R.drawable.achievement_d1_casual
            "ADVENTURE" -> R.drawable.achievement_d1_adventure
            "ROLE_PLAYING" -> R.drawable.achievement_d1_roleplaying
            else -> 0
        }
        "D02" -> when (progressKey) {
            "PUZZLE" -> R.drawable.achievement_d2_puzzle
            "RACING" -> R.drawable.achievement_d2_racing
            "SPORTS" -> R.drawable.achievement_d2_sports
            "TRIVIA" -> R.drawable.achievement_d2_trivia
            "STRATEGY" -> R.drawable.achievement_d2_strategy
            "SIMULATION" -> R.drawable.achievement_d2_simulation
            "ENTERTAINMENT" -> R.drawable.achievement_d2_entertainment
            "CARD" -> R.drawable.achievement_d2_card
            "WORD" -> R.drawable.achievement_d2_word
            "BOARD" -> R.drawable.achievement_d2_board
            "MUSIC" -> R.drawable.achievement_d2_music
            "EDUCATIONAL" -> R.drawable.achievement_d2_education
            "ACTION" -> R.drawable.achievement_d2_action
            "ARCADE" -> R.drawable.achievement_d2_arcade
            "CASINO" -> R.drawable.achievement_d2_casino
            "CASUAL" -> R.drawable.achievement_d2_casual
            "ADVENTURE" -> R.drawable.achievement_d2_adventure
            "ROLE_PLAYING" -> R.drawable.achievement_d2_roleplaying
            else -> 0
        }
        "D03" -> when (progressKey) {
            "PUZZLE" -> R.drawable.achievement_d3_puzzle
            "RACING" -> R.drawable.achievement_d3_racing
            "SPORTS" -> R.drawable.achievement_d3_sports
            "TRIVIA" -> R.drawable.achievement_d3_trivia
            "STRATEGY" -> R.drawable.achievement_d3_strategy
            "SIMULATION" -> R.drawable.achievement_d3_simulation
            "ENTERTAINMENT" -> R.drawable.achievement_d3_entertainment
            "CARD" -> R.drawable.achievement_d3_card
            "WORD" -> R.drawable.achievement_d3_word
            "BOARD" -> R.drawable.achievement_d3_board
            "MUSIC" -> R.drawable.achievement_d3_music
            "EDUCATIONAL" -> R.drawable.achievement_d3_education
            "ACTION" -> R.drawable.achievement_d3_action
            "ARCADE" -> R.drawable.achievement_d3_arcade
            "CASINO" -> R.drawable.achievement_d3_casino
            "CASUAL" -> R.drawable.achievement_d3_casual
            "ADVENTURE" -> R.drawable.achievement_d3_adventure
            "ROLE_PLAYING" -> R.drawable.achievement_d3_roleplaying
            else -> 0
        }
        "F01" -> R.drawable.achievement_f1
        "F02" -> R.drawable.achievement_f2
        "F03" -> R.drawable.achievement_f3
        "G01" -> R.drawable.achievement_g1
        "G02" -> R.drawable.achievement_g2
        "H01" -> R.drawable.achievement_h1
        "H02" -> R.drawable.achievement_h2
        "H03" -> R.drawable.achievement_h3
        "H04" -> R.drawable.achievement_h4
        "H05" -> R.drawable.achievement_h5
        "H06" -> R.drawable.achievement_h6
        "I01" -> R.drawable.achievement_i1
        "I02" -> R.drawable.achievement_i2
        "I03" -> R.drawable.achievement_i3
        "E01" -> R.drawable.achievement_e1
        else -> 0
    }
}

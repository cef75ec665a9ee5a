/*
 * Supplies the fixed numbers and mappings of the pet game: level score ranges, per-action scores,
 * daily caps, penalties and idle time limits. getPetLevel, getMinScoreForLevel, maxPetLevel and
 * firstItemScore all read one array of five score ranges, so changing that array shifts every
 * level-based value together.
 */
package com.samsung.android.game.gamehome.gamelab.data.rules

import android.util.Range
import com.samsung.android.game.gamehome.gamelab.data.ItemCategory
import com.samsung.android.game.gamehome.gamelab.domain.toMinutes
import com.samsung.android.game.gamehome.log.logger.GLog
import java.util.concurrent.TimeUnit

class GameLabRulesImpl : GameLabRules {
    // score range for each pet level
    private val scoreInterval: Array<Range<Int>> = arrayOf(
        Range(0, 100),
        Range(100, 300),
        Range(300, 600),
        Range(600, 1000),
        Range(1000, 1500)
    )

    override fun getScoreByPlayTime(playTimeMillis: Long): Int {
        // The score is the minute count from toMinutes, one point per minute.
        return playTimeMillis.toMinutes() * 1
    }

    override fun getItemCategoryByGenre(genre: String): ItemCategory {
        // Matching is exact and case-sensitive, so any genre not listed, including lower-case
        // spellings, maps to OTHER.
        return when (genre) {
            "PUZZLE" -> ItemCategory.CARD
            "RACING" -> ItemCategory.CASUAL
            "SPORTS" -> ItemCategory.CASUAL
            "TRIVIA" -> ItemCategory.CARD
            "STRATEGY" -> ItemCategory.RPG
            "SIMULATION" -> ItemCategory.RPG
            "CARD" -> ItemCategory.CARD
            "WORD" -> ItemCategory.CARD
            "MUSIC" -> ItemCategory.CASUAL
            "EDUCATIONAL" -> ItemCategory.CARD
            "ACTION" -> ItemCategory.ACTION
            "ARCADE" -> ItemCategory.ACTION
            "CASINO" -> ItemCategory.CARD
            "CASUAL" -> ItemCategory.CASUAL
            "ADVENTURE" -> ItemCategory.ACTION
            "ROLE_PLAYING" -> ItemCategory.RPG
            else -> ItemCategory.OTHER
        }
    }

    override val maxPetLevel: Int
        get() = scoreInterval.size

    override fun getPetLevel(score: Int): Int {
        for (i in scoreInterval.indices) {
            // Range includes both ends, but this test treats each range as lower-inclusive and
            // upper-exclusive, so a score of 100 gives level 2.
            if (score >= scoreInterval[i].lower && score < scoreInterval[i].upper) {
                return i + 1
            }
        }
        // Scores of 1500 or more match no range and get the top level.
        return maxPetLevel
    }

    override fun getMinScoreForLevel(level: Int): Int {
        GLog.d(level.toString())
        when {
            level <= 0 -> return 0
            level in 1..maxPetLevel -> {
                // Levels are 1-based, so level 3 reads index 2 and gives 300.
                return scoreInterval[level - 1].lower
            }
            else -> {
                // Levels above maxPetLevel are logged as errors and get 100.
                GLog.e("can't find score for level = $level")
                return 100
            }
        }
    }

    /*  PET */

    override val punishmentNotPlaying: Int
        get() = -20

    override val scoreForClickToPet: Int
        get() = 10

    override val maxScoreClickPetPerVisit: Int
        get() = 20

    override val maxScoreClickPetPerDay: Int
        get() = 80

    /**
     * Penalties here are negative, while earned scores are positive.
     */
    override val punishmentNotClick: Int
        get() = -40

    override val punishmentNotVisit: Int
        get() = -80

    override val itemScore: Int
        get() = 500

    /**
     * This is 1500, the upper bound of the last range, which getPetLevel maps to maxPetLevel.
     */
    override val firstItemScore: Int
        get() = scoreInterval[scoreInterval.size - 1].upper

    override val floatingMessageDays: Int
        get() = 1

    override val notExpandLibraryDays: Int
        get() = 5

    override val maxScorePlayTimePerDay: Int
        get() = 120

    /*  USER   */

    override val worriedDayPlayTime: Long
        get() = TimeUnit.HOURS.toMillis(3)

    /**
     * Idle limits are in milliseconds because they are compared with differences of millisecond
     * timestamps.
     */
    override val boredNotInstallTime: Long
        get() = TimeUnit.DAYS.toMillis(7)

    override val boredNotPlayingTime: Long
        get() = TimeUnit.DAYS.toMillis(1)
}

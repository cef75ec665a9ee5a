/*
 * Turns gamer statistics into short labels. Play time in seconds is rounded down to a fixed minute
 * threshold, and that threshold picks a string resource. A player count is shortened to a number
 * plus a unit suffix, both chosen by the default locale. Korean and Chinese group counts by ten
 * thousand, while other languages use K, M and B.
 */
package com.samsung.android.game.gamehome.util

import android.content.Context
import com.samsung.android.game.gamehome.R
import java.util.Locale

object GalaxyGamerDataTrimmer {

    /**
     * This function should be used to generate string for play time.
     *
     * @param playTime Real play time in seconds
     * @return A trimmed string indicating play time range. (e.g. ~30 min)
     */
    @JvmStatic
    fun getTrimmedPlayTime(context: Context, playTime: Long): String {
        // Integer division drops leftover seconds, so 1500 s gives 25 min and anything under 60 s
        // gives 0.
        val playTimeMin = playTime / 60
        val trimmedPlayTimeMin = trimPlayTime(playTimeMin)
        // For example, 25 min trims to 10, which selects the 10-minutes-plus string.
        val playTimeResId = if (trimmedPlayTimeResIdMap.containsKey(trimmedPlayTimeMin).not()) {
            trimmedPlayTimeResIdMap[0]
        } else {
            trimmedPlayTimeResIdMap[trimmedPlayTimeMin]
        }
        return context.resources.getString(playTimeResId!!)
    }

    /**
     * These are ascending minute thresholds, and each one is a key in trimmedPlayTimeResIdMap, so
     * the array and the map must change together.
     */
    private val timeThresholds = intArrayOf(0, 10, 30, 60, 120, 240, 360, 480)
    private val trimmedPlayTimeResIdMap = mapOf(
        0 to R.string.trimmed_play_time_10_min_minus,
        10 to R.string.trimmed_play_time_10_min_plus,
        30 to R.string.trimmed_play_time_30_min_plus,
        60 to R.string.trimmed_play_time_1_hour_plus,
        120 to R.string.trimmed_play_time_2_hours_plus,
        240 to R.string.trimmed_play_time_4_hours_plus,
        360 to R.string.trimmed_play_time_6_hours_plus,
        480 to R.string.trimmed_play_time_8_hours_plus
    )

    /**
     * For round - down of play time using the time threshold array
     *
     * @param playTimeMin A playtime to trim in minute
     * @return Trimmed play time keeping only the minimum essential digits
     */
    private fun trimPlayTime(playTimeMin: Long): Int {
        val trimmedValue = trimValue(playTimeMin)
        return if (trimmedValue < timeThresholds[0]) timeThresholds[0] else trimmedValue
    }

    private fun trimValue(value: Long): Int {
        // Negative minutes clamp to the first threshold, 0.
        if (value < timeThresholds[0]) {
            return timeThresholds[0]
        }
        // Anything from 480 minutes up maps to the top bucket.
        if (value >= timeThresholds[timeThresholds.size - 1]) {
            return timeThresholds[timeThresholds.size - 1]
        }
        // Returns the largest threshold not above the value; for example, 90 stops at 120 and
        // returns 60.
        for (i in 1.until(timeThresholds.size)) {
            if (value < timeThresholds[i]) {
                return timeThresholds[i - 1]
            }
        }
        return timeThresholds[timeThresholds.size - 1]
    }

    @JvmStatic
    fun getTrimmedPlayerCount(playerCount: Long): String {
        val locale = Locale.getDefault()
        val numberStr = trimPlayerCount(locale, playerCount)
        val unitStr = getPlayerCountUnit(locale, playerCount)
        // When TextUtil.isArabic is true for the number, the unit goes before it instead of after.
        return if (TextUtil.isArabic(numberStr)) {
            unitStr + numberStr
        } else {
            numberStr + unitStr
        }
    }

    private fun trimPlayerCount(locale: Locale, playerCount: Long): String {
        return when {
            isSpecialLanguage(locale) -> {
                // Below 10,000 the raw digits are shown with no unit; otherwise the count is
                // expressed in units of ten thousand.
                if (playerCount < UNIT_10K) playerCount.toString() else getFormattedPlayerCount(playerCount, UNIT_10K)
            }
            else -> {
                when {
                    // Counts below 1,000 are printed whole, and each larger range is divided by
                    // its own unit, matching the thresholds in getPlayerCountUnit.
                    playerCount < UNIT_K -> String.format(Locale.getDefault(), "%d", playerCount)
                    playerCount < UNIT_M -> getFormattedPlayerCount(playerCount, UNIT_K)
                    playerCount < UNIT_B -> getFormattedPlayerCount(playerCount, UNIT_M)
                    else -> getFormattedPlayerCount(playerCount, UNIT_B)
                }
            }
        }
    }

    private fun getFormattedPlayerCount(playerCount: Long, divisor: Long): String {
        val locale = Locale.getDefault()
        return when {
            // Digits are cut by integer division, not rounded: 1,234 with divisor 1,000 becomes
            // 123 / 100 = 1.23.
            playerCount < divisor * 10 -> String.format(locale, "%1.2f", (playerCount / (divisor / 100)) / 100.0f)
            // 12,345 with divisor 1,000 becomes 123 / 10 = 12.3; from 100 units up only the whole
            // quotient is shown, so 123,456 gives 123.
            playerCount < divisor * 100 -> String.format(locale, "%2.1f", (playerCount / (divisor / 10)) / 10.0f)
            else -> String.format(locale, "%d", playerCount / divisor)
        }
    }

    private fun getPlayerCountUnit(locale: Locale, playerCount: Long): String {
        return when {
            isSpecialLanguage(locale) -> {
                if (playerCount < UNIT_10K) {
                    ""
                } else {
                    // The suffix is picked by whole Locale equality, country included: ko_KR and
                    // zh_CN get their own, and every other Korean or Chinese locale gets the last
                    // one.
                    when (locale) {
                        Locale.KOREA -> POSTFIX_UNIT_10K_KO
                        Locale.SIMPLIFIED_CHINESE -> POSTFIX_UNIT_10K_ZH_HANS
                        else -> POSTFIX_UNIT_10K_ZH_HANT
                    }
                }
            }
            else -> {
                when {
                    playerCount < UNIT_K -> ""
                    playerCount < UNIT_M -> POSTFIX_UNIT_K
                    playerCount < UNIT_B -> POSTFIX_UNIT_M
                    else -> POSTFIX_UNIT_B
                }
            }
        }
    }

    /**
     * Only the language code is compared, so Korean or Chinese in any region counts.
     */
    private fun isSpecialLanguage(locale: Locale): Boolean = when (locale.language) {
        Locale.KOREAN.language,
        Locale.CHINESE.language -> true
        else -> false
    }

    private const val UNIT_10K = 10000L
    private const val UNIT_K = 1000L
    private const val UNIT_M = 1000000L
    private const val UNIT_B = 1000000000L
    private const val POSTFIX_UNIT_10K_KO = "만"
    private const val POSTFIX_UNIT_10K_ZH_HANS = "万"
    private const val POSTFIX_UNIT_10K_ZH_HANT = "萬"
    private const val POSTFIX_UNIT_K = "K"
    private const val POSTFIX_UNIT_M = "M"
    private const val POSTFIX_UNIT_B = "B"
    private const val UNIT_TIME_60 = 60
}

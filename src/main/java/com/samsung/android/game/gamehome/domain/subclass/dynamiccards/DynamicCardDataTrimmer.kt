/*
 * Shortens a player count to a number plus a unit suffix for display. trimPlayerCount picks the
 * scaled number and getPlayerCountUnit the suffix. Both branch on the same locale test and
 * thresholds, so the two parts always match. Korean and Chinese group by ten thousand with 만, 万 or
 * 萬, and other languages use K, M and B by thousands.
 */
package com.samsung.android.game.gamehome.domain.subclass.dynamiccards

import androidx.annotation.VisibleForTesting
import java.util.Locale

object DynamicCardDataTrimmer {

    private const val UNIT_K: Long = 1000
    private const val UNIT_M: Long = 1000 * 1000
    private const val UNIT_B: Long = 1000 * 1000 * 1000
    private const val UNIT_10K: Long = 10 * 1000

    private const val POSTFIX_UNIT_K = "K"
    private const val POSTFIX_UNIT_M = "M"
    private const val POSTFIX_UNIT_B = "B"
    private const val POSTFIX_UNIT_10K_KO = "만"
    private const val POSTFIX_UNIT_10K_ZH_HANT = "萬"
    private const val POSTFIX_UNIT_10K_ZH_HANS = "万"

    fun getTrimmedPlayerCount(playerCount: Long): String {

        val trimmed = trimPlayerCount(locale, playerCount)
        val postfix = getPlayerCountUnit(locale, playerCount)

        return trimmed + postfix
    }

    @VisibleForTesting
    internal val locale get() = Locale.getDefault()

    private fun trimPlayerCount(locale: Locale, playerCount: Long): String {

        if (isSpecialLanguage(locale)) {
            return if (playerCount < UNIT_10K) {
                playerCount.toString()
            } else {
                // No higher unit here: 123,456 gives 123 / 10f = 12.3, and 100,000,000 gives 10000
                // with the 10K suffix.
                getFormattedPlayerCount(playerCount, UNIT_10K)
            }
        }

        // Negative counts fall in this branch and are printed unchanged with no suffix.
        return if (playerCount < UNIT_K) {
            String.format(locale, "%d", playerCount)
        } else if (playerCount < UNIT_M) {
            getFormattedPlayerCount(playerCount, UNIT_K)
        } else if (playerCount < UNIT_B) {
            getFormattedPlayerCount(playerCount, UNIT_M)
        } else {
            // A billion or more is always shown as 1B
            1.toString()
        }
    }

    private fun getFormattedPlayerCount(value: Long, unit: Long): String {

        // Integer division truncates instead of rounding: 1,999 with unit 1000 gives 199 / 100f =
        // 1.99, and 12,345 gives 12 / 10f = 1.2 in the next branch. The locale also sets the
        // decimal separator.
        return if (value < unit * 10) {
            String.format(locale, "%1.2f", value / (unit / 100) / 100f)
        } else if (value < unit * 100) {
            String.format(locale, "%2.1f", value / (unit / 10) / 10f)
        } else {
            String.format(locale, "%d", (value / unit))
        }
    }

    private fun getPlayerCountUnit(locale: Locale, playerCount: Long): String {
        return if (isSpecialLanguage(locale)) {
            if (playerCount < UNIT_10K) {
                ""
            } else if (locale == Locale.KOREA) {
                POSTFIX_UNIT_10K_KO
            } else if (locale == Locale.SIMPLIFIED_CHINESE) {
                POSTFIX_UNIT_10K_ZH_HANS
            } else {
                // Locale equality compares language and country, so only zh_CN gets 万, and every
                // other Korean or Chinese locale that isn't ko_KR lands here.
                POSTFIX_UNIT_10K_ZH_HANT
            }
        } else {
            // These thresholds must stay in step with trimPlayerCount, or the suffix won't match
            // the scaled number.
            if (playerCount < UNIT_K) {
                ""
            } else if (playerCount < UNIT_M) {
                POSTFIX_UNIT_K
            } else if (playerCount < UNIT_B) {
                POSTFIX_UNIT_M
            } else {
                POSTFIX_UNIT_B
            }
        }
    }

    private fun isSpecialLanguage(locale: Locale): Boolean {
        val  language = locale.language
        // Only the language code is compared, so a locale with any country, such as zh_TW or
        // ko_KR, counts.
        if (language == Locale.KOREAN.language || language == Locale.CHINESE.language) {
            return true
        }

        return false
    }
}

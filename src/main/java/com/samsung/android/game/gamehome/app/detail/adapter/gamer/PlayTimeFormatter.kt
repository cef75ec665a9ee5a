/*
 * Turns a count into a short localized string by scaling it down to one unit and appending that
 * unit's suffix. Most locales use thousands, millions and billions; Korean and Chinese use a
 * ten-thousand unit. The digits keep two, one or no decimals depending on size, and they are
 * truncated rather than rounded. The threshold array and label map pair each number with one
 * string resource.
 */
package com.samsung.android.game.gamehome.app.detail.adapter.gamer

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.SearchHighlighter
import java.util.Locale

object PlayTimeFormatter {

    /**
     * Each threshold has a matching key in TRIMMED_LABELS.
     */
    val PLAY_TIME_THRESHOLDS = intArrayOf(0, 10, 30, 60, 120, 240, 360, 480)

    val TRIMMED_LABELS = mapOf(
        0 to R.string.trimmed_play_time_10_min_minus,
        10 to R.string.trimmed_play_time_10_min_plus,
        30 to R.string.trimmed_play_time_30_min_plus,
        60 to R.string.trimmed_play_time_1_hour_plus,
        120 to R.string.trimmed_play_time_2_hours_plus,
        240 to R.string.trimmed_play_time_4_hours_plus,
        360 to R.string.trimmed_play_time_6_hours_plus,
        480 to R.string.trimmed_play_time_8_hours_plus,
    )

    @JvmStatic
    fun formatCompact(value: Long): String {
        val locale = Locale.getDefault()
        val numberPart = formatNumber(locale, value)
        val suffix = getMagnitudeSuffix(locale, value)

        // When the digits come out in Arabic script, the suffix is placed before the number.
        return if (SearchHighlighter.containsArabic(numberPart)) {
            "$suffix$numberPart"
        } else
            "$numberPart$suffix"
    }

    private fun formatNumber(locale: Locale, value: Long): String {
        return if (isKoreanOrChinese(locale)) {
            // Below ten thousand, these locales show the raw value with no grouping and no suffix.
            if (value < 10000) {
                value.toString()
            } else {
                formatScaled(value, 10000)
            }
        } else {
            when {
                value < 1000 -> String.format(Locale.getDefault(), "%d", value)
                value < 1000000 -> formatScaled(value, 1000)
                value < 1000000000 -> formatScaled(value, 1000000)
                else -> formatScaled(value, 1000000000)
            }
        }
    }

    private fun isKoreanOrChinese(locale: Locale) =
        locale.language == Locale.KOREAN.language || locale.language == Locale.CHINESE.language

    private fun getMagnitudeSuffix(locale: Locale, value: Long): String {
        if (isKoreanOrChinese(locale)) {
            return when {
                value < 10000 -> ""
                else -> when (locale) {
                    Locale.KOREA -> "만"
                    Locale.SIMPLIFIED_CHINESE -> "万"
                    else -> "萬"
                }
            }
        }
        return when {
            value < 1000 -> ""
            value < 1000000 -> "K"
            value < 1000000000 -> "M"
            else -> "B"
        }
    }

    private fun formatScaled(value: Long, divisor: Long): String {
        val locale = Locale.getDefault()
        return when {
            // Integer division drops digits before formatting. Example: 1,999 with divisor 1,000
            // gives 199 / 100f = 1.99, and 25,499 gives 254 / 10f = 25.4, shown as 25.4K.
            value < divisor * 10 -> String.format(locale, "%1.2f", (value / (divisor / 100)) / 100f)
            value < divisor * 100 -> String.format(locale, "%2.1f", (value / (divisor / 10)) / 10f)
            else -> String.format(locale, "%d", value / divisor)
        }
    }
}

/*
 * Formats counts into short strings with a magnitude suffix, choosing the scale from the default
 * locale. formatCompact splits a value into a scaled number part and a suffix part, both choosing
 * their branch from the same thresholds, and formatScaled supplies the decimal digits for the
 * number part.
 */
package app.notification.bitmaps

import com.samsung.android.game.gamehome.R

import java.util.Locale

abstract class CompactNumberFormat {
    companion object {
        private val playTimeTrimToText = mapOf(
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
         * Shows fewer decimals as the scaled value grows: two below ten units, one below a
         * hundred, none above. Integer division truncates before the float step, so 1234 over 1000
         * gives 123 and then "1.23", 45678 gives "45.6", and 456789 gives "456". divisor must be
         * at least 100, since divisor / 100 is itself used as a divisor.
         */
        fun formatScaled(value: Long, divisor: Long): String {
            val locale = Locale.getDefault()

            return when {
                value < divisor * 10 -> String.format(
                    locale, "%1.2f",
                    (value / (divisor / 100) / 100f)
                )
                value < divisor * 100 -> String.format(
                    locale, "%2.1f",
                    (value / (divisor / 10) / 10f)
                )
                else -> String.format(locale, "%d", value / divisor)
            }
        }

        fun formatCompact(value: Long): String {
            val locale = Locale.getDefault()

            // Korean and Chinese group by ten thousand, so every value of 10,000 or more is scaled
            // by that one unit; 123456 becomes "12.3".
            fun getLowerPartStr(value: Long) =
                if (locale.language == Locale.KOREAN.language || locale.language == Locale.CHINESE.language) {
                    when {
                        value < 10_000L -> value.toString()
                        else -> formatScaled(value, 10_000L)
                    }
                } else {
                    when {
                        value < 1000L -> String.format(Locale.getDefault(), "%d", value)
                        value < 1000_000L -> formatScaled(value, 1000L)
                        value < 1000_000_000L -> formatScaled(value, 1_000_000L)
                        else -> formatScaled(value, 1_000_000_000L)
                    }
                }

            // Uses the same thresholds as getLowerPartStr so the suffix matches the scale; for
            // example, 2,500,000 gives "2.50" and "M".
            fun getUpperPartStr(value: Long) =
                if (locale.language == Locale.KOREAN.language || locale.language == Locale.CHINESE.language) {
                    when {
                        value < 10_000L -> ""
                        // Only the exact Korea and Simplified Chinese locales reach their own sign
                        // here, and every other Korean or Chinese locale falls through to the last
                        // one.
                        locale == Locale.KOREA -> "만"
                        locale == Locale.SIMPLIFIED_CHINESE -> "万"
                        else -> "萬"
                    }
                } else {
                    when {
                        value < 1000L -> ""
                        value < 1_000_000L -> "K"
                        value < 1_000_000_000L -> "M"
                        else -> "B"
                    }
                }

            val lowerPartStr = getLowerPartStr(value)
            val upperPartStr = getUpperPartStr(value)

            // Numbers written in Arabic script get the suffix in front
            lowerPartStr.forEachIndexed { _, ch ->
                if (ch.code in 1536..1760) {
                    // This return leaves formatCompact itself because forEachIndexed is inline, so
                    // the scan stops at the first character in the range.
                    return upperPartStr + lowerPartStr
                }
            }
            return lowerPartStr + upperPartStr
        }
    }
}

/*
 * Turns a last-played timestamp into a styled relative or absolute label. format picks one of four
 * renderings by comparing the timestamp with the current day and time, and each rendering styles
 * its text through a shared DashboardSpanFormatter. Minute and hour labels style only their
 * number; the yesterday and absolute-date labels are styled in full.
 */
package com.samsung.android.game.gamehome.app.profile.util

import android.content.Context
import android.text.SpannableString
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.TimeFormatter
import com.samsung.android.game.gamehome.utility.DateUtil
import java.util.concurrent.TimeUnit

object LastPlayedFormatter {

    fun format(
        context: Context,
        lastPlayedMillis: Long,
        isDashboardSpecialWord: Boolean = true,
        @DimenRes textSizeResId: Int = R.dimen.gamer_profile_dashboard_highlight_text_size,
        @ColorRes colorResId: Int = R.color.gamer_profile_dashboard_highlight_text_color,
        isBold: Boolean = true
    ): SpannableString {
        // This is built before the guard below, but its color and size are lazy, so nothing is
        // read from resources on the early return.
        val f = DashboardSpanFormatter(context, textSizeResId, colorResId, isBold)
        // Zero or negative timestamps give an unstyled dash.
        if (lastPlayedMillis <= 0) return SpannableString("-")

        val diffMillis = System.currentTimeMillis() - lastPlayedMillis
        // Branch order matters: a same-day play under an hour old takes minutes, e.g. 40 minutes
        // ago, and a same-day play 5 hours ago takes hours. A play at 23:30 seen at 00:10 is not
        // today, so it skips both branches despite being 40 minutes old.
        return when {
            DateUtil.isToday(lastPlayedMillis) && DateUtil.isWithinOneHour(lastPlayedMillis) -> {
                formatMinutesAgo(context, diffMillis, isDashboardSpecialWord, f)
            }

            DateUtil.isToday(lastPlayedMillis) -> {
                formatHoursAgo(context, diffMillis, isDashboardSpecialWord, f)
            }

            DateUtil.isTomorrow(lastPlayedMillis) -> {
                formatYesterday(context, f)
            }

            else -> {
                formatAbsoluteDate(lastPlayedMillis, f)
            }
        }
    }

    fun formatMinutesAgo(
        context: Context,
        diffMillis: Long,
        isDashboardSpecialWord: Boolean,
        f: DashboardSpanFormatter
    ): SpannableString {
        // This truncates toward zero: 125,000 ms gives 2 minutes. When the special word is off,
        // the count also selects the plural form.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diffMillis).toInt()
        val rawText = if (isDashboardSpecialWord) {
            context.getString(
                R.string.main_contents_recent_game_last_play_time_m_ago,
                minutes
            )
        } else {
            context.resources.getQuantityString(R.plurals.main_recent_last_played_minutes_ago, minutes, minutes)
        }
        return f.formatWithCount(rawText, minutes)
    }

    fun formatHoursAgo(
        context: Context,
        diffMillis: Long,
        isDashboardSpecialWord: Boolean,
        f: DashboardSpanFormatter
    ): SpannableString {
        // The same truncation applies here: 3 h 59 min gives 3 hours.
        val hours = TimeUnit.MILLISECONDS.toHours(diffMillis).toInt()
        val rawText = if (isDashboardSpecialWord) {
            context.getString(
                R.string.main_contents_recent_game_last_play_time_h_ago,
                hours
            )
        } else {
            context.resources.getQuantityString(R.plurals.main_recent_last_played_hour_ago, hours, hours)
        }
        return f.formatWithCount(rawText, hours)
    }

    fun formatYesterday(
        context: Context,
        f: DashboardSpanFormatter
    ): SpannableString {
        val rawText = context.getString(R.string.main_recent_last_played_yesterday)
        return f.buildEntireText(rawText)
    }

    fun formatAbsoluteDate(
        lastPlayedMillis: Long,
        f: DashboardSpanFormatter
    ): SpannableString {
        val rawText = TimeFormatter.formatDate(lastPlayedMillis)
        return f.buildEntireText(rawText)
    }

}

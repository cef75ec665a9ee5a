package com.samsung.android.game.gamehome.util

import android.content.Context
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.R
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The "last played" text of the My games cards and the detail page (TimeFormatter.formatLastPlayed):
 * never played shows "-", within the hour the minutes, earlier today the whole hours, the day
 * before "yesterday", older the date. The local time zone is set so that it is midday now, which
 * keeps every case on the intended day whenever the test runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LastPlayedTextTest {

    private val savedZone: TimeZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(savedZone)

    @Test
    fun lastPlayedTextFollowsHowLongAgo() {
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format(12 - utcHour)))
        val context = ApplicationProvider.getApplicationContext<Context>()
        val now = System.currentTimeMillis()
        // The framework's day checks read the sandbox clock: set it to this moment.
        SystemClock.setCurrentTimeMillis(now)
        fun ago(minutes: Long) = now - TimeUnit.MINUTES.toMillis(minutes)

        assertEquals("-", TimeFormatter.formatLastPlayed(context, 0L))
        assertEquals(
            context.getString(R.string.main_contents_recent_game_last_play_time_m_ago, 5),
            TimeFormatter.formatLastPlayed(context, ago(5))
        )
        assertEquals(
            context.getString(R.string.main_contents_recent_game_last_play_time_h_ago, 3),
            TimeFormatter.formatLastPlayed(context, ago(3 * 60 + 5))
        )
        assertEquals(
            context.getString(R.string.main_recent_last_played_yesterday),
            TimeFormatter.formatLastPlayed(context, ago(25 * 60))
        )
        val older = Calendar.getInstance().apply { timeInMillis = ago(4 * 24 * 60) }
        val olderText = TimeFormatter.formatLastPlayed(context, older.timeInMillis)
        assertTrue(olderText, olderText.contains(older.get(Calendar.YEAR).toString()) &&
            olderText.contains("%02d".format(older.get(Calendar.DAY_OF_MONTH))))
    }
}

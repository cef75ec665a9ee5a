package com.samsung.android.game.gamehome.app.profile.dashboard.myplaylog

import android.content.Context

/**
 * Text formatters of the play-session comparison rows: the highlighted value, and the "you" and
 * "others" detail texts.
 */
object PlaySessionSectionBinder {

    enum class PlaySessionFormatters(
        val highlightFormatter: (Context, Long) -> CharSequence,
        val youFormatter: (Context, Long) -> CharSequence,
        val othersFormatter: (Context, Long) -> CharSequence,
    ) {
        DAYS(DaysFormatFunction(0), DaysFormatFunction(2), DaysFormatFunction(1)),
        TIME(PlaytimeYouFormatter(), ThirdPlaytimeFormatter(), PlaytimeOthersFormatter()),
    }
}

package com.samsung.android.game.gamehome.ui.settings.sync

import android.content.Context
import android.text.format.DateUtils

/**
 * The backup screen's "last backup" status: the time of the last successful backup, as a date and
 * time in the device's locale.
 */
object BackupStatusFormatter {
    fun format(context: Context, time: Long): String {
        return DateUtils.formatDateTime(
            context, time,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
        )
    }
}

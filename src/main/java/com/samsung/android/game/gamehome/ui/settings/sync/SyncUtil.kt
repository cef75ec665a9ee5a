/*
 * Builds the last-backup line for the sync screen from a time value.
 */
package com.samsung.android.game.gamehome.ui.settings.sync

import android.content.Context
import com.samsung.android.game.gamehome.util.FormatUtil

object SyncUtil {

    fun getLastBackupText(context: Context, time: Long) : String {
        // Zero or more gives a date and hour-minute string; any negative time gives an empty
        // string.
        return if (time >= 0) {
            "[TEMP] LAST BACKED UP: " + FormatUtil.getDateFormatString(time) + " " + FormatUtil.getHourAndMinute(context, time)
        } else {
            ""
        }
    }
}

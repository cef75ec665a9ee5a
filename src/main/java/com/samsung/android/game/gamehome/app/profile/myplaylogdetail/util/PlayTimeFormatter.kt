/*
 * Turns a minute count given as a string into a play-time label in one of three bands.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.util

import android.content.Context
import com.samsung.android.game.gamehome.R

object PlayTimeFormatter {
    fun formatPlayTime(context: Context, minute: String): String {
        val minuteInt = minute.toInt()
        val hour = minuteInt / 60
        val minutes = minuteInt % 60
        return when {
            // Below 6000 minutes (100 h) the label shows hours and minutes, so 125 gives 2 and 5.
            // Below 60000 minutes (1000 h) it shows whole hours only. Anything higher gives the
            // fixed text "999+". A non-numeric string makes toInt throw NumberFormatException.
            minuteInt< 100 * 60 -> {
                context.getString(
                    R.string.playtime_hours_and_minutes,
                    hour,
                    minutes
                )
            }
            minuteInt< 1000 * 60 ->{
                context.getString(
                    R.string.playtime_hours,
                    hour
                )
            }
            else -> "999+"
        }
    }
}

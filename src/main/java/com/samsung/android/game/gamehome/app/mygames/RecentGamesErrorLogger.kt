/*
 * Writes getRecentGames failures to AppLogger2 with the error's localized message.
 */
package com.samsung.android.game.gamehome.app.mygames

import com.samsung.android.game.gamehome.log.logger.AppLogger2

internal class RecentGamesErrorLogger {
    fun log(error: Throwable) {
        AppLogger2.log("getRecentGames error ${error.localizedMessage}")
    }
}

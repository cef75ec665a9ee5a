/*
 * Writes getInstantHistories failures to AppLogger2 with the throwable's localized message.
 */
package com.samsung.android.game.gamehome.app.mygames

import com.samsung.android.game.gamehome.log.logger.AppLogger2

internal class InstantHistoriesErrorLogger {
    fun log(e: Throwable) {
        AppLogger2.log("getInstantHistories error ${e.localizedMessage}")
    }
}

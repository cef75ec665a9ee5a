package com.samsung.android.game.gamehome.ui.benefit

import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.bigdata.LogData

/**
 * The benefit screen's page events: opened on each resume, and the toolbar's Up.
 */
internal object ScreenTracker {

    fun onScreenResumed() {
        BigDataLogger.logEvent(LogData.Benefits.PageOpen)
    }

    fun onNavigateUp() {
        BigDataLogger.logEvent(LogData.Benefits.NavigateUp)
    }
}

/*
 * Schedules home-screen shortcut requests for instant games.
 */
package com.samsung.android.game.gamehome.ui.instantplays

import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame
import com.samsung.android.game.gamehome.utility.HandlerUtil

object InstantPlaysShortcutUtil {
    private const val REQUEST_ADD_TO_HOME_SCREEN_DELAY = 3000L

    fun addShortcutToHomeScreen(appCompatActivity: AppCompatActivity, instantGame: InstantGame) {
        val addShortcutRunnable = AddShortcutRunnable(appCompatActivity, instantGame)

        // Because the runnable is posted with a 3000 ms delay, the pin request runs after this
        // call returns and uses the activity captured here.
        HandlerUtil.postDelayed(addShortcutRunnable, REQUEST_ADD_TO_HOME_SCREEN_DELAY)
    }
}

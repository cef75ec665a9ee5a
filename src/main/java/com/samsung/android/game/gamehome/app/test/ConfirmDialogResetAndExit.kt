package com.samsung.android.game.gamehome.app.test

import androidx.fragment.app.FragmentActivity
import kotlin.system.exitProcess
import app.util8.TestUtils

class ConfirmDialogResetAndExit(
    private val fragment: TestServerFragment,
    private val activity: FragmentActivity
) {
    suspend operator fun invoke() {
        val currentServerIndex = TestUtils.getTestSelectServer(activity)
        // Account data is cleared only when switching to or away from server 2
        if ((fragment.serverIndex == 2) != (currentServerIndex == 2)) {
            fragment.resetAccountDataUseCase()
        }

        // Ends the whole process with status 0 whether or not the account reset ran; nothing after
        // this executes.
        exitProcess(0)
    }
}

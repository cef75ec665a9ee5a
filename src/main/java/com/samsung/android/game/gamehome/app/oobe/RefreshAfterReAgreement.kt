/*
 * If the initial-launch flag is set, runs the register-user task and awaits its success; otherwise
 * calls the Pp acceptance update. Either way, the notification listener is refreshed afterwards.
 */
package com.samsung.android.game.gamehome.app.oobe

import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.extension.awaitSuccess

internal suspend fun StartPopupManager.refreshAfterReAgreement() {
    if (isInitialLaunchFlagSet()) {
        AppLogger2.info("Re Agreement: register user")
        getRegisterUserTask().execute(false).awaitSuccess()
    } else {
        AppLogger2.info("Re Agreement: update pn")
        invokeSetPpAcceptance()
    }
    invokeRefreshNotificationListener()
}

/*
 * Logs that downloading the hidden user settings for restore failed, then navigates to the
 * settings dialog instead.
 */
package com.samsung.android.game.gamehome.app.oobe

import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.GlobalDirections

internal fun StartPopupManager.showNavigationAfterRestoreFailure() {
    AppLogger2.info("[user setting] failed to download restore user setting(hidden) move to setting dialog")
    invokeShowNavigation(GlobalDirections.actionToSettingDialog())
}

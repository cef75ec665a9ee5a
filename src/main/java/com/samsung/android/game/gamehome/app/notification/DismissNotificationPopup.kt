/*
 * Hides the notification popup by setting its Compose shown state to false.
 */
package com.samsung.android.game.gamehome.app.notification

import android.app.Activity
import androidx.compose.runtime.MutableState

internal fun dismissNotificationPopup(activity: Activity, shownState: MutableState<Boolean>) {
    shownState.value = false
}

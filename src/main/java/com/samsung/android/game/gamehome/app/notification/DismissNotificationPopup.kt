package com.samsung.android.game.gamehome.app.notification

import android.app.Activity
import androidx.compose.runtime.MutableState
import com.samsung.android.game.gamehome.util.NotificationListenerHelper

internal fun dismissNotificationPopup(activity: Activity, shownState: MutableState<Boolean>) {
    val listenerComponent = NotificationListenerHelper.listenerComponent
    // Only the shown flag changes here; the activity is not finished.
    shownState.value = false
}

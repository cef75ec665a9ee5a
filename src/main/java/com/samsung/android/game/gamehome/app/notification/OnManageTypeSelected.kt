/*
 * Applies a newly chosen notification management type, skipping all work when it equals the
 * current value.
 */
package com.samsung.android.game.gamehome.app.notification

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun NotificationSettingsViewModel.onManageTypeSelected(type: Int) {
    if (notificationManageType.value == type) {
        return
    }

    // The suspending preference write runs in the view model's scope, not on the caller.
    viewModelScope.launch {
        selectNotificationManageType(type)
    }
}

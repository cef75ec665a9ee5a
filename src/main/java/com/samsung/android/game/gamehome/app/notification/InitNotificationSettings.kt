/*
 * Launches screen-display tracking in the view model's scope, so it is cancelled when the view
 * model is cleared.
 */
package com.samsung.android.game.gamehome.app.notification

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun initNotificationSettings(viewModel: NotificationSettingsViewModel) {
    viewModel.viewModelScope.launch {
        viewModel.trackScreenDisplayed()
    }
}

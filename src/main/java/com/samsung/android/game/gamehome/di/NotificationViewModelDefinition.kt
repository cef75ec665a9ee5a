/*
 * Koin definition that builds a NotificationViewModel, and each time the lambda runs it resolves
 * its argument through get().
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.notification.NotificationViewModel
import org.koin.core.definition.Definition

internal object NotificationViewModelDefinition {
    val definition: Definition<NotificationViewModel> = {
        NotificationViewModel(
            get()
        )
    }
}

/*
 * Koin definition that builds an AnnouncementViewModel, whose one argument comes from get() and is
 * resolved by the parameter type.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.announcement.AnnouncementViewModel
import org.koin.core.definition.Definition

internal object AnnouncementViewModelDefinition {
    val definition: Definition<AnnouncementViewModel> = {
        AnnouncementViewModel(
            get()
        )
    }
}

/*
 * Koin definition that builds an AchievementViewModel, with get() resolving its one constructor
 * argument by the parameter's type.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.gamerprofile.achievement.AchievementViewModel
import org.koin.core.definition.Definition

internal object AchievementViewModelDefinition {
    val definition: Definition<AchievementViewModel> = {
        AchievementViewModel(get())
    }
}

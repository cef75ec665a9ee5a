/*
 * Koin definition that builds an EditProfileViewModel from one dependency looked up in the
 * container.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.gamerprofile.editprofile.EditProfileViewModel
import org.koin.core.definition.Definition

internal object EditProfileViewModelDefinition {
    val definition: Definition<EditProfileViewModel> = {
        EditProfileViewModel(get())
    }
}

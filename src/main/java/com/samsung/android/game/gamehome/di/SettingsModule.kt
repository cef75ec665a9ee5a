/*
 * Registers five settings view models as Koin viewModel factories, each built with a single
 * dependency resolved from the container.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.settings.SettingsViewModel
import com.samsung.android.game.gamehome.ui.settings.about.SettingsAboutViewModel
import com.samsung.android.game.gamehome.ui.settings.erasedata.ErasePersonalDataViewModel
import com.samsung.android.game.gamehome.ui.settings.sync.BackupDataViewModel
import com.samsung.android.game.gamehome.ui.settings.sync.RestoreDataViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val settingsModule = module {
    viewModel {
        // The type that get() resolves is inferred from the constructor's parameter, so changing
        // that parameter's type changes which binding is looked up.
        SettingsViewModel(get())
    }
    viewModel {
        SettingsAboutViewModel(get())
    }
    viewModel {
        ErasePersonalDataViewModel(get())
    }
    viewModel {
        BackupDataViewModel(get())
    }
    viewModel {
        RestoreDataViewModel(get())
    }
}

/*
 * Koin definition that builds an InstantPlaysRecordsViewModel, where get() resolves its one
 * argument and fails if no matching binding exists.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.gamerprofile.records.InstantPlaysRecordsViewModel
import org.koin.core.definition.Definition

internal object InstantPlaysRecordsViewModelDefinition {
    val definition: Definition<InstantPlaysRecordsViewModel> = {
        InstantPlaysRecordsViewModel(
            get()
        )
    }
}

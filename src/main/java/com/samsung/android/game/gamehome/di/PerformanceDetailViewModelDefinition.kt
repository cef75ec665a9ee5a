/*
 * Koin definition that builds a PerformanceDetailViewModel from one dependency, which get() looks
 * up by the parameter type.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.performance.PerformanceDetailViewModel
import org.koin.core.definition.Definition

internal object PerformanceDetailViewModelDefinition {
    val definition: Definition<PerformanceDetailViewModel> = {
        PerformanceDetailViewModel(
            get()
        )
    }
}

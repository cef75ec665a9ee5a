/*
 * Koin definition that builds a BenefitViewModel, resolving its one constructor argument through
 * get().
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.benefit.BenefitViewModel
import org.koin.core.definition.Definition

internal object BenefitViewModelDefinition {
    val definition: Definition<BenefitViewModel> = {
        BenefitViewModel(
            get()
        )
    }
}

/*
 * Koin definition that builds a TopBannerViewModel from one dependency that get() resolves by
 * type.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.main.home.top.TopBannerViewModel
import org.koin.core.definition.Definition

internal object TopBannerViewModelDefinition {
    val definition: Definition<TopBannerViewModel> = {
        TopBannerViewModel(get())
    }
}

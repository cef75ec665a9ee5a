/*
 * Koin definition that builds a RecentGameListViewModel, taking its single constructor argument
 * from the container through get().
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.main.home.maincontents.recentgame.RecentGameListViewModel
import org.koin.core.definition.Definition

internal object RecentGameListViewModelDefinition {
    val definition: Definition<RecentGameListViewModel> = {
        RecentGameListViewModel(get())
    }
}

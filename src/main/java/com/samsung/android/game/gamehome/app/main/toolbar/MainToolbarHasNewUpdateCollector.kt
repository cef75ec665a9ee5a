/*
 * For each emitted Unit, it asks the setting repository whether the launcher can update and stores
 * the answer in hasNewUpdate, which MainToolbar collects to refresh its menu.
 */
package com.samsung.android.game.gamehome.app.main.toolbar

import kotlinx.coroutines.flow.FlowCollector

class MainToolbarHasNewUpdateCollector(
    private val viewModel: MainToolbarViewModel,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        emitHasNewUpdate()
    }

    suspend fun emitHasNewUpdate() {
        viewModel.hasNewUpdate.value = viewModel.settingRepository.canGameLauncherUpdate()
    }
}

/*
 * Each received tick is ignored as data; it triggers a fresh update-availability check whose
 * result is stored in the view model.
 */
package com.samsung.android.game.gamehome.app.main.toolbar

import kotlinx.coroutines.flow.FlowCollector

class HasNewUpdateCollector(
    private val model: MainToolbarViewModel
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        emitHasNewUpdate(value)
    }

    suspend fun emitHasNewUpdate(value: Unit) {
        model.hasNewUpdate.value = model.settingRepository.isUpdateAvailable()
    }
}

/*
 * Stores each received boolean in the view model's new-notice flag, replacing the prior value;
 * emit delegates to emitHasNewNotice.
 */
package com.samsung.android.game.gamehome.app.main.toolbar

import kotlinx.coroutines.flow.FlowCollector

class NoticeCollector(
    private val model: MainToolbarViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        emitHasNewNotice(value)
    }

    suspend fun emitHasNewNotice(hasNew: Boolean) {
        model.hasNewNotice.value = hasNew
    }
}

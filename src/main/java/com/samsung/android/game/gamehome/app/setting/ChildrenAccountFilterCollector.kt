package com.samsung.android.game.gamehome.app.setting

import kotlinx.coroutines.flow.FlowCollector

// Passes on only true values to the downstream collector
class ChildrenAccountFilterCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values are dropped, so downstream never sees a change back to a non-children
        // account.
        if (value) {
            collector.emit(value)
        }
    }
}

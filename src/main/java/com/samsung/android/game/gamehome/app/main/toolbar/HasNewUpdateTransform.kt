/*
 * Ignores the combined values and emits a single Unit tick per call.
 */
package com.samsung.android.game.gamehome.app.main.toolbar

import kotlinx.coroutines.flow.FlowCollector

class HasNewUpdateTransform {

    suspend fun transform(collector: FlowCollector<Unit>, values: Array<Boolean?>) {
        collector.emit(Unit)
    }
}

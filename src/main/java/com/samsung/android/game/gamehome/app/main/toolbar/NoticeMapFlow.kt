/*
 * Turns a notice-list flow into a boolean flow by collecting the upstream through a fresh mapping
 * collector for every downstream collect.
 */
package com.samsung.android.game.gamehome.app.main.toolbar

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoticeMapFlow(
    private val upstream: Flow<List<Notice>>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NoticeMapCollector(collector))
    }
}

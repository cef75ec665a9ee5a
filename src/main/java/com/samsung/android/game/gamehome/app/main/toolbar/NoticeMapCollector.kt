/*
 * Reduces each notice list to one boolean and passes it downstream.
 */
package com.samsung.android.game.gamehome.app.main.toolbar

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import kotlinx.coroutines.flow.FlowCollector

class NoticeMapCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<List<Notice>> {

    override suspend fun emit(value: List<Notice>) {
        // True if any notice is in the new state; an empty list gives false.
        val hasNewNotice = value.any { notice ->
            notice.isNewState()
        }
        downstream.emit(hasNewNotice)
    }
}

package com.samsung.android.game.gamehome.app.main.toolbar

import kotlinx.coroutines.flow.FlowCollector

class NoticeErrorHandler {

    // On upstream failure, report that there is no new notice
    suspend fun handle(collector: FlowCollector<Boolean>, throwable: Throwable) {
        // The throwable is not inspected, so every failure type gives false.
        collector.emit(false)
    }
}

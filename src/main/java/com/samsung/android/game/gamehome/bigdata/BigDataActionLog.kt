package com.samsung.android.game.gamehome.bigdata

/**
 * The action logs that BigData.sendBigDataLog sends with a value (SendTotalUsageTimeUseCase's total
 * play time). Their codes are not in the tree: each id is its member's name.
 */
object BigDataActionLog : BigDataEvents.Screen("BigDataActionLog", "ActionLog") {
    val PLAY_TOTAL = BigDataEvents.EventInfo(this, "PLAY_TOTAL", "PLAY_TOTAL")
}

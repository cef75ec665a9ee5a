package com.samsung.android.game.gamehome.ui.labs

import com.samsung.android.game.gamehome.bigdata.LogData

/**
 * State is read and written through these lambdas, so the item holds no copy of it.
 */
data class LabsItem(
    val name: String,
    val titleStringResId: Int,
    val summaryStringResId: Int,
    val enabledGetter: () -> Boolean,
    val enabledSetter: (Boolean) -> Unit,
    val likedGetter: () -> Boolean,
    val likedSetter: (Boolean) -> Unit,
    val switchEventName: LogData.Event,
    val likeEventName: LogData.Event,
    /** The item's own screen, opened by a tap on its switch row; null for items without one. */
    val activity: Class<*>? = null
)

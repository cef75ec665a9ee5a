/*
 * Pairs a sub-header title resource with an optional click action.
 */
package com.samsung.android.game.gamehome.ui.history

data class PlayHistorySubHeader(
        val titleResId: Int,
        val onClick: (() -> Unit)? = null
)

/*
 * Holds a section title string resource and an optional click action.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile

import androidx.annotation.StringRes

data class PlayHistorySubHeader(
    @StringRes val titleResId: Int,
    val onClick: (() -> Unit)? = null
)

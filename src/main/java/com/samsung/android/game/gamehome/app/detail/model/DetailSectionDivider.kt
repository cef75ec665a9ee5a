package com.samsung.android.game.gamehome.app.detail.model

/**
 * The last row of the detail list; DetailAdapter shows it with PlaceholderViewHolder (view type 8).
 */
object DetailSectionDivider : DetailInfo(8)

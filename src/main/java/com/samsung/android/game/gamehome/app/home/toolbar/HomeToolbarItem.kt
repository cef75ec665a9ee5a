package com.samsung.android.game.gamehome.app.home.toolbar

import androidx.annotation.StringRes

/** One entry of the home toolbar's "more" menu: its type and its title. */
data class HomeToolbarItem(
    val type: HomeToolbarMoreType,
    @StringRes val titleRes: Int
)

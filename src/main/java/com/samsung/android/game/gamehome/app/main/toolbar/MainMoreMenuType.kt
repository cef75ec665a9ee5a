package com.samsung.android.game.gamehome.app.main.toolbar

import com.samsung.android.game.gamehome.R

/**
 * The main toolbar's entries that MainToolbarNavigator opens, keyed by the id of the item that shows
 * them. The tree names one: the events entry, whose item is the toolbar's event view.
 */
enum class MainMoreMenuType(val menuId: Int) {
    Events(R.id.toolbar_event),
}

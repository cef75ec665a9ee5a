package com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking

import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader as BasicItem

import evvevex.lib.recyclerview.s

internal object ItemTypeMatcher : (s, Any) -> Boolean {
    /**
     * The host argument is ignored. Only BasicItem entries match.
     */
    override fun invoke(host: s, item: Any): Boolean = item is BasicItem
}

package com.samsung.android.game.gamehome.ui.bookmark.add

import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader as BasicItem
import evvevex.lib.recyclerview.s

/**
 * True only for BasicItem entries. The first argument is ignored.
 */
internal val DividerItemPredicate: (s, Any) -> Boolean = { _, data -> data is BasicItem }

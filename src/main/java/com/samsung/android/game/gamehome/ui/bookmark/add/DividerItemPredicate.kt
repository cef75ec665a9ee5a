/*
 * Matches list items that are BasicItem subheaders; row position and holder are ignored.
 */
package com.samsung.android.game.gamehome.ui.bookmark.add

import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader as BasicItem
import evvevex.lib.recyclerview.ViewHolder

internal val DividerItemPredicate: (ViewHolder, Any) -> Boolean = { _, data -> data is BasicItem }

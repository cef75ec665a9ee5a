/*
 * A padding matcher that accepts only subheader items, aliased BasicItem, and ignores the view
 * holder.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking

import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader as BasicItem

import evvevex.lib.recyclerview.ViewHolder

internal object ItemTypeMatcher : (ViewHolder, Any) -> Boolean {
    override fun invoke(host: ViewHolder, item: Any): Boolean = item is BasicItem
}

/*
 * Predicate that tells RecyclerViewPadding which holders to pad, judged only by their data's type.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader as BasicItem

import evvevex.lib.recyclerview.ViewHolder

// Matches only basic list items.
internal object ItemFilter : (ViewHolder, Any) -> Boolean {
    /**
     * The holder itself is ignored.
     */
    override fun invoke(view: ViewHolder, data: Any): Boolean =
        data is BasicItem
}

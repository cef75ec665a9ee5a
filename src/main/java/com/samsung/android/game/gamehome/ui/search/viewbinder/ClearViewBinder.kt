/*
 * Binds the clear-search-history row in a recycler list, wiring its clear button to an optional
 * callback and a search analytics event; the bound item is ignored, so any value works.
 */
package com.samsung.android.game.gamehome.ui.search.viewbinder

import android.view.View

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class ClearViewBinder(
    var onClick: (() -> Unit)? = null
) : ItemViewBinder<Any>(R.layout.view_search_clear_history) {

    override fun bind(viewHolder: ViewHolder, item: Any) {
        viewHolder.get<View>(R.id.clear).setOnClickListener {
            onClick?.invoke()

            // The analytics event is logged on every click, even when no callback is set.
            BigData.logEvent(LogData.Search.ClearSearchHistory)
        }
    }
}

/*
 * Binds one recent search keyword row with two click targets. The remove icon reports the keyword
 * to onClickRemove, and a tap elsewhere on the row reports it to onClickItem.
 */
package com.samsung.android.game.gamehome.ui.search.viewbinder

import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.search.RecentKeyword

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class RecentKeyWordViewBinder(
    var onClickRemove: ((String) -> Unit)? = null,
    var onClickItem: ((String) -> Unit)? = null
) : ItemViewBinder<RecentKeyword>(R.layout.view_search_recent_keyword_item) {
    override fun bind(viewHolder: ViewHolder, item: RecentKeyword) {
        val keyword = item.keyword
        val title = viewHolder.get<TextView>(R.id.title)
        title.text = keyword
        val remove = viewHolder.get<ImageView>(R.id.remove)
        // Both callbacks are read at click time, so either one may be set or changed after
        // binding.
        remove.setOnClickListener { onClickRemove?.invoke(keyword) }
        viewHolder.root.setOnClickListener { onClickItem?.invoke(keyword) }
    }
}

/*
 * Binds a section header whose item value is a string resource id, which is set directly as the
 * title text.
 */
package com.samsung.android.game.gamehome.ui.search.viewbinder

import android.widget.TextView
import com.samsung.android.game.gamehome.R
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class SubHeaderViewBinder : ItemViewBinder<Int>(R.layout.view_search_sub_header) {
    override fun bind(viewHolder: ViewHolder, stringRes: Int) {
        val titleView = viewHolder.get<TextView>(R.id.title)
        titleView.setText(stringRes)
    }
}

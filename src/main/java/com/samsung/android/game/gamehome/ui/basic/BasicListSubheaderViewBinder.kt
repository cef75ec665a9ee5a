/*
 * Binds a BasicListSubheader into its row layout. A non-zero resource id wins over the literal
 * title, and a blank result hides the text and clears the row's accessibility description.
 */
package com.samsung.android.game.gamehome.ui.basic

import android.view.View
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class BasicListSubheaderViewBinder : ItemViewBinder<BasicListSubheader>(
    R.layout.view_basic_list_subheader
) {

    override fun bind(viewHolder: ViewHolder, data: BasicListSubheader) {
        val title = if (data.strResId != 0) viewHolder.context.getString(data.strResId) else data.title

        with(viewHolder.get<TextView>(R.id.header_text)) {
            text = title
            visibility = if (title.isBlank()) View.GONE else View.VISIBLE
        }

        // A non-blank title is read out as the title, a comma and then the header string.
        viewHolder.root.contentDescription = if (title.isBlank()) "" else title + ", " + viewHolder.context.getString(R.string.header)
    }
}

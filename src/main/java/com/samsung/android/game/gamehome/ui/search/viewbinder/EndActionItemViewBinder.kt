/*
 * Shows an end action item's text and makes the text tappable, running the constructor-supplied
 * callback with no arguments.
 */
package com.samsung.android.game.gamehome.ui.search.viewbinder

import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.search.EndActionItem

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class EndActionItemViewBinder(
    private var onClick: (() -> Unit)? = null
) : ItemViewBinder<EndActionItem>(R.layout.view_end_action_item) {

    override fun bind(viewHolder: ViewHolder, item: EndActionItem) {
        /*
        Configuration of view
        - loading item view using End Action Item text
        - Register onClick listener
         */

        val text = viewHolder.get<TextView>(R.id.text)
        text.text = item.text
        // One callback serves every row of this binder, so it cannot tell which item was tapped;
        // null makes taps do nothing.
        text.setOnClickListener { onClick?.invoke() }
    }
}

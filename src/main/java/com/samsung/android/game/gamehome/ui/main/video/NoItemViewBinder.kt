/*
 * Shows a plain String item as a list row by putting the string into the layout's empty-item text
 * view.
 */
package com.samsung.android.game.gamehome.ui.main.video

import android.widget.TextView

import com.samsung.android.game.gamehome.R

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class NoItemViewBinder :
    ItemViewBinder<String>(R.layout.view_no_item) {
    override fun bind(viewHolder: ViewHolder, data: String) {
        viewHolder.get<TextView>(com.samsung.android.game.gamehome.R.id.empty_item_text).apply {
            text = data
        }
    }
}

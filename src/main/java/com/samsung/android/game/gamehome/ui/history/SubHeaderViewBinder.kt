/*
 * Binds a play-history sub-header row: the title comes from a string resource, and the arrow and
 * click handling appear only when the data carries a click callback.
 */
package com.samsung.android.game.gamehome.ui.history

import android.view.View
import android.widget.TextView

import com.samsung.android.game.gamehome.R

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class SubHeaderViewBinder : ItemViewBinder<PlayHistorySubHeader>(R.layout.view_sub_header) {

    override fun bind(viewHolder: ViewHolder, data: PlayHistorySubHeader) {
        viewHolder.get<TextView>(R.id.title).text = viewHolder.context.getString(data.titleResId)

        val onClickEvent = data.onClick
        if (onClickEvent != null) {
            val arrow = viewHolder.get<View>(R.id.arrow)
            arrow.visibility = View.VISIBLE

            val subHeader = viewHolder.get<View>(R.id.sub_header)
            // Setting a listener also makes the view clickable, which the else branch has to undo.
            subHeader.setOnClickListener { onClickEvent() }
        } else {
            viewHolder.get<View>(R.id.arrow).visibility = View.GONE

            val subHeader = viewHolder.get<View>(R.id.sub_header)
            // A recycled row may still hold a listener from an earlier bind. Passing null does not
            // reset clickability, so it is turned off on the next line.
            subHeader.setOnClickListener(null)
            subHeader.isClickable = false
        }
    }
}

/*
 * Binds a search-result sub-header row: it paints the row with the configured background and shows
 * the header string as the title. A button is shown only for headers that begin with the store
 * name given at construction. That button's click is forwarded to a settable callback.
 */
package com.samsung.android.game.gamehome.ui.search.viewbinder

import android.view.View
import android.widget.TextView

import com.samsung.android.game.gamehome.R

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class ResultSubHeaderViewBinder(
    private val galaxyStoreName: String,
    private val backgroundColor: Int
) : ItemViewBinder<String>(R.layout.view_sub_header) {

    /**
     * Settable after construction; if it is still null, the button click does nothing.
     */
    var onClickGalaxyStoreMore: (() -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: String) {
        viewHolder.root.setBackgroundColor(backgroundColor)

        val headerTitle = viewHolder.get<TextView>(R.id.title)
        headerTitle.text = data

        val headerButton = viewHolder.get<View>(R.id.button)
        // Prefix match: with galaxyStoreName "Store", the header "Store (12)" shows the button and
        // "Games" hides it.
        if (data.startsWith(galaxyStoreName)) {
            headerButton.visibility = View.VISIBLE
            headerButton.setOnClickListener {
                onClickGalaxyStoreMore?.invoke()
            }
        } else {
            // Visibility is set on both branches because the holder may be reused from a row that
            // showed the button.
            headerButton.visibility = View.GONE
        }
    }
}

/*
 * Binds the library's empty-state row, mirroring the library layout's selection state on every
 * bind. A full bind sets the top padding and reports a zero offset with false. A payload bind only
 * forwards a vertical delta to the callback with true.
 */
package com.samsung.android.game.gamehome.ui.main.library.viewbinder

import android.view.View
import android.widget.LinearLayout

import com.samsung.android.game.gamehome.R

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class LibraryEmptyViewBinder (
    private val libraryLayout: View,
    private val paddingTop: Int
) : ItemViewBinder<Any>(R.layout.view_library_empty) {
    var onSetDescriptionLayoutY : ((LinearLayout, Float, Boolean) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: Any) {
        val root = viewHolder.root
        root.isSelected = libraryLayout.isSelected

        val emptyLayout: LinearLayout = viewHolder.get(R.id.empty_layout)

        if (viewHolder.hasPayload()) {
            // Payload binds carry the offset as a Float. A negative delta changes nothing, and the
            // return skips the full bind below.
            val deltaY = viewHolder.getPayload<Any>() as Float
            if (deltaY >= 0) {
                onSetDescriptionLayoutY?.invoke(emptyLayout, deltaY, true)
            }
            return
        }

        emptyLayout.setPadding(0, paddingTop,0,0)
        onSetDescriptionLayoutY?.invoke(emptyLayout, 0f, false)
    }
}

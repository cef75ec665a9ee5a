/*
 * Binds the achievement sub-header, formatting the count into a string resource and hiding the
 * header when the count is -1.
 */
package com.samsung.android.game.gamehome.ui.history.achievement

import android.view.View
import android.widget.TextView

import com.samsung.android.game.gamehome.R

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class AchievementSubHeaderViewBinder : ItemViewBinder<AchievementSubHeader>(R.layout.view_basic_list_subheader) {
    override fun bind(viewHolder: ViewHolder, data: AchievementSubHeader) {
        val header = viewHolder.get<TextView>(R.id.header_text)

        val size = data.size
        header.text = viewHolder.context.getString(R.string.playhistory_achievements, size)
        // Only -1 hides the header; 0 and every other value still show the formatted text.
        header.visibility = when (size) {
            -1 -> View.GONE
            else -> View.VISIBLE
        }
    }
}

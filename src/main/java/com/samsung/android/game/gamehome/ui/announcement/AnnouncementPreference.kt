/*
 * Renders one notice as a non-clickable preference row. The row shows the title, the formatted
 * start date as summary, and a dot for new notices, and it dims the text once the notice is read.
 */
package com.samsung.android.game.gamehome.ui.announcement

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import androidx.preference.seslSetDotVisibility
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice

class AnnouncementPreference(
    context: Context, private val notice: Notice
) : Preference(context) {
    private var titleView: TextView? = null
    private var summaryView: View? = null

    /**
     * Title, summary and dot are fixed from the notice at construction, so later changes to the
     * notice don't reach them.
     */
    init {
        isSelectable = false
        summary = notice.getFormattedPostStartDate()
        title = notice.title
        seslSetDotVisibility(notice.isNewState())
    }

    /**
     * The views are cached again on every bind, and the read state chooses their opacity.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // This cast throws if the bound layout has no title view.
        titleView = holder.findViewById(android.R.id.title) as TextView
        summaryView = holder.findViewById(android.R.id.summary)
        if (notice.isReadState()) {
            setReadAppearance()
        } else {
            setUnreadAppearance()
        }
    }

    private fun setUnreadAppearance() {
        titleView?.apply { alpha = 1f }
        summaryView?.apply { alpha = 1f }
    }

    /**
     * Public so callers can dim a row immediately; before the first bind the views are null and
     * nothing changes.
     */
    fun setReadAppearance() {
        titleView?.apply { alpha = 0.4f }
        summaryView?.apply { alpha = 0.4f }
    }
}

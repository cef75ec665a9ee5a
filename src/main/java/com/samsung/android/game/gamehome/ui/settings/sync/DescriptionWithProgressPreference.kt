/*
 * A preference row with a custom layout that contains a progress circle, whose visibility can be
 * set before or after the row is bound. The requested visibility is kept in progressVisible and
 * reapplied in onBindViewHolder. This is needed because the list can bind or rebind the row at any
 * time, and each bind replaces the held view reference.
 */
package com.samsung.android.game.gamehome.ui.settings.sync

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.ViewUtils

class DescriptionWithProgressPreference(context:Context, attrs:AttributeSet?) : Preference(context, attrs) {
    private var progressView: View? = null
    private var progressVisible: Boolean = false

    init {
        setLayoutResource(R.layout.description_with_progress_preference)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val backgroundColor = ViewUtils.getBackgroundColor(context)
        // The row background is overridden only when the color returned is not transparent.
        if (backgroundColor != Color.TRANSPARENT) {
            holder.itemView.setBackgroundColor(backgroundColor)
        }

        progressView = holder.findViewById(R.id.progress_circle)
        setProgressVisible(progressVisible)
    }

    fun setProgressVisible(visible: Boolean) {
        // Before the first bind, progressView is null, so only the flag is stored;
        // onBindViewHolder applies it later.
        progressView?.visibility = if (visible) View.VISIBLE else View.GONE
        progressVisible = visible
    }
}

/*
 * Binds one mission row: the title, the percent text, a progress bar sized as a fraction of its
 * constraints, and a badge for completed missions. A click reaches onSuccessMissionItem only for a
 * completed mission after the tutorial is finished. Each bind sets or clears the click listener
 * and the badge, so a recycled row keeps no state from an earlier mission.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetMissionResponse

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class MissionItemViewBinder : ItemViewBinder<MissionItem>(R.layout.view_creature_collection_mission_item) {

    /**
     * The owning card binder assigns this. It is read only when a click happens, so while it is
     * null a click only logs the event.
     */
    var onSuccessMissionItem: ((GetMissionResponse.Mission) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: MissionItem) {
        viewHolder.get<TextView>(R.id.mission_title).text = data.title
        viewHolder.get<TextView>(R.id.percent_text).text = data.percentText
        setProgress(viewHolder.get(R.id.progress), data.progressPercent)

        val isTutorialFinished = data.isTutorialFinished
        val isMissionCompleted = data.isMissionCompleted

        // Completed missions become clickable only once the tutorial is finished. Other rows have
        // any listener from a previous bind cleared.
        if (isTutorialFinished && isMissionCompleted) {
            viewHolder.root.setOnClickListener {
                BigData.logEvent(LogData.Gamification.missionClicked)
                onSuccessMissionItem?.invoke(data.mission)
            }
        } else {
            viewHolder.root.setOnClickListener(null)
        }
        // The badge follows completion alone, so a completed mission shows it before the tutorial
        // ends even though the row is not clickable.
        viewHolder.get<View>(R.id.mission_n_badge).visibility = if (isMissionCompleted) View.VISIBLE else View.GONE
    }

    /**
     * Zero progress hides the bar. Any other value becomes the bar's width fraction, so 0.75 fills
     * three quarters of the constraint width.
     */
    private fun setProgress(progressView: View, percent: Float) {
        if (percent == 0f) {
            progressView.visibility = View.GONE
            return
        }
        progressView.visibility = View.VISIBLE
        (progressView.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = percent
        // The layout params are changed in place, which does not trigger a new layout on its own.
        progressView.requestLayout()
    }
}

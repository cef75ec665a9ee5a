/*
 * Binds the mission list card. Each bind hides both the empty-state text and the list, then shows
 * exactly one of them, depending on whether the sorted list is empty. A non-empty list gets a new
 * builder and a new MissionItemViewBinder on every bind. Row clicks are forwarded through that
 * binder to onSuccessMission.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetMissionResponse
import com.samsung.android.game.gamehome.util.recyclerview.applySeslItemDecoration

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class MissionListCardViewBinder : ItemViewBinder<MissionListCardItem>(R.layout.view_creature_collection_mission_list_card_view) {

    var onSuccessMission: ((GetMissionResponse.Mission) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: MissionListCardItem) {
        // Hiding both views first means a recycled holder never shows the list and the empty text
        // together.
        resetViews(viewHolder)
        val missionList = data.getSortedMissionList()
        // The sorted list already leaves out tutorial missions and any status other than done or
        // in progress, so a card whose missions are all filtered out shows the empty text.
        if (missionList.isEmpty()) {
            setNoItem(viewHolder)
        } else {
            setRecyclerView(viewHolder, missionList)
        }
    }

    private fun resetViews(viewHolder: ViewHolder) {
        getNoItem(viewHolder).visibility = View.GONE
        getRecyclerView(viewHolder).visibility = View.GONE
    }

    private fun setNoItem(viewHolder: ViewHolder) {
        getNoItem(viewHolder).run {
            visibility = View.VISIBLE
            setText(R.string.creature_collection_missions_no_item)
        }
        getNoItem(viewHolder).visibility = View.VISIBLE
    }

    private fun setRecyclerView(viewHolder: ViewHolder, missionList: List<MissionItem>) {
        getRecyclerView(viewHolder).apply {
            visibility = View.VISIBLE
            RecyclerViewBuilder(this)
                .addViewBinder(getMissionItemViewBinder())
                .build(missionList)
            this.applySeslItemDecoration(true)
        }
    }

    private fun getMissionItemViewBinder(): MissionItemViewBinder {
        return MissionItemViewBinder()
            .apply {
                // The lambda reads onSuccessMission only at click time, so a callback assigned
                // after bind still receives clicks.
                onSuccessMissionItem = { mission ->
                    onSuccessMission?.invoke(mission)
                }
            }
    }

    private fun getNoItem(viewHolder: ViewHolder) = viewHolder.get<TextView>(R.id.no_item)
    private fun getRecyclerView(viewHolder: ViewHolder) = viewHolder.get<RecyclerView>(R.id.mission_list_recyclerview)
}

/*
 * Shows one mission row in the creature collection list by writing a MissionInfo into the row's
 * layout binding and placing a progress guideline at the mission's progress fraction. The row
 * becomes clickable only when the mission is both completed and has a reward available. A click
 * logs an analytics event and then passes the mission id to the fragment's action callbacks. The
 * layout is inflated by the companion's inflate before the base class is constructed, so the
 * binding is always a MissionListItemBinding.
 */
package com.samsung.android.game.gamehome.app.profile.creaturecollection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.game.gamehome.app.profile.creaturecollection.model.MissionInfo
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BaseViewHolder
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvent
import com.samsung.android.game.gamehome.databinding.MissionListItemBinding
import com.samsung.android.game.gamehome.util.setOnSingleClickListener

class MissionListViewHolder(
    parent: ViewGroup,
    val bigData: BigData,
    val creatureCollectionActions: CreatureCollectionFragment.CreatureCollectionActions,
) : BaseViewHolder(
    viewBinding = inflate(parent)
) {
    /**
     * The cast cannot fail, because the constructor always passes a MissionListItemBinding to the
     * base class.
     */
    private val itemBinding: MissionListItemBinding
        get() = binding as MissionListItemBinding

    /**
     * The adapter must pass a MissionInfo here, or the cast throws ClassCastException.
     */
    override fun bind(item: Any) {
        bindInfo(item as MissionInfo)
    }

    fun bindInfo(info: MissionInfo) {
        itemBinding.info = info
        setProgress(info.progress)
        // Only missions that are both completed and have a reward available get a click handler;
        // other missions have any previous handler cleared.
        if (info.isCompleted && info.isRewardAvailable) {
            itemBinding.root.setOnSingleClickListener { v ->
                bigData.logEvent(BigDataEvent.CreatureCollection.missionItemClick())
                creatureCollectionActions.onMissionClicked(info.id)
            }
        } else {
            itemBinding.root.setOnClickListener(null)
        }
    }

    /**
     * The value is used directly as the guideline's fraction of the parent, so 0.5f places it
     * halfway. Exactly zero hides the guideline instead of placing it at the edge.
     */
    fun setProgress(percentage: Float) {
        if (percentage == 0.0f) {
            itemBinding.progress.visibility = View.GONE
        } else {
            itemBinding.progress.visibility = View.VISIBLE
            val guideline = itemBinding.progress
            val lp = guideline.layoutParams as ConstraintLayout.LayoutParams
            lp.guidePercent = percentage
            guideline.requestLayout()
        }
    }

    companion object {

        /**
         * attachToRoot is false because the RecyclerView attaches each item view itself.
         */
        fun inflate(parent: ViewGroup): MissionListItemBinding =
            MissionListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
    }
}

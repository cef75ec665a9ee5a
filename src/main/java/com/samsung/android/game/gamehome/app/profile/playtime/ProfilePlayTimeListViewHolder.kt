/*
 * Shows one played app as a list row: the companion inflates the row layout for the superclass,
 * and each bind call fills the icon, title, formatted play time and a chart colour chosen by
 * position. A tap either opens the detail screen through the fragment's actions or, for non-game
 * apps, shows a toast.
 */
package com.samsung.android.game.gamehome.app.profile.playtime

import android.view.LayoutInflater
import android.view.ViewGroup
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.setAppIcon
import com.samsung.android.game.gamehome.app.profile.GamerProfileFragment
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BaseViewHolder
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.databinding.PlayTimeListItemBinding
import com.samsung.android.game.gamehome.util.DateFormatter
import com.samsung.android.game.gamehome.util.MessageHelper
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.image.SquircleImageView

class ProfilePlayTimeListViewHolder(
    parent: ViewGroup,
    val gamerProfileActions: GamerProfileFragment.GamerProfileActions
) : BaseViewHolder(inflate(parent)) {

    companion object {
        /**
         * Passing false keeps the row detached, so the RecyclerView can attach it itself; this
         * runs before the superclass constructor.
         */
        fun inflate(parent: ViewGroup): PlayTimeListItemBinding {
            val layoutInflater = LayoutInflater.from(parent.context)
            return PlayTimeListItemBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        }
    }

    override fun bind(data: Any) {
        // Only GameItemEntity data is accepted; any other type throws ClassCastException.
        bindItem(data as GameItemEntity)
    }

    fun bindItem(item: GameItemEntity) {
        val context = binding.root.context
        bindIcon(item)
        val playTime = item.playTime
        val textView = (binding as PlayTimeListItemBinding).title
        textView.text = item.title
        (binding as PlayTimeListItemBinding).playTime.text =
            DateFormatter.formatPlayTime(context, playTime)
        // The first two entries get their own chart colours, all others share one
        val resourceColor: Int = when (absoluteAdapterPosition) {
            // The colour is read from the position at bind time, so a row that moves keeps its old
            // colour until it is bound again.
            0 -> R.color.playhistory_categories_chart_1
            1 -> R.color.playhistory_categories_chart_5
            else -> R.color.playhistory_categories_chart_3
        }
        (binding as PlayTimeListItemBinding).chartColor.setColorFilter(context.getColor(resourceColor))

        // Each bind replaces the listener and captures the current item, so a recycled row never
        // opens the entry it showed before.
        binding.root.setOnSingleClickListener { view ->
            if (item.isGame) {
                gamerProfileActions.openGameDetail(item)
            } else {
                MessageHelper.showToast(
                    view,
                    R.string.playhistory_non_game_detail_toast_message
                )
            }
        }
    }

    private fun bindIcon(entity: GameItemEntity) {
        val icon: SquircleImageView = (binding as PlayTimeListItemBinding).icon
        icon.setAppIcon(entity, useCache = false)
    }
}

/*
 * Shows the total play time and last played time from a DetailPlayTimeInfo. Each value is
 * formatted by TimeFormatter and shown through a count-up animation. Items of any other DetailInfo
 * subtype are ignored, and the row is left as it was.
 */
package com.samsung.android.game.gamehome.app.detail.adapter

import com.samsung.android.game.gamehome.app.detail.DetailActions
import android.view.LayoutInflater
import android.view.ViewGroup
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.detail.DetailFragment
import com.samsung.android.game.gamehome.app.detail.model.DetailInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailPlayTimeInfo
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.LifeCycleViewHolder
import com.samsung.android.game.gamehome.databinding.DetailPlayTimeItemViewBinding
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.TimeFormatter

class TotalPlayTimeViewHolder(
    parent: ViewGroup,
    private val detailActions: DetailActions
) : LifeCycleViewHolder<DetailPlayTimeItemViewBinding>(inflate(parent)) {

    companion object {
        fun inflate(parent: ViewGroup): DetailPlayTimeItemViewBinding {
            return DetailPlayTimeItemViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }
    }

    /**
     * The cast assumes a DetailInfo. bindInfo then skips any other subtype.
     */
    override fun bind(any: Any?) {
        bindInfo(any as DetailInfo)
    }

    private fun bindInfo(detailInfo: DetailInfo) {
        if (detailInfo !is DetailPlayTimeInfo) return
        // Stores the bound item as the root view's tag before the texts are filled in.
        binding.root.tag = detailInfo
        bindPlayTime(detailInfo)
    }

    private fun bindPlayTime(data: DetailPlayTimeInfo) {
        // A null total play time is formatted as zero.
        val totalPlayTime = TimeFormatter.formatDuration(data.totalPlayedTime ?: 0L)
        binding.totalPlayedTime.run {
            // The content description gets the full formatted text directly, apart from the
            // animated display.
            contentDescription = totalPlayTime
            AnimationUtil.showNumberCountUpAnimation(
                this,
                totalPlayTime,
                R.style.Detail_Text_PlayTime_Content
            )
        }
        // A null last-played time is passed as 0 before formatting.
        val lastPlayTimeText =
            TimeFormatter.formatLastPlayed(
                binding.lastPlayedTime.context,
                data.lastPlayedTime ?: 0L,
                false
            )
        binding.lastPlayedTime.run {
            contentDescription = lastPlayTimeText
            AnimationUtil.showNumberCountUpAnimation(
                this,
                lastPlayTimeText,
                R.style.Detail_Text_PlayTime_Content
            )
        }
    }
}

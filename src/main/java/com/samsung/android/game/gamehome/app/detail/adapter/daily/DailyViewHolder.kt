/*
 * Binds one day's play time to a row by formatting the date and duration, then sizing two bars
 * against one fixed maximum height: one bar from the local ratio and one from the galaxy ratio.
 * The show flags on the item choose whether each bar animates. Binding clears those flags, so a
 * bar grows only on the first bind of that item, and later binds, such as after scrolling back,
 * set the height at once.
 */
package com.samsung.android.game.gamehome.app.detail.adapter.daily

import com.samsung.android.game.gamehome.app.detail.DetailActions
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.detail.DetailFragment
import com.samsung.android.game.gamehome.app.detail.model.DailyPlayTimeInfo
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.databinding.DetailDailyPlayTimeItemViewBinding
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.TimeFormatter

class DailyViewHolder(
    parent: ViewGroup,
    private val detailActions: DetailActions
) : BindingViewHolder<DetailDailyPlayTimeItemViewBinding>(
    inflate(parent)
) {
    companion object {
        private fun inflate(
            parent: ViewGroup,
        ): DetailDailyPlayTimeItemViewBinding {
            return DetailDailyPlayTimeItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
    }

    /**
     * Generic entry point; any item that is not a DailyPlayTimeInfo throws ClassCastException
     * here.
     */
    override fun bind(item: Any?) {
        bindInfo(item as DailyPlayTimeInfo)
    }

    fun bindInfo(dailyInfo: DailyPlayTimeInfo) = with(binding) {
        date.text = TimeFormatter.formatDateString(root.context, dailyInfo.date)
        duration.text = TimeFormatter.formatDuration(dailyInfo.localPlayTime)
        val maxHeight = root.resources.getDimensionPixelSize(
            R.dimen.detail_daily_play_time_bar_height
        )
        applyBarHeight(myBar, dailyInfo.localPlayTimeRatio, maxHeight, dailyInfo.showLocal)
        applyBarHeight(galaxyGamersBar, dailyInfo.galaxyPlayTimeRatio, maxHeight, dailyInfo.showGalaxy)
        // Clearing the flags changes the item object held in the adapter's list, so the list
        // itself records that the animation has already run.
        dailyInfo.showLocal = false
        dailyInfo.showGalaxy = false
    }

    private fun applyBarHeight(view: View, ratio: Float, maxHeight: Int, animate: Boolean) {
        // Ratio scales the bar dimension. Example: maxHeight 200 px and ratio 0.35 give 70 px,
        // animated over 0.35 × 1000 = 350 ms.
        val targetHeight = (maxHeight * ratio).toInt()
        if (animate) {
            val duration = (ratio * 1000L).toLong()
            AnimationUtil.animateHeight(view, targetHeight, duration)
        } else {
            val params = view.layoutParams
            params.height = targetHeight
            view.layoutParams = params
        }
    }
}

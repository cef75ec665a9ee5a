/*
 * Shows the video and screenshot section of the detail screen as a nested RecyclerView. bind casts
 * to DetailInfo and ignores anything that is not a DetailVideoScreenShotInfo. Otherwise it gives
 * the inner list a ScreenshotAdapter carrying this holder's lifecycleOwner and detailActions and
 * submits the section's items.
 */
package com.samsung.android.game.gamehome.app.detail.adapter

import com.samsung.android.game.gamehome.app.detail.DetailActions
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.samsung.android.game.gamehome.app.detail.DetailFragment
import com.samsung.android.game.gamehome.app.detail.model.DetailInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailVideoScreenShotInfo
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.databinding.DetailVideoScreenShotViewBinding

class ScreenshotSectionViewHolder(
    parent: ViewGroup,
    private val lifecycleOwner: LifecycleOwner,
    private val detailActions: DetailActions
) : BindingViewHolder<DetailVideoScreenShotViewBinding>(create(parent)) {

    override fun bind(item: Any?) {
        bindInfo(item as DetailInfo)
    }

    private fun bindInfo(info: DetailInfo) {
        if ((info is DetailVideoScreenShotInfo).not()) return

        // A fresh adapter is made on every bind, so the inner list never diffs against data from
        // an earlier bind and is rebuilt from scratch.
        val screenshotAdapter = ScreenshotAdapter(lifecycleOwner, detailActions)
        binding.recyclerView.adapter = screenshotAdapter

        // The new adapter is empty when this list arrives, so ListAdapter shows it at once instead
        // of waiting on a background diff.
        screenshotAdapter.submitList((info as DetailVideoScreenShotInfo).videoAndScreenShotList)
    }

    companion object {
        fun create(parent: ViewGroup): DetailVideoScreenShotViewBinding {
            return DetailVideoScreenShotViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
    }
}

/*
 * Binds a list of VideoAndScreenShot items to DetailVideoScreenShotItemViewHolder rows. Both diff
 * checks use equals, so whether an item counts as the same or changed depends entirely on
 * VideoAndScreenShot's equality. Every row is created with the same lifecycleOwner and
 * detailActions the adapter was given, and binding hands the item at that position to
 * bindVideoInfo.
 */
package com.samsung.android.game.gamehome.app.detail.adapter

import com.samsung.android.game.gamehome.app.detail.DetailActions
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.samsung.android.game.gamehome.app.detail.DetailFragment
import com.samsung.android.game.gamehome.app.detail.model.VideoAndScreenShot

class ScreenshotAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val detailActions: DetailActions
) : ListAdapter<VideoAndScreenShot, DetailVideoScreenShotItemViewHolder>(object :
    DiffUtil.ItemCallback<VideoAndScreenShot>() {
    override fun areItemsTheSame(oldItem: VideoAndScreenShot, newItem: VideoAndScreenShot): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: VideoAndScreenShot, newItem: VideoAndScreenShot): Boolean {
        return oldItem == newItem
    }
}
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) : DetailVideoScreenShotItemViewHolder {
        return DetailVideoScreenShotItemViewHolder.create(parent, lifecycleOwner, detailActions)
    }

    override fun onBindViewHolder(holder: DetailVideoScreenShotItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindVideoInfo(item)
    }
}

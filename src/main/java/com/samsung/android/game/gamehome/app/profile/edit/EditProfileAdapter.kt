/*
 * Shows the preset profile images as a RecyclerView list and decides, by diffing on imageIndex,
 * which rows to move or redraw. Every row is a PresetViewHolder that shares the same action
 * callbacks and receives the adapter's isCompact flag as its editable argument.
 */
package com.samsung.android.game.gamehome.app.profile.edit

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.samsung.android.game.gamehome.app.profile.edit.model.EditProfileImageInfo

class EditProfileAdapter(
    private val editProfileActions: EditProfileActivity.PresetActions,
    private val isCompact: Boolean = false
) : ListAdapter<EditProfileImageInfo, PresetViewHolder>(
    object : DiffUtil.ItemCallback<EditProfileImageInfo>() {
        override fun areItemsTheSame(
            oldItem: EditProfileImageInfo,
            newItem: EditProfileImageInfo
        ): Boolean {
            // Row identity is the imageIndex alone, so a new list whose item at index 3 has a
            // different URL is an update of that row, not a remove and insert.
            return oldItem.imageIndex == newItem.imageIndex
        }

        override fun areContentsTheSame(
            oldItem: EditProfileImageInfo,
            newItem: EditProfileImageInfo
        ): Boolean {
            // Only these four fields decide whether a row is rebound; a change anywhere else
            // leaves the drawn row as it is.
            return oldItem.imageIndex == newItem.imageIndex &&
                oldItem.isSelected == newItem.isSelected &&
                oldItem.imageUrl == newItem.imageUrl &&
                oldItem.isLottieType == newItem.isLottieType
        }
    }
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PresetViewHolder {
        // isCompact becomes the holder's editable flag, which decides whether the view-more button
        // is managed at all.
        return PresetViewHolder(parent, editProfileActions, isCompact)
    }

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item)
    }
}

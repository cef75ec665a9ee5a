/*
 * Binds one Top5ProfileImageData to a profile-image cell and forwards taps to the owner through
 * the nullable onSelectIndex and onExpand callbacks, which do nothing until they are assigned.
 * Image taps report the item's index through onSelectIndex. The cell at index 5 is the last one,
 * and it also shows a view-more button that calls onExpand.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.editprofile

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.ProfileImageUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class Top5ItemViewBinder : ItemViewBinder<Top5ProfileImageData>(R.layout.view_top5_profile_item) {

    var onSelectIndex: ((Int) -> Unit)? = null
    var onExpand: ((Unit) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: Top5ProfileImageData) {
        val profileContainer = viewHolder.get<View>(R.id.profile_image_container)
        // Clips the image to the container's outline shape.
        profileContainer.clipToOutline = true

        val profileImage = viewHolder.get<ImageView>(R.id.profile_image)
        // The image, its description and its click handler are set only when the index has an
        // entry in the image map.
        ProfileImageUtil.getImageResIdMap()[data.imageIndex]?.let { item ->
            profileImage.setImageResource(item.imageRes)
            if (!data.isLastItem()) {
                profileImage.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                profileImage.contentDescription =
                    profileImage.context.getString(item.contentDescription)
            } else {
                // On the last cell, the view-more button carries the spoken description instead.
                profileImage.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            profileImage.setOnClickListener {
                onSelectIndex?.invoke(data.imageIndex)
            }
        }

        val viewMore = viewHolder.get<ImageView>(R.id.view_more)
        if (data.isLastItem()) {
            viewMore.isVisible = true
            viewMore.setOnClickListener {
                onExpand?.invoke(Unit)
            }
            viewMore.contentDescription = viewMore.context.getString(
                R.string.edit_profile_more_profile_picture
            )
        } else {
            viewMore.isVisible = false
        }

        val viewSelected = viewHolder.get<ImageView>(R.id.view_selected)
        viewSelected.isVisible = data.isSelected
    }
}

/*
 * Binds one preset profile image cell in the expanded grid. It looks up the image by index, sets
 * its picture and spoken description, shows a selection marker, and reports taps through
 * onSelectIndex.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.editprofile

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.ProfileImageUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class ExpandedProfileViewBinder : ItemViewBinder<ExpandedProfileImageData>(R.layout.view_edit_profile_expanded_preset_item) {
    var onSelectIndex: ((Int) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: ExpandedProfileImageData) {

        val isSelected = data.isSelected

        val imageView = viewHolder.get<ImageView>(R.id.profile_image)

        viewHolder.get<View>(R.id.profile_image_container).run {
            // Clips the container's content to its outline so the image takes the container's
            // shape.
            clipToOutline = true
        }

        // If the index has no map entry, the image, description and click listener stay as the
        // reused holder last had them.
        ProfileImageUtil.getImageResIdMap().get(data.imageIndex)?.let {
            imageView.setImageResource(it.imageRes)
            imageView.contentDescription = getImageDescription(imageView.context, it.contentDescription, isSelected)
            imageView.setOnClickListener { onSelectIndex?.invoke(data.imageIndex) }
        }

        val selectImageView = viewHolder.get<View>(R.id.view_selected)
        selectImageView.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

    /**
     * A selected item reads as the selected label, a comma, then the image description; otherwise
     * only the description is returned.
     */
    private fun getImageDescription(context: Context, res: Int, selected: Boolean): String {
        val imageContentDescription = context.getString(res)
        return if (selected) {
            val selectedDescription = context.getString(R.string.selected)
            "$selectedDescription, $imageContentDescription"
        } else {
            imageContentDescription
        }
    }
}

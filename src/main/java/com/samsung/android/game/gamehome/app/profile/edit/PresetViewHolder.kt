/*
 * Binds one preset profile image: it loads the thumbnail or clears it, shows the selection circle
 * and reports taps back through PresetActions. When editable is set, the item whose imageIndex is
 * 5 also shows a view-more button that calls onPresetExpand. That same item then hides its image
 * from accessibility services so the button is announced instead.
 */
package com.samsung.android.game.gamehome.app.profile.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.app.profile.edit.model.EditProfileImageInfo
import com.samsung.android.game.gamehome.app.profile.edit.model.EditProfileSelectedImageInfo
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.databinding.EditProfileImageItemBinding
import com.samsung.android.game.gamehome.util.LottieAnimationHelper

class PresetViewHolder(
    parent: ViewGroup,
    private val editProfileActions: EditProfileActivity.PresetActions,
    private val editable: Boolean
) : BindingViewHolder<EditProfileImageItemBinding>(
    inflateBinding(parent)
) {
    /**
     * The base class's binding is cast back to this item's binding type on each access.
     */
    private val itemBinding: EditProfileImageItemBinding
        get() = binding as EditProfileImageItemBinding

    /**
     * The generic bind path assumes an EditProfileImageInfo and throws ClassCastException for any
     * other item, including null.
     */
    override fun bind(item: Any?) {
        bindData(item as EditProfileImageInfo)
    }

    fun bindData(editProfileImageInfo: EditProfileImageInfo) {
        itemBinding.profileImageContainer.clipToOutline = true;
        bindThumbnail(editProfileImageInfo)
        // Non-editable holders never touch viewMore, so it keeps the visibility set in the layout.
        if(editable){
            updateRemoveButton(editProfileImageInfo)
        }

        val showSelectedCircle = editProfileImageInfo.isSelected
        itemBinding.viewSelected.visibility = if (showSelectedCircle) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun bindThumbnail(editProfileImageInfo: EditProfileImageInfo) {
        val imageView = itemBinding.profileImage
        imageView.clipToOutline = true
        val imageUrl = editProfileImageInfo.imageUrl
        // A null URL clears the drawable, so a recycled holder does not keep the image of the item
        // it showed before.
        if (imageUrl != null) {
            with(LottieAnimationHelper) {
                imageView.loadImageUrl(
                    imageUrl,
                    editProfileImageInfo.isLottieType,
                    autoPlay = false
                )
            }
        } else {
            imageView.setImageDrawable(null)
        }
        // The listener captures this item's index, URL and Lottie flag at bind time and is
        // replaced on every rebind.
        imageView.setOnClickListener {
            editProfileActions.onPresetSelected(
                EditProfileSelectedImageInfo(
                    editProfileImageInfo.imageIndex,
                    editProfileImageInfo.imageUrl,
                    editProfileImageInfo.isLottieType
                )
            )
        }
        // Whether the image or the view-more button is announced follows the same rule as the
        // button's visibility, so exactly one of them is reachable by accessibility services.
        if (editable && (isRemovable(editProfileImageInfo))) {
            // ViewMore button is exposed separately for this slot.
            imageView.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            ProfileImageCatalog.applyContentDescription(
                imageView,
                editProfileImageInfo.isSelected,
                editProfileImageInfo.imageIndex,
                editProfileImageInfo.imageUrl
            )
            imageView.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    private fun updateRemoveButton(editProfileImageInfo: EditProfileImageInfo) {
        val viewMore = itemBinding.viewMore
        val showRemoveButton = isRemovable(editProfileImageInfo)
        if (showRemoveButton) {
            viewMore.visibility = View.VISIBLE
            // The listener is set again on each bind in which the button is shown, while a hidden
            // button keeps its old listener.
            viewMore.setOnClickListener {
                editProfileActions.onPresetExpand()
            }
        } else {
            viewMore.visibility = View.GONE
        }
    }

    /**
     * Only the item whose imageIndex equals 5 counts; every other index gives false.
     */
    private fun isRemovable(editProfileImageInfo: EditProfileImageInfo) =
        editProfileImageInfo.imageIndex == 5

    companion object {
        /**
         * attachToRoot is false because RecyclerView adds the item view to the parent itself.
         */
        fun inflateBinding(parent: ViewGroup): EditProfileImageItemBinding {
            return EditProfileImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
    }

}

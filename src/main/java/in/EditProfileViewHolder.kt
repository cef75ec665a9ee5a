/*
 * Binds one profile avatar item into a row. It loads the animated image from the item's URL, sends
 * clicks to the shared actions handler, gives the image a selection-aware accessibility delegate,
 * and shows or hides the selected marker. In editable mode, items of kind 5 also show the
 * add-image button and are hidden from accessibility.
 */
package `in`

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import d4.ViewTagStore
import kn.ProfileAvatarItem
import com.samsung.android.game.gamehome.databinding.EditProfileImageItemBinding
import app.common.viewholder.LifecycleViewHolder
import app.util6.LottieUtils

class EditProfileViewHolder(parent: ViewGroup, val editProfileActions: EditProfileHolder, val editable: Boolean) : LifecycleViewHolder(
    EditProfileImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    0
) {
    override fun bind(value: Any?) {
        bindItem(value as ProfileAvatarItem)
    }

    fun bindItem(item: ProfileAvatarItem) {
        val selected = item.selected
        val binding = this.binding as EditProfileImageItemBinding
        // Both the container and the image clip their content to their outline.
        binding.profileImageContainer.setClipToOutline(true)
        val profileImage = binding.profileImage
        profileImage.setClipToOutline(true)
        val url = item.url
        val kind = item.kind
        if (url != null) {
            LottieUtils.loadLottieWithAlignCenterCrop(profileImage, url, item.animate, true)
        }
        profileImage.setOnClickListener { view -> editProfileActions.onClickItem(view, item) }
        // In editable mode, a kind-5 item is hidden from accessibility and gets no description or
        // delegate. Every other item gets a title when one exists, plus a delegate carrying its
        // selected state.
        if (editable && kind == 5) {
            profileImage.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            val title = ProfileImages.getProfileImageTitle(profileImage.context, kind, url)
            if (title != null) {
                profileImage.contentDescription = title
            }
            ViewTagStore.setAccessibilityDelegate(profileImage, RadioCheckedDelegate(selected))
            profileImage.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
        // viewMore is only changed in editable mode; otherwise it keeps the visibility it already
        // has.
        if (editable) {
            val viewMore = binding.viewMore
            if (kind == 5) {
                viewMore.visibility = View.VISIBLE
                viewMore.setOnClickListener { view -> editProfileActions.onClickAddImage(view) }
            } else {
                viewMore.visibility = View.GONE
            }
        }
        binding.viewSelected.visibility = if (selected) View.VISIBLE else View.GONE
    }
}

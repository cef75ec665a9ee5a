/*
 * Binds a profile tutorial card. When the bound item is a ProfileTutorialItem, its cancel and
 * setting buttons each get an accessibility delegate and a GamerProfileClickAction. Cancel gets
 * kind 0 and setting gets kind 1, and both reach the fragment through this holder's
 * profileActions.
 */
package app.profile.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.viewholder.ScopedViewHolder
import app.foryou.SwitchableAccessibilityDelegate
import app.model.profile.PlayLogInfo
import app.model.profile.ProfileTutorialItem
import com.samsung.android.game.gamehome.databinding.ProfileTutorialItemBinding
import com.bumptech.glide.c_2
import com.samsung.android.game.gamehome.app.profile.GamerProfileActions

class GamerProfileViewHolder(
    parent: ViewGroup,
    val profileActions: GamerProfileActions
) : ScopedViewHolder<ProfileTutorialItemBinding>(
    ProfileTutorialItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {
    override fun onBind(item: Any) {
        // The cast throws ClassCastException for any item that is not a PlayLogInfo. A PlayLogInfo
        // that is not a ProfileTutorialItem binds nothing and leaves the buttons as they were.
        val data = item as PlayLogInfo
        with(binding) {
            if (data is ProfileTutorialItem) {
                cancelButton.accessibilityDelegate = SwitchableAccessibilityDelegate(1)
                c_2.K(cancelButton, GamerProfileClickAction(this@GamerProfileViewHolder, 0))
                settingButton.accessibilityDelegate = SwitchableAccessibilityDelegate(1)
                c_2.K(settingButton, GamerProfileClickAction(this@GamerProfileViewHolder, 1))
            }

        }
    }
}

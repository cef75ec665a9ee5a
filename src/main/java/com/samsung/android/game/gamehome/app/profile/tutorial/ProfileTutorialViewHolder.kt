/*
 * Binds the tutorial card in a profile list. The companion inflates the item binding before the
 * superclass constructor runs, and onBind casts its item and wires the card's cancel and setting
 * buttons. Both buttons forward to GamerProfilePresenter, so the card keeps no state of its own.
 */
package com.samsung.android.game.gamehome.app.profile.tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.app.profile.GamerProfilePresenter
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.ScopedViewHolder
import com.samsung.android.game.gamehome.app_domain.model.profile.DefaultProfile
import com.samsung.android.game.gamehome.app_domain.model.profile.PlayLogBase
import com.samsung.android.game.gamehome.databinding.ProfileTutorialItemBinding
import app.foryou.SwitchableAccessibilityDelegate
import com.samsung.android.game.gamehome.util.setOnSingleClickListener

class ProfileTutorialViewHolder(
    parent: ViewGroup,
    private val profileActions: GamerProfilePresenter,
) : ScopedViewHolder(inflateBinding(parent)) {

    companion object {
        /**
         * attachToRoot is false, so the view is not added to parent here; parent only supplies the
         * context and layout parameters.
         */
        fun inflateBinding(parent: ViewGroup): ProfileTutorialItemBinding {
            return ProfileTutorialItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
    }

    override fun onBind(data: Any?) {
        // Any item that is not a PlayLogBase, null included, makes this cast throw.
        bindProfileData(data as PlayLogBase)
    }

    fun bindProfileData(data: PlayLogBase) {
        // The cast holds because the constructor passes a ProfileTutorialItemBinding up. Listeners
        // are set only when data is a DefaultProfile; any other PlayLogBase leaves both buttons as
        // they were.
        val binding = binding as ProfileTutorialItemBinding

        // For tutorial card, use default profile
        if (data is DefaultProfile) {
            binding.cancelButton.accessibilityDelegate = SwitchableAccessibilityDelegate(1)
            binding.cancelButton.setOnSingleClickListener {
                onCancelClicked(it)
            }
            binding.settingButton.accessibilityDelegate = SwitchableAccessibilityDelegate(1)
            binding.settingButton.setOnSingleClickListener {
                onSettingClicked(it)
            }
        }
    }

    private fun onCancelClicked(view: View) {
        profileActions.onHeaderClicked()
    }

    private fun onSettingClicked(view: View) {
        profileActions.onMoreClicked()
    }
}

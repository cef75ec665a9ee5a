package com.samsung.android.game.gamehome.app.profile

import android.content.DialogInterface
import app.profile2.UserProfile

/**
 * Saves the chosen profile image and nickname when the dialog is dismissed.
 */
class UserProfileDismissListener(
    private val fragment: GamerProfileFragment,
    private val profileItem: UserProfile
) : DialogInterface.OnDismissListener {
    /**
     * Saves on every dismissal, whatever closed the dialog, using the profile captured when this
     * listener was made.
     */
    override fun onDismiss(dialog: DialogInterface) {
        fragment.viewModel.setUserProfile(
            resourceId = profileItem.profileImage.resourceId,
            nickName = profileItem.nickName
        )
    }
}

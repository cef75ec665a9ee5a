/*
 * Renders the gamer profile header as one list item, switching between a signed-in and a
 * signed-out layout on each bind according to the account sign-in check. Both layouts live in the
 * same inflated view, so each branch hides the other container and sets every view it owns,
 * letting a recycled holder show either state. Taps are not handled here but are forwarded through
 * two nullable callbacks that the owner assigns; while one is null, the matching taps do nothing.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.viewbinder

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.SamsungAccountUtil
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.gamerprofile.model.ProfileData
import com.samsung.android.game.gamehome.util.ProfileImageUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class ProfileViewBinder : ItemViewBinder<ProfileData>(R.layout.view_gamerprofile_profile) {

    /**
     * Both callbacks are read at tap time, so assigning them after binding still takes effect.
     */
    var onGoToEditProfile: (() -> Unit)? = null
    var onSignInButtonClicked: (() -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: ProfileData) {
        // Checked on every bind rather than cached, so a rebind after sign-in or sign-out picks
        // the matching layout.
        if (SamsungAccountUtil.isSamsungAccountSigned(viewHolder.context)) {
            setSignInContainer(viewHolder, data)
        } else {
            setSignOutContainer(viewHolder, data)
        }
    }

    private fun setSignInContainer(viewHolder: ViewHolder, data: ProfileData) {
        viewHolder.get<View>(R.id.sign_out_container).apply {
            visibility = View.GONE
        }

        viewHolder.get<View>(R.id.sign_in_container).apply {
            clipToOutline = true
            visibility = View.VISIBLE
        }

        viewHolder.get<TextView>(R.id.sign_in_user_name).apply {
            text = data.nickName
        }

        viewHolder.get<View>(R.id.edit_btn).apply {
            setOnClickListener {
                onGoToEditProfile?.invoke()
            }
        }

        // Exactly one of the two image views is made visible, and both open the editor when
        // tapped.
        val isDefaultImageCase = data.isDefaultImageCase()
        viewHolder.get<View>(R.id.profile_image_default).apply {
            visibility = if (isDefaultImageCase) View.VISIBLE else View.GONE
            clipToOutline = true
            setOnClickListener {
                onGoToEditProfile?.invoke()
            }
        }

        viewHolder.get<ImageView>(R.id.profile_image_user_selected).apply {
            visibility = if (!isDefaultImageCase) View.VISIBLE else View.GONE
            clipToOutline = true
            // When imageResInt has no entry in the map, the image view keeps whatever drawable it
            // already had.
            ProfileImageUtil.getImageResIdMap()[data.imageResInt]?.run {
                setImageResource(imageRes)
            }
            setOnClickListener {
                onGoToEditProfile?.invoke()
            }
        }
    }

    private fun setSignOutContainer(viewHolder: ViewHolder, data: ProfileData) {
        viewHolder.get<View>(R.id.sign_in_container).apply {
            visibility = View.GONE
        }

        viewHolder.get<View>(R.id.sign_out_container).apply {
            clipToOutline = true
            visibility = View.VISIBLE
        }

        viewHolder.get<Button>(R.id.sign_in_btn).run {
            val progressView = viewHolder.get<View>(R.id.progress)
            // While sign-in is in progress the label is cleared and clicks are blocked, with the
            // progress view shown in place of the text.
            if (data.isInProgress) {
                text = ""
                isClickable = false
                showProgress(progressView)
            } else {
                setText(R.string.gamer_profile_sign_in)
                // Setting a click listener also makes the view clickable again, undoing the
                // blocked state left by an earlier in-progress bind.
                setOnClickListener {
                    BigData.logEvent(LogData.PlayHistory.SignIn)
                    onSignInButtonClicked?.invoke()
                }
                hideProgress(progressView)
            }
        }

        viewHolder.get<View>(R.id.profile_image_user_selected).apply {
            (this as ImageView).visibility = View.GONE
        }

        // When signed out, the default avatar is always shown and starts sign-in instead of
        // editing.
        viewHolder.get<ImageView>(R.id.profile_image_default).apply {
            visibility = View.VISIBLE
            clipToOutline = true
            setOnClickListener {
                onSignInButtonClicked?.invoke()
            }
        }
    }

    private fun showProgress(progressView: View) {
        progressView.visibility = View.VISIBLE
    }

    private fun hideProgress(progressView: View) {
        progressView.visibility = View.GONE
    }
}

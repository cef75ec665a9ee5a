/*
 * Shows a preference row with a Lottie like button for one LabsItem. The liked state is not kept
 * here: it is read through the item's getter and written through its setter. Binding shows the
 * last frame for the current state. A tap flips the state, stores it, plays the matching
 * transition, announces the result for accessibility and logs On or Off under the item's event
 * name. Animation files are chosen by dark mode and by the direction of the change.
 */
package com.samsung.android.game.gamehome.ui.labs

import android.content.Context
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.utility.WindowUtils

class LabsItemLikePreference(
    context: Context,
    item: LabsItem,
) : Preference(context) {

    private val likedProvider = item.likedGetter
    private val onLikeChanged = item.likedSetter
    private val analyticsItem = item.likeEventName

    private val likeDescription = context.getString(R.string.labs_item_like_description_like)
    private val unlikeDescription = context.getString(R.string.labs_item_like_description_unlike)
    private val likedAction = context.getString(R.string.labs_item_like_action_liked)
    private val unlikedAction = context.getString(R.string.labs_item_like_action_unliked)

    init {
        layoutResource = R.layout.preference_labs_item_like
    }

    /**
     * Says what just happened, for example "liked" after a tap that turned the like on.
     */
    private fun announceLikeState(
        own: LottieAnimationView,
        checked: Boolean,
    ) {
        if (checked) {
            own.announceForAccessibility(likedAction)
        } else {
            own.announceForAccessibility(unlikedAction)
        }
    }

    private fun updateLikeView(own: LottieAnimationView, checked: Boolean) {
        setLikeAnimation(own, checked)
        // Cancelling first stops a transition still playing from an earlier tap; progress 1 then
        // jumps to its end frame, so a liked item shows the end of the off-to-on animation.
        own.cancelAnimation()
        own.progress = 1f
        // The description names the action a tap would perform, so a liked item gets the unlike
        // description.
        own.contentDescription = if (checked) {
            unlikeDescription
        } else {
            likeDescription
        }
    }

    private fun animateLikeChange(own: LottieAnimationView, checked: Boolean) {
        setLikeAnimation(own, checked)
        // Starting from frame 0 makes the whole transition play from the previous state.
        own.progress = 0f
        own.playAnimation()
    }

    private fun setLikeAnimation(own: LottieAnimationView, checked: Boolean) {
        val ctx = own.context
        val lottie = if (WindowUtils.isDark(ctx)) {
            if (checked) {
                R.raw.labs_like_icon_off_to_on_dark
            } else {
                R.raw.labs_like_icon_on_to_off_dark
            }
        } else {
            if (checked) {
                R.raw.labs_like_icon_off_to_on_light
            } else {
                R.raw.labs_like_icon_on_to_off_light
            }
        }
        own.setAnimation(lottie)
    }

    private fun onLikeClicked(own: LottieAnimationView, v: View) {
        // The new state comes from the stored value rather than from the view, so a stale view
        // still toggles the real setting.
        val checked = !likedProvider()
        onLikeChanged(checked)
        animateLikeChange(own, checked)
        announceLikeState(own, checked)
        BigDataLogger.logEvent(analyticsItem, if (checked) "On" else "Off")
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val own = (holder.findViewById(R.id.like_button_animation) as LottieAnimationView).apply {
            // Each bind sets a new listener, which replaces the one from the previous bind.
            setOnClickListener {
                onLikeClicked(this, it)
            }
        }
        updateLikeView(own, likedProvider())
    }
}

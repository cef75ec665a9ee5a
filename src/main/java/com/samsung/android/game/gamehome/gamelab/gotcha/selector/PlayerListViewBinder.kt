/*
 * Binds each player row: the avatar with its background, a checkbox for selection, and the name
 * with the search text highlighted. Selection changes go to PlayerListListener with the row's data
 * index, and a false answer means the change was refused, so the box is unchecked again. A click
 * or a touch release on a row shifted left resets that row through the adapter instead of toggling
 * it.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.selector

import android.content.Context
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayerExt
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class PlayerListViewBinder(context: Context, private val listener: PlayerListListener) :
        ItemViewBinder<GotchaPlayerExt>(R.layout.gotcha_player_selector_friend_list_item) {

    private val radius: Float
    private val highlightColor: Int
    var highlight: String = ""

    val defaultAvatarPadding: Int

    init {
        // Half the avatar background size, passed as the radius when the background is set.
        radius = context.resources.getDimension(R.dimen.gotcha_selector_player_list_avatar_background_size) / 2
        defaultAvatarPadding = context.resources.getDimensionPixelSize(R.dimen.gotcha_selector_player_list_avatar_padding)

        highlightColor = context.getColor(R.color.gotcha_selected)
    }

    override fun bind(viewHolder: ViewHolder, data: GotchaPlayerExt) {
        val avatarImage = viewHolder.get<ImageView>(R.id.selector_list_avatar_image)
        GotchaHelper.setAvatarBackground(avatarImage, data.gotchaPlayer.backgroundColor, radius)
        GotchaHelper.loadAvatarImage(avatarImage, data.gotchaPlayer.uriAvatarStr)

        // Non-default avatars get zero padding explicitly so a recycled view does not keep the
        // default avatar's padding.
        if (GotchaHelper.isDefaultAvatarPath(data.gotchaPlayer.uriAvatarStr)) {
            GotchaHelper.setAllPadding(avatarImage, defaultAvatarPadding)
        } else {
            GotchaHelper.setAllPadding(avatarImage, 0)
        }

        val checkBox = viewHolder.get<CheckBox>(R.id.checkbox).apply {
            // The listener is cleared before isChecked is set, so binding does not fire the
            // listener left on a recycled view.
            setOnCheckedChangeListener(null)

            isChecked = data.selected

            setOnCheckedChangeListener { view: CompoundButton, b: Boolean ->
                if (!listener.onSelectedChange(viewHolder.dataIndex, b)) {
                    view.isChecked = false
                }
            }
        }

        viewHolder.get<TextView>(R.id.username).apply {
            val name = data.gotchaPlayer.name

            text = if (highlight.isNotBlank()) GotchaHelper.highlightedSpannableText(name, highlight, highlightColor) else name

            // The offset is reset on every bind because views are recycled.
            translationX = 0f
        }

        // A swiped item is reset on click, otherwise the selection is toggled
        viewHolder.root.setOnClickListener {
            with(viewHolder.root) {
                if (this.translationX < 0f) {
                    viewHolder.adapter.updateData(viewHolder.dataIndex, 0)
                } else {
                    // The click reports the inverse of the box's current state to the listener
                    // instead of toggling the box itself, and the listener's answer is ignored
                    // here.
                    listener.onSelectedChange(viewHolder.dataIndex, !checkBox.isChecked)
                }
            }
        }

        viewHolder.root.setOnTouchListener { _, motionEvent ->
            with(viewHolder.root) {
                if (this.translationX < 0f && (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL)) {
                    viewHolder.adapter.updateData(viewHolder.dataIndex, 0)
                }
            }

            // Returning false leaves the event unconsumed, so the click listener above still runs.
            false
        }
    }

    interface PlayerListListener {
        fun onSelectedChange(index: Int, isChecked: Boolean): Boolean
    }
}
